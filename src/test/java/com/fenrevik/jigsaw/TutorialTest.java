/*
 * Walks a first run of the playable tutorial from start to end through the real screens. It covers
 * the welcome pages over the list, the tutorial puzzle activity started for puzzle 1 where the
 * loose pieces are dragged into place, then back on the main activity the prize tab's apply flow,
 * the lottery pages and the notification page. A tutorial page is read as the primary navigation
 * fragment of a host fragment found by tag. Every wait goes through until, which moves the main
 * looper's clock forward. A screenshot of each step is written by step.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.PrefStore;

import com.fenrevik.R;
import com.fenrevik.jigsaw.playabletutorial.Assist1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.GoLottery1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.GoPrize1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.JigsawMainTutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.JigsawPuzzleTutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Lottery2TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Lottery3TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Notification2TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.PlayableTutorialJigsawPuzzleActivity;
import com.fenrevik.jigsaw.playabletutorial.Prize1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Prize2TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Prize3TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Welcome1TutorialFragment;
import com.fenrevik.jigsaw.playabletutorial.Welcome2TutorialFragment;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.jigsaw.puzzle.game.Game;
import com.fenrevik.jigsaw.puzzle.game.GamePiece;
import com.fenrevik.jigsaw.puzzle.glview.PuzzleRenderer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The playable tutorial on a first run, from the start (a class of its own: a first run is a fresh process, and the
 * list's image download queue is a process-wide singleton).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TutorialTest {
    /**
     * The tag under which an activity adds its tutorial host fragment; page() looks the host up by
     * it, and once no fragment has this tag the tutorial is gone.
     */
    static final String MAIN = JigsawMainTutorialFragment.getTAG();

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void firstRunGoesThroughEveryTutorialStepAndBackToTheList() throws Exception {
        // With no finished sections, launch() only clears the prefs, so the remote-config default
        // decides whether the tutorial runs.
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        PrefStore prefs = PrefStore.getPuzzlePrefs(main);
        // remote config can't be reached: its default decides, and the tutorial starts over the list
        assertTrue(until(() -> page(main, MAIN) instanceof Welcome1TutorialFragment));
        // The default of false means this passes only if the tutorial wrote the flag as true.
        assertTrue(prefs.getBoolean("is_running_playable_tutorial", false));
        step(main, "1-welcome");
        View start = withText(page(main, MAIN).getView(), "Start");
        assertTrue(start.isShown() && start.isEnabled());
        // The click is made directly rather than through TestHost.tap, which idles the looper
        // after clicking; that way both clicks land before the page change has run.
        start.performClick();
        start.performClick(); // a quick second tap, before the page goes, is not taken from the next page
        assertTrue(until(() -> page(main, MAIN) instanceof Welcome2TutorialFragment));

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waits until the list has bound its first cell and the ad container is hidden, so the
        // cell can be tapped on screen.
        assertTrue(until(() -> list.getLayoutManager().findViewByPosition(0) != null && !main.isAdContainerVisible()));
        step(main, "2-welcome-pick");
        // tapArea searches depth first from the cell layout, the layout itself included, for the
        // first shown view with a click listener.
        TestHost.tap(tapArea(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.puzzleCellLayout)));
        // Robolectric only records the start and does not run it: peek leaves the intent in the
        // queue, and the next line takes it out.
        assertTrue(until(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayableTutorialJigsawPuzzleActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing puzzle_id extra fail the check instead of passing
        // silently.
        assertEquals(1, next.getIntExtra("puzzle_id", -1));

        // The list is moved to the background while the puzzle activity runs;
        // controller.start().resume() below brings it back, and that return is where the tutorial
        // moves on to its prize step.
        controller.pause().stop();
        // Building the puzzle activity from the captured intent hands it the same puzzle_id extra
        // of 1.
        PuzzleActivity play = Robolectric.buildActivity(PlayableTutorialJigsawPuzzleActivity.class, next).setup().get();
        String puzzleTag = JigsawPuzzleTutorialFragment.getTAG();
        assertTrue(until(() -> page(play, puzzleTag) instanceof Assist1TutorialFragment));
        step(play, "3-assist");
        TestHost.tap(withText(page(play, puzzleTag).getView(), "Next"));
        PuzzleRenderer renderer = PlayScreen.surface(play);
        // the assist places all but four loose pieces, which the user drags to their places
        assertTrue(until(() -> prefs.getBoolean("playable_tutorial_is_finish_puzzle_assist_part", false)));
        step(play, "4-assisted");
        Game game = play.getGame();
        // The index runs over rows times columns, so a 3 by 4 board checks pieces 0 to 11.
        for (int i = 0; i < game.getRowSize() * game.getColSize(); i++) {
            GamePiece piece = game.getPiece(i);
            // Only pieces that are neither fixed, connected nor already on the board are dragged,
            // each to its default x and y.
            if (!piece.isFixed() && !piece.isConnected() && piece.getState() != GamePiece.State.BOARD) {
                PlayScreen.drag(play.findViewById(R.id.glPuzzle), game, renderer, piece, piece.getDefaultX(), piece.getDefaultY());
            }
        }
        // Both the section flag and the cleared dialog have to hold in the same poll.
        assertTrue(until(() -> prefs.getBoolean("playable_tutorial_is_finish_puzzle_section", false) && PrizeLotteryJobsTest.dialog(play) != null));
        step(play, "5-cleared");
        TestHost.tap(withText(PrizeLotteryJobsTest.dialog(play).getWindow().getDecorView(), "Close"));
        TestHost.tap(play.findViewById(R.id.button_back));
        // Robolectric does not bring the list back after a finish, so the test resumes the stopped
        // controller itself.
        assertTrue(play.isFinishing());
        controller.start().resume();
        assertTrue(until(() -> page(main, MAIN) instanceof GoPrize1TutorialFragment));
        step(main, "6-go-prize");
        // The parent of the prize tab's image is tapped, not the image itself.
        TestHost.tap((View) main.findViewById(R.id.mainTabImagePrize).getParent());
        assertTrue(until(() -> page(main, MAIN) instanceof Prize1TutorialFragment));
        step(main, "7-prize1");
        PrizeLotteryJobsTest.settle(main.getWindow().getDecorView());
        assertTrue(until(() -> page(main, MAIN) instanceof Prize2TutorialFragment));
        step(main, "8-prize2");
        View root = main.getWindow().getDecorView();
        // Taps the first button in the "Picnic basket" row that rowOnScreen finds.
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowOnScreen(root, "Picnic basket")).get(0));
        assertTrue(until(() -> page(main, MAIN) instanceof Prize3TutorialFragment && PrizeLotteryJobsTest.dialog(main) != null));
        step(main, "9-prize3-apply");
        // The third button in the dialog, index 2, is kept in a variable because it is tapped
        // twice.
        View apply = PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.dialog(main).getWindow().getDecorView()).get(2);
        TestHost.tap(apply); // the first apply starts the sync of the cleared puzzle's points: "try again in a moment"
        // The positive button dismisses the "try again" alert, which is the latest dialog shown.
        TestHost.tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the looper for about 3 s of wall time while the sync on other threads finishes, so
        // the second apply goes through.
        TestHost.idleUntil(() -> false, 3000);
        TestHost.tap(apply);
        step(main, "10-prize3-confirm");
        TestHost.tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(until(() -> prefs.getBoolean("playable_tutorial_is_finish_prize_section", false)));
        step(main, "11-prize3-applied");
        TestHost.tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(until(() -> page(main, MAIN) instanceof GoLottery1TutorialFragment));
        step(main, "12-go-lottery");
        // The third tab view under the tab strip, which the step name calls the lottery tab, is
        // found by position rather than by id.
        TestHost.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        step(main, "13-lottery1");
        PrizeLotteryJobsTest.settle(root);
        assertTrue(until(() -> page(main, MAIN) instanceof Lottery2TutorialFragment));
        step(main, "14-lottery2");
        TestHost.tap(withText(page(main, MAIN).getView(), "Next"));
        assertTrue(until(() -> page(main, MAIN) instanceof Lottery3TutorialFragment));
        step(main, "15-lottery3");
        TestHost.tap(withText(page(main, MAIN).getView(), "Next"));
        assertTrue(until(() -> page(main, MAIN) instanceof Notification2TutorialFragment));
        step(main, "16-notification");
        TestHost.tap(withText(page(main, MAIN).getView(), "Got it"));
        assertTrue(until(() -> main.getSupportFragmentManager().findFragmentByTag(MAIN) == null));
        step(main, "17-finished");
        // Finishing the tutorial returns the list to the first tab.
        assertEquals(0, main.getCurrentTab());
        assertTrue(prefs.getBoolean("playable_tutorial_is_finish_last_section", false));
        assertFalse(PlayableTutorialHelper.isTutorialActive(main.getApplication()));
    }

    private static androidx.appcompat.app.AlertDialog alert() {
        // Takes the dialog Robolectric saw shown last; the cast fails if that dialog was not an
        // AppCompat alert.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A second on the clock (page animations end), then the step's screen to look at. */
    private static void step(FragmentActivity activity, String name) throws Exception {
        // Moves the looper's clock forward 1 s and runs everything due in that time before the
        // picture is taken.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestHost.screenshot(activity, "tutorial-" + name);
    }

    /** The launcher activity on a fresh store (a first run), or mid-tutorial with the given sections done. */
    static ActivityController<MainActivity> launch(String... finished) throws Exception {
        android.app.Application app = TestHost.startHost();
        PrefStore prefs = PrefStore.getPuzzlePrefs(app);
        // Clearing the store makes every call a first run, whatever earlier starts wrote there.
        prefs.clear();
        if (finished.length > 0) {
            // With sections given, the tutorial is marked enabled and running in advance, so it
            // resumes without deciding again.
            prefs.putBoolean("playable_tutorial_enabled", true);
            prefs.putBoolean("is_running_playable_tutorial", true);
            for (String section : finished) prefs.putBoolean(section, true);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // setup() moves the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** The page the tutorial host under the tag shows. */
    static Fragment page(FragmentActivity activity, String tag) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the host is missing or not added; otherwise the child manager's
        // primary navigation fragment is the current page.
        return host == null || !host.isAdded() ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper with its clock going on (page delays, the assist's animation), up to 30 s. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 300 rounds advances the looper's clock by 100 ms and sleeps 50 ms of real
        // time, so work on other threads can progress. That is at most 30 s on the clock and about
        // 15 s of sleeping.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The condition is checked once more, so a change made during the last round still counts.
        return condition.getAsBoolean();
    }

    static View withText(View view, String text) {
        // Depth first, returns the first shown TextView, Buttons included, whose text matches
        // exactly, or null if none; a null passed to TestHost.tap throws there.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View tapArea(View view) {
        // Returns the view itself or the first shown descendant with a click listener, or null if
        // there is none.
        if (view.isShown() && view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tapArea(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
