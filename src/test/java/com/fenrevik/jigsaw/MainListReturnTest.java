package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.imaging.PrefStore;

import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import dialogs.LoginBonusDialog;
import dialogs.PuzzleAddConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * A returning user's main screen: the queued dialogs after a catalogue update (a class of its own: its first sync must add
 * the catalogue, which MainListScreenTest's first run leaves in the database).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainListReturnTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    /** A returning user comes back to the app after a catalogue update: each queued dialog shows once. */
    @Test
    public void returningUserSeesEachQueuedDialogOnce() throws Exception {
        android.app.Application app = TestHost.startHost();
        TestHost.tutorialOff(app);
        PrefStore.getPuzzlePrefs(app).putBoolean("is_shown_tutorial", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity main = controller.get();
        assertTrue(TestHost.idleUntil(() -> shown(main, LoginBonusDialog.class) != null, 30_000));
        // a new puzzle and a renamed one; the user leaves with the login bonus open and comes back
        TestHost.server().publishPuzzle(7, 1, "Owls at night");
        TestHost.server().publishPuzzle(2, 2, "Harbour at noon");
        controller.pause().stop().restart().start().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        PuzzleDataSource puzzles = PuzzleDataSource.getInstance();
        assertTrue(TestHost.idleUntil(() -> puzzles.getPuzzle(7) != null
                && "Harbour at noon".equals(puzzles.getPuzzle(2).getTitle()) && !progressShowing(), 30_000));
        assertEquals(java.util.Collections.singletonList(PuzzleAddConfirmDialog.class), showing(main));
        TestHost.screenshot(main, "main-puzzles-added");
        TestHost.tap(shown(main, PuzzleAddConfirmDialog.class).getDialog().findViewById(R.id.card_button));
        TestHost.idleUntil(() -> false, 1000);
        assertEquals(java.util.Collections.emptyList(), showing(main));
        assertFalse(main.hasPendingDialogs());

        // back again with nothing new: no dialog comes back
        controller.pause().stop().restart().start().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        TestHost.idleUntil(() -> false, 3000);
        assertEquals(java.util.Collections.emptyList(), showing(main));
    }

    /** Whether the list's sync progress dialog is up. */
    private static boolean progressShowing() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing());
    }

    /** The classes of the dialog fragments showing. */
    private static List<Class<?>> showing(MainActivity main) {
        List<Class<?>> showing = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                showing.add(f.getClass());
            }
        }
        return showing;
    }

    /** The queued dialog of that class (MainTabActivity adds each under its class name). */
    private static DialogFragment shown(MainActivity main, Class<?> dialog) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(dialog.getName());
    }
}
