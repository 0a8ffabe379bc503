package com.fenrevik.jigsaw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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

/** The filter: chosen in the dialog, saved, applied to the list. */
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
        PrefStore.getPuzzlePrefs(TestHost.startHost()).putBoolean("is_running_playable_tutorial", false);
        FragmentActivity main = (FragmentActivity) TestHost.launchMain();
        TestHost.idleUntil(() -> listTexts(main).contains("Mountain lake"), 30_000);

        main.findViewById(R.id.main_menu_button).performClick();
        TestHost.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PuzzleFilterDialogFragment") != null, 5_000);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PuzzleFilterDialogFragment");
        PuzzleFilterBinding filter = DataBindingUtil.getBinding(((android.view.ViewGroup) dialog.getDialog().findViewById(android.R.id.content)).getChildAt(0));
        TestHost.idleUntil(() -> filter.level3Filter.isChecked(), 5_000);
        filter.level3Filter.performClick(); // level 3 off: the one level-3 puzzle goes
        filter.playButton.performClick();
        TestHost.idleUntil(() -> !listTexts(main).contains("Mountain lake"), 10_000);
        assertFalse(listTexts(main).contains("Mountain lake"));
        assertTrue(listTexts(main).contains("Cat on the porch"));

        // a restart: a new process reads the filter back from the prefs
        java.lang.reflect.Field instance = PuzzleFilter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        main.finish();
        Activity again = TestHost.launchMain();
        TestHost.idleUntil(() -> listTexts(again).contains("Cat on the porch"), 30_000);
        assertFalse(listTexts(again).contains("Mountain lake"));
    }

    private static List<String> listTexts(Activity main) {
        View pager = main.findViewById(R.id.list_pager);
        return TestHost.texts(MainListRouteTest.find(pager, androidx.recyclerview.widget.RecyclerView.class));
    }
}
