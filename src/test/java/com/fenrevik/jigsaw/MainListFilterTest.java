/*
 * Drives the main list's filter dialog from start to finish and checks that the filter survives a
 * restart. The test waits for the list to load, opens the dialog from the menu button, and ticks
 * boxes through tick. It applies the filter with Play and reads the rows back through listTexts.
 * It then nulls PuzzleFilter's static instance and launches main again, so the filter has to be
 * rebuilt from the saved prefs rather than taken from the cached object.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding2.PuzzleFilterBinding;
import app.imaging.PrefStore;

import com.fenrevik.jigsaw.data.PuzzleFilter;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The filter: chosen in the dialog by ticking its boxes, saved, applied to the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp") // tall enough for every row of the list
public class MainListFilterTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void filterHidesWhatItShouldAndSurvivesARestart() throws Exception {
        // The flag is written before launchMain so that the launch already reads it.
        PrefStore.getPuzzlePrefs(TestHost.startHost()).putBoolean("is_running_playable_tutorial", false);
        FragmentActivity main = (FragmentActivity) TestHost.launchMain();
        // Mountain lake, the level-3 puzzle, appearing in the list shows the catalogue has loaded.
        // The filter's effect is later measured by its disappearance.
        TestHost.idleUntil(() -> listTexts(main).contains("Mountain lake"), 30_000);

        TestHost.tap(main.findViewById(R.id.main_menu_button));
        TestHost.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PuzzleFilterDialogFragment") != null, 5_000);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PuzzleFilterDialogFragment");
        View window = dialog.getDialog().getWindow().getDecorView();
        // The first child of the dialog's content view is the inflated layout's root, and that is
        // the view the binding is registered on.
        PuzzleFilterBinding filter = DataBindingUtil.getBinding(((android.view.ViewGroup) dialog.getDialog().findViewById(android.R.id.content)).getChildAt(0));
        // This is the dialog's starting state: level 3 ticked and Play enabled.
        assertTrue(TestHost.idleUntil(() -> filter.level3Filter.isChecked() && filter.playButton.isEnabled(), 5_000));
        assertFalse(filter.emptyText.isShown());
        assertTrue(TestHost.texts(window).containsAll(List.of(main.getString(R.string.filter_level3), main.getString(R.string.filter_status_completed), "Animals")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the boxes' check animations
        TestHost.screenshot(window, "filter-dialog");

        // every play state unticked: the section is empty, the warning shows and Play can't be tapped
        for (CheckBox state : new CheckBox[] {filter.notPlayFilter, filter.playingFilter, filter.completedFilter, filter.replayingFilter}) {
            // tick only checks that each box flipped, so the empty warning asserted next is what
            // shows all four started ticked.
            tick(state);
        }
        assertTrue(filter.emptyText.isShown() && filter.emptyIcon.isShown());
        assertFalse(filter.playButton.isEnabled());
        // A one-pixel-wide rectangle as tall as the content, requested immediately, scrolls the
        // dialog down so the genres are in the screenshot.
        filter.contentLayout.requestRectangleOnScreen(new Rect(0, 0, 1, filter.contentLayout.getHeight()), true); // down to the genres
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestHost.screenshot(window, "filter-dialog-empty");
        tick(filter.notPlayFilter); // one state back: the warning goes
        assertFalse(filter.emptyText.isShown());
        // Only not-played is ticked by now, so completed puzzles are also left out from here on.
        tick(filter.level3Filter); // level 3 off: the one level-3 puzzle goes
        TestHost.tap(filter.playButton);
        // The wait's result is ignored, so the next line asserts the outcome itself.
        TestHost.idleUntil(() -> !listTexts(main).contains("Mountain lake"), 10_000);
        assertFalse(listTexts(main).contains("Mountain lake"));
        assertTrue(listTexts(main).contains("Cat on the porch"));

        // a restart: a new process reads the filter back from the prefs
        java.lang.reflect.Field instance = PuzzleFilter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next getInstance build a new filter, as a fresh
        // process would.
        instance.set(null, null);
        main.finish();
        Activity again = TestHost.launchMain();
        TestHost.idleUntil(() -> listTexts(again).contains("Cat on the porch"), 30_000);
        assertFalse(listTexts(again).contains("Mountain lake"));
        // Completed stayed unticked after the loop, so the filter read back must still leave it
        // out.
        assertFalse(PuzzleFilter.getInstance().hasStatus(PuzzleFilter.Status.COMPLETED));
    }

    /** Scrolls the box into the dialog's view, as a user does, and taps it. */
    private static void tick(CheckBox box) {
        // The state before the tap is the baseline that the flip is checked against.
        boolean was = box.isChecked();
        TestHost.tap(box);
        assertEquals(!was, box.isChecked());
    }

    private static List<String> listTexts(Activity main) {
        View pager = main.findViewById(R.id.list_pager);
        // find returns the first RecyclerView in a depth-first walk under the pager.
        return TestHost.texts(MainListRouteTest.find(pager, androidx.recyclerview.widget.RecyclerView.class));
    }
}
