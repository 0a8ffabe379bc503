/*
 * Drives the main activity through the last parts of the playable tutorial, for a user whose
 * earlier sections are already marked done in the puzzle prefs. TutorialTest's launch writes those
 * section flags before the launcher activity starts, so the tutorial resumes at a later page
 * rather than at the welcome page. Pages are read through TutorialTest's page and until helpers,
 * and taps go through TestHost.tap. One test leaves the tutorial with a skip; the other finishes
 * its last page and then starts the activity again to check that the tutorial is not offered a
 * second time.
 */
package com.fenrevik.jigsaw;

import static com.fenrevik.jigsaw.TutorialTest.MAIN;
import static com.fenrevik.jigsaw.TutorialTest.launch;
import static com.fenrevik.jigsaw.TutorialTest.page;
import static com.fenrevik.jigsaw.TutorialTest.until;
import static com.fenrevik.jigsaw.TutorialTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.imaging.PrefStore;

import com.fenrevik.jigsaw.playabletutorial.GoLottery1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Notification2TutorialFragment;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The playable tutorial for a user who has played its first steps: a skip, and no second offer once finished. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TutorialReturnTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void skipEndsTheTutorial() throws Exception {
        // the puzzle and prize sections done: the tutorial goes on at the lottery tab
        MainActivity main = launch("playable_tutorial_is_finish_puzzle_section", "playable_tutorial_is_finish_prize_section").get();
        // With the puzzle and prize flags set, the lottery-tab page is where the tutorial picks
        // up; until advances the main looper's clock for up to 30 s while it waits.
        assertTrue(until(() -> page(main, MAIN) instanceof GoLottery1TutorialFragment));
        TestHost.tap(withText(page(main, MAIN).getView(), "Skip tutorial"));
        // The host fragment under MAIN being removed is the sign that the tutorial has closed.
        assertTrue(until(() -> main.getSupportFragmentManager().findFragmentByTag(MAIN) == null));
        assertFalse(PlayableTutorialHelper.isTutorialActive(main.getApplication()));
        PrefStore prefs = PrefStore.getPuzzlePrefs(main);
        // The default of true makes this pass only if the skip actually wrote false under the key.
        assertFalse(prefs.getBoolean("is_running_playable_tutorial", true));
        // Skipping still marks the lottery section done; the default of false means the flag must
        // really have been written.
        assertTrue(prefs.getBoolean("playable_tutorial_is_finish_lottery_section", false));
        // The skip leaves the user on the first tab, although the tutorial was sitting on the
        // lottery tab.
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void finishedTutorialIsNotOfferedAgain() throws Exception {
        MainActivity main = launch("playable_tutorial_is_finish_puzzle_section", "playable_tutorial_is_finish_prize_section",
                "playable_tutorial_is_finish_lottery_section").get();
        // its last page: notifications
        assertTrue(until(() -> page(main, MAIN) instanceof Notification2TutorialFragment));
        TestHost.tap(withText(page(main, MAIN).getView(), "Got it"));
        assertTrue(until(() -> main.getSupportFragmentManager().findFragmentByTag(MAIN) == null));
        assertTrue(PrefStore.getPuzzlePrefs(main).getBoolean("playable_tutorial_is_finish_last_section", false));

        // A second activity built from the first one's intent stands in for a later launch. Unlike
        // launch(), it does not clear the prefs, so the finished flag carries over.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        // A condition that never holds runs all 300 rounds, about 30 s on the looper clock, so any
        // delayed offer would have had time to appear; the result is ignored on purpose.
        until(() -> false);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(MAIN));
        assertFalse(PlayableTutorialHelper.isTutorialActive(again.getApplication()));
    }
}
