/*
 * Checks what the All list shows besides its puzzle rows, on a tall screen. The first test expects
 * the promotion carousel's row to open PuzzleActivity for puzzle 2. The second test expects native
 * ad rows inserted at list_ad_interval. Each test starts the host with the tutorial off, launches
 * MainActivity and polls with TestHost.idleUntil until the synced data appears.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ListItemBinding;

import com.fenrevik.jigsaw.main.list.promotion.JigsawCarouselView;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** What the All list shows besides its rows: the promotion carousel (a tap on its puzzle opens it) and ad rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class MainListCarouselTest {

    /**
     * Stops the shared server after the class's tests.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void carouselShowsThePromotionAndOpensItsPuzzle() throws Exception {
        TestHost.tutorialOff(TestHost.startHost());
        MainActivity main = (MainActivity) TestHost.launchMain();
        JigsawCarouselView[] carousel = new JigsawCarouselView[1];
        assertTrue("the promotion's puzzle (2) in the carousel", TestHost.idleUntil(() -> (carousel[0] = MainListRouteTest.find(
                main.findViewById(R.id.list_pager), JigsawCarouselView.class)) != null && TestHost.texts(carousel[0]).contains("Harbour at dawn"), 30_000));
        // Exactly one text beginning with "No. " may appear in the carousel, which the test takes
        // as a single running promotion.
        assertEquals("only the running promotion", 1, TestHost.texts(carousel[0]).stream().filter(t -> t.startsWith("No. ")).count());

        // the item is the list's row, put in the carousel: its play button opens the puzzle
        View row = MainListRouteTest.find(carousel[0], android.widget.RelativeLayout.class);
        // The tap goes to the piece that TestHost.shownPiece finds for starImg1 in the carousel
        // row's binding.
        ListItemBinding item = DataBindingUtil.getBinding(row);
        TestHost.tap(TestHost.shownPiece(item.starImg1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the fade before the puzzle opens
        Intent[] next = new Intent[1];
        // Polls for up to 10 s for the next started activity, which must be PuzzleActivity with
        // puzzle_id 2.
        assertTrue(TestHost.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 10_000));
        assertEquals(PuzzleActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getIntExtra("puzzle_id", 0));
    }

    /** The list's ad rows: one after every list_ad_interval (6) puzzles, showing the list's native ad. */
    @Test
    public void adRowFollowsEverySixPuzzles() throws Exception {
        // One more published puzzle makes six, so the adapter must hold seven items: six rows and
        // one ad.
        TestHost.server().publishPuzzle(6, 1, "Kittens in a box"); // six puzzles: one ad row, after the sixth
        TestHost.tutorialOff(TestHost.startHost());
        MainActivity main = (MainActivity) TestHost.launchMain();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(TestHost.idleUntil(() -> (list[0] = MainListRouteTest.find(main.findViewById(R.id.list_pager),
                RecyclerView.class)) != null && list[0].getAdapter().getItemCount() == 7, 30_000));
        assertEquals(6, main.getResources().getInteger(R.integer.list_ad_interval));
        // With an interval of 6, positions 0 to 5 are puzzle rows of view type 1, and position 6
        // is the ad row of type 3.
        for (int i = 0; i < 6; i++) assertEquals(1, list[0].getAdapter().getItemViewType(i));
        assertEquals(3, list[0].getAdapter().getItemViewType(6));
        // Scrolling to position 6 and idling about a second lets the holder there be bound before
        // findViewHolderForAdapterPosition reads it.
        list[0].scrollToPosition(6);
        TestHost.idleUntil(() -> false, 1000);
        View ad = list[0].findViewHolderForAdapterPosition(6).itemView;
        List<String> shown = TestHost.texts(ad);
        assertTrue(shown.toString(), shown.contains("Stand-in native ad"));
        // The ad row must keep its ad_sponsored view hidden.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_sponsored).getVisibility());
    }
}
