/*
 * Drives the main screen's puzzle lists against the host that TestHost starts. It waits until tab
 * 0 lists all five titles and puzzle 3's picture file exists. It then checks that tab 1 lists the
 * same titles in reverse, and plays puzzle 3 and backs out of it. Tab 2 must then list only that
 * puzzle, until its clear button, confirmed in a dialog, empties the tab and hides the button. The
 * rows helper reads titles straight from each list page's RecyclerView, so every check rests on
 * what the pages show.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ImageCacheFiles;

import com.fenrevik.jigsaw.main.list.PuzzleListFragment;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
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

/** The list tabs: Latest shows the newest first, Recent the puzzle just played, and its clear button empties it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class MainListTabsTest {
    /**
     * Titles in the order tab 0 lists them; rows keeps only strings found here, so any other text
     * in a row is dropped, and the tab 1 check compares against this list reversed.
     */
    static final List<String> TITLES = Arrays.asList("Cat on the porch", "Harbour at dawn", "Fruit basket", "Mountain lake", "Two puppies");

    /**
     * Runs once after all tests of the class, so the server TestHost holds is shut down even when
     * the test fails.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void latestNewestFirstRecentThePlayedPuzzleAndItsClear() throws Exception {
        TestHost.tutorialOff(TestHost.startHost());
        MainActivity main = (MainActivity) TestHost.launchMain();
        // Puzzle 3 is the one opened below, so the wait also requires its cached picture file to
        // exist.
        File picture = new File(ImageCacheFiles.getFilesDirPath(3));
        assertTrue(TestHost.idleUntil(() -> rows(main, 0).equals(TITLES) && picture.exists(), 30_000));
        // The TabLayout's first child is the strip holding one view per tab, so getChildAt(1) and
        // getChildAt(2) below are the second and third tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        TestHost.tap(tabs.getChildAt(1));
        List<String> latest = rows(main, 1);
        // Reversing turns tab 1's newest-first order back into tab 0's order, e.g. [Two puppies,
        // ..., Cat on the porch] becomes TITLES.
        Collections.reverse(latest);
        assertEquals("newest (highest id) first", TITLES, latest);

        // a puzzle opened and closed again
        PuzzleActivity.startPuzzleActivity(main, 3, 0);
        // Robolectric records the started intent but does not launch it, so the play screen is
        // built from that intent by hand.
        PuzzleActivity play = Robolectric.buildActivity(PuzzleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        play.onBackPressed();
        // The back press finishes the play screen; waiting for isFinishing lets that complete
        // before tab 2 is read.
        assertTrue(TestHost.idleUntil(play::isFinishing, 10_000));
        TestHost.tap(tabs.getChildAt(2));
        assertTrue(TestHost.idleUntil(() -> rows(main, 2).equals(Arrays.asList("Fruit basket")), 10_000));

        View clear = PrizeLotteryJobsTest.buttons(main.findViewById(R.id.list_pager).getRootView()).stream()
                .filter(b -> TestHost.texts(b).contains(main.getString(R.string.list_clear_recent))).findFirst().get();
        // The clock runs on 500 ms so that any timed change to the button's visibility lands
        // before isShown is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("shown while Recent has rows", clear.isShown());
        TestHost.tap(clear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.v0)));
        TestHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(TestHost.idleUntil(() -> rows(main, 2).isEmpty(), 10_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("hidden once Recent is empty", clear.isShown());
    }

    /** The titles a list tab shows, in order. */
    static List<String> rows(MainActivity main, int tab) {
        // The outer list fragment is found by type among the activity's fragments; get() throws
        // NoSuchElementException if it is not attached yet.
        Fragment list = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.fenrevik.jigsaw.main.list.PuzzleListFragment2).findFirst().get();
        // Child pages are matched by their tab_type argument and must already have a view; an
        // empty list results when no page for the tab has been created, and titles come in the
        // order texts returns them.
        return list.getChildFragmentManager().getFragments().stream()
                .filter(p -> p instanceof PuzzleListFragment && p.requireArguments().getInt("tab_type") == tab && p.getView() != null)
                .flatMap(p -> TestHost.texts(MainListRouteTest.find(p.getView(), RecyclerView.class)).stream())
                .filter(TITLES::contains).collect(Collectors.toList());
    }
}
