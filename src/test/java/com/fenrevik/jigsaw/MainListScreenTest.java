package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;
import com.fenrevik.jigsaw.help.HelpActivity;
import com.fenrevik.jigsaw.tutorial.TutorialActivity;

import app.imaging.PrefStore;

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

/** The main screen on a first run: tutorial pager, the queued dialogs, points, tab history, help. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainListScreenTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void firstRunTutorialThenQueuedDialogsTabHistoryAndHelp() throws Exception {
        android.app.Application app = TestHost.startHost();
        TestHost.tutorialOff(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // the first-run tutorial pager opens once the catalogue is in; its last page's button closes it
        assertTrue(TestHost.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 30_000));
        Intent tutorial = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        TutorialActivity pager = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        assertEquals(4, MainListRouteTest.find(pager.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            TestHost.idleUntil(() -> false, 300);
            Fragment shown = pager.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getView() != null && f.getView().isShown()).reduce((a, b) -> b).orElseThrow();
            MainListRouteTest.find(shown.getView(), Button.class).performClick();
        }
        assertTrue(pager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        shadowOf(main).receiveResult(tutorial, Activity.RESULT_OK, null);

        // the "puzzles added" dialog shows; the login bonus waits in the queue until it closes
        TestHost.idleUntil(() -> shown(main, PuzzleAddConfirmDialog.class) != null, 10_000);
        assertNull(shown(main, LoginBonusDialog.class));
        assertTrue(main.hasPendingDialogs());
        shown(main, PuzzleAddConfirmDialog.class).getDialog().cancel();
        assertTrue(TestHost.idleUntil(() -> shown(main, LoginBonusDialog.class) != null, 10_000));

        // the points shown
        assertTrue(TestHost.texts(main.findViewById(R.id.list_pager).getRootView())
                .contains(main.getString(R.string.u2, User.sharedInstance().getPoint())));

        // tab history: Back walks the tabs back
        main.selectTab(2);
        main.selectTab(4);
        main.onBackPressed();
        assertEquals(2, main.getCurrentTab());
        main.onBackPressed();
        assertEquals(0, main.getCurrentTab());

        // help: the settings' FAQ row opens the help pages on the FAQ category
        main.onLoadFinished();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        TestHost.idleUntil(() -> false, 300);
        assertTrue(TestHost.texts(helpScreen.getWindow().getDecorView()).contains(helpScreen.getString(R.string.help_faq_title)));

        // the app updated (1.0 -> 2.0) and started again: the list shows what's new in it
        android.content.pm.PackageInfo installed = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        installed.versionCode = 2;
        installed.versionName = "2.0";
        java.lang.reflect.Field user = User.class.getDeclaredField("instance");
        user.setAccessible(true);
        user.set(null, null); // a new process reads the user back
        main.finish();
        MainActivity updated = (MainActivity) TestHost.launchMain();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(TestHost.idleUntil(() -> shown(updated, dialogs.PuzzleAddDialog.class) != null, 20_000));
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
        writePng(main, new java.io.File("target/screens/main-puzzles-added.png"));
        // its button is a blank placeholder (the dialog layouts are issue 20's): the user closes it with Back
        android.app.Dialog added = shown(main, PuzzleAddConfirmDialog.class).getDialog();
        added.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        added.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        TestHost.idleUntil(() -> false, 1000);
        assertEquals(java.util.Collections.emptyList(), showing(main));
        assertFalse(main.hasPendingDialogs());
        TestHost.idleUntil(() -> false, 3000);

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

    /** The activity's window with its showing dialogs drawn over it, as a PNG. */
    static void writePng(android.app.Activity activity, java.io.File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            if (!dialog.isShowing()) continue;
            // a dialog's window lies centred on the screen, as the window manager places it
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The queued dialog of that class (MainTabActivity adds each under its class name). */
    private static DialogFragment shown(MainActivity main, Class<?> dialog) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(dialog.getName());
    }
}
