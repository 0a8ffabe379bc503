package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ImageCacheFiles;

import com.fenrevik.jigsaw.main.list.PuzzleListFragment;
import com.fenrevik.jigsaw.main.list.PuzzleListFragment2;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The list tabs: Latest shows the newest first, Recent the puzzle just played, and its clear empties it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp") // tall enough for every row of the list
public class MainListTabsTest {
    static final List<String> TITLES = Arrays.asList("Cat on the porch", "Harbour at dawn", "Fruit basket", "Mountain lake", "Two puppies");

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void latestShowsNewestFirstRecentThePlayedPuzzleAndClearEmptiesIt() throws Exception {
        TestHost.tutorialOff(TestHost.startHost());
        MainActivity main = (MainActivity) TestHost.launchMain();
        File picture = new File(ImageCacheFiles.getFilesDirPath(3));
        assertTrue(TestHost.idleUntil(() -> rows(main, 0).size() == 5 && picture.exists(), 30_000));
        assertEquals(TITLES, rows(main, 0));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestHost.idleUntil(() -> false, 300);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.list_pager)).getCurrentItem());
        List<String> latest = rows(main, 1);
        java.util.Collections.reverse(latest);
        assertEquals("newest (highest id) first", TITLES, latest);

        // a puzzle opened and closed again
        PuzzleActivity.startPuzzleActivity(main, 3, 0);
        PuzzleActivity play = Robolectric.buildActivity(PuzzleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        play.onBackPressed();
        assertTrue(TestHost.idleUntil(play::isFinishing, 10_000));
        tabs.getChildAt(2).performClick();
        assertTrue(TestHost.idleUntil(() -> rows(main, 2).equals(Arrays.asList("Fruit basket")), 10_000));

        // Recent's clear button, confirmed: the list of recently played puzzles empties
        View clear = PrizeLotteryJobsTest.buttons(main.findViewById(R.id.list_pager).getRootView()).stream()
                .filter(b -> TestHost.texts(b).contains(main.getString(R.string.list_clear_recent))).findFirst().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue("shown while Recent has rows", clear.isShown());
        clear.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.v0)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(TestHost.idleUntil(() -> rows(main, 2).isEmpty(), 10_000));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue("hidden once Recent is empty", !clear.isShown());
    }

    /** The titles the list tab shows, in order. */
    static List<String> rows(MainActivity main, int tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof PuzzleListFragment2)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof PuzzleListFragment && page.requireArguments().getInt("tab_type") == tab && page.getView() != null) {
                    return TestHost.texts(MainListRouteTest.find(page.getView(), RecyclerView.class)).stream()
                            .filter(TITLES::contains).collect(Collectors.toList());
                }
            }
        }
        return java.util.Collections.emptyList();
    }
}
