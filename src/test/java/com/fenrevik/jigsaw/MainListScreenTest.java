package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.help.HelpActivity;
import com.fenrevik.jigsaw.tutorial.TutorialActivity;

import dialogs.LoginBonusDialog;
import dialogs.PuzzleAddConfirmDialog;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        ViewPager pages = MainListRouteTest.find(pager.getWindow().getDecorView(), ViewPager.class);
        assertEquals(4, pages.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            TestHost.idleUntil(() -> false, 300);
            // the page on screen (the pager keeps the next one laid out beside it, out of sight)
            Fragment shown = pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pages.getId() + ":" + pages.getCurrentItem());
            TestHost.tap(MainListRouteTest.find(shown.getView(), Button.class));
        }
        assertTrue(pager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        TestHost.relayResult(main, tutorial, pager);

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
        main.selectTab(4);
        SettingsTabTest.clickRow(main, "FAQ");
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

    /** The queued dialog of that class (MainTabActivity adds each under its class name). */
    private static DialogFragment shown(MainActivity main, Class<?> dialog) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(dialog.getName());
    }
}
