/*
 * Exercises the settings tab of MainTabActivity and the SettingsDetailActivity screens its rows
 * open, under Robolectric against the server run through TestHost. The first test registers and
 * verifies an account over HTTP, then checks the tab's texts and the activity each row starts, and
 * that clearing the ad cache deletes a folder under the files dir. The second test builds each
 * detail screen with detail and checks the notification switches, both document pages and the
 * login screen's fragment stack. first, clickRow and detail are package-level helpers;
 * SettingsShareTest uses first and SettingsWipeTest uses clickRow.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.main.settings.contact.SettingsContactActivity;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;
import com.fenrevik.main.settings.detail.SettingsDetailActivity.DetailType;
import com.fenrevik.sound.SoundActivity;

import app.imaging.PrefStore;
import app.settings.SettingsFragment;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings tab: its rows, points and account email, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void theTabShowsPointsAndTheVerifiedEmailAndEachRowOpensItsScreen() throws Exception {
        TestHost.startHost();
        // Built directly rather than through TestHost.launchMain; it is assigned to
        // MainTabActivity, so MainActivity is one.
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class).setup();
        MainTabActivity main = launched.get();
        String uuid = User.sharedInstance().getUuid();
        // An empty error from account/exist means the server knows this uuid; the wait's result is
        // not asserted.
        TestHost.idleUntil(() -> SettingsAccountTest.get("account/exist/" + uuid).contains("\"error\":\"\""), 30_000);
        String email = "tab" + System.nanoTime() + "@example.com";
        SettingsAccountTest.http("POST", "account/registration/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"secret123\"}");
        // Reads verify_code from the account/exist reply and calls account/verify with it, so the
        // account is verified before the tab is shown.
        SettingsAccountTest.get("account/verify?code=" + SettingsAccountTest.get("account/exist/" + uuid).replaceAll(".*\"verify_code\":\"([^\"]*)\".*", "$1"));
        // Set before the resume below; the check after the texts appear expects the tab to have
        // cleared it.
        PrefStore.getPuzzlePrefs(main).putBoolean("account_verification_processing", true);

        main.selectTab(4);
        // A pause and resume makes the tab's resume logic run with the account now verified and
        // the flag set.
        launched.pause().resume();
        assertTrue(TestHost.idleUntil(() -> tab(main) != null && TestHost.texts(tab(main)).contains(email), 20_000));
        assertTrue(TestHost.texts(tab(main)).contains(main.getString(R.string.title_account_set)));
        // message_user_point is formatted with the user's current points, for example 120 for a
        // user holding 120.
        assertTrue(TestHost.texts(tab(main)).contains(main.getString(R.string.message_user_point, User.sharedInstance().getPoint())));
        assertFalse(PrefStore.getPuzzlePrefs(main).getBoolean("account_verification_processing", true));

        // Each row opens its screen.
        Object[][] rows = {{"Notifications", DetailType.Notification}, {main.getString(R.string.title_account_set), DetailType.Account},
                {"Terms of use", DetailType.Agreement}, {"Privacy policy", DetailType.Policy},
                {"Sound", SoundActivity.class}, {"Contact us", SettingsContactActivity.class}, {"FAQ", com.fenrevik.jigsaw.help.HelpActivity.class}};
        // A DetailType row must start SettingsDetailActivity with that type's ordinal in
        // settings_detail_type; a class row must start that class.
        for (Object[] row : rows) {
            clickRow(main, (String) row[0]);
            // getNextStartedActivity pops the queue, so each row sees only its own start.
            Intent started = shadowOf(main).getNextStartedActivity();
            if (row[1] instanceof DetailType) {
                assertEquals(SettingsDetailActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(((DetailType) row[1]).ordinal(), started.getIntExtra("settings_detail_type", -1));
            } else {
                assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            }
        }

        // Cache clear: the ad networks' folders go, and the dialog says so.
        File cached = new File(main.getFilesDir(), "applovin/ad.bin");
        // mkdirs returns false when the folder already exists, so this holds only for a fresh
        // folder.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        clickRow(main, "Clear ad cache");
        assertTrue(SettingsAccountTest.shows(main.getString(R.string.cache_confirm)));
        // The folder is polled instead of checked at once, because its removal is not tied to the
        // moment the dialog shows.
        assertTrue(TestHost.idleUntil(() -> !cached.getParentFile().exists(), 10_000));
    }

    @Test
    public void theDetailScreensShowTheirContent() throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        SettingsDetailActivity notification = detail(main, DetailType.Notification);
        assertTrue(TestHost.texts(notification.getWindow().getDecorView()).contains(main.getString(R.string.notificationTitle)));
        // Each switch flips the setting its label names.
        User user = User.sharedInstance();
        Object[][] switches = {{R.string.i13_notify_lottery, (java.util.function.BooleanSupplier) user::getNotificationLottery},
                {R.string.i13_notify_puzzle, (java.util.function.BooleanSupplier) user::getNotificationPuzzle},
                {R.string.i13_notify_prize, (java.util.function.BooleanSupplier) user::getNotificationPrize},
                {R.string.i13_notify_special, (java.util.function.BooleanSupplier) user::getNotificationSpecialPrize},
                {R.string.i13_notify_notice, (java.util.function.BooleanSupplier) user::getNotificationNotice}};
        // Each switch is read, tapped through its label and read again; the label text serves as
        // the failure message.
        for (Object[] row : switches) {
            java.util.function.BooleanSupplier setting = (java.util.function.BooleanSupplier) row[1];
            boolean before = setting.getAsBoolean();
            TestHost.tap((View) SettingsAccountTest.find(notification.getWindow().getDecorView(), main.getString((Integer) row[0])));
            assertEquals(main.getString((Integer) row[0]), !before, setting.getAsBoolean());
        }

        // Each document screen's first WebView must have loaded its own URL resource.
        for (DetailType type : new DetailType[]{DetailType.Agreement, DetailType.Policy}) {
            WebView page = first(detail(main, type).getWindow().getDecorView(), WebView.class);
            assertEquals(main.getString(type == DetailType.Agreement ? R.string.document_agreement_url : R.string.document_policy_url),
                    shadowOf(page).getLastLoadedUrl());
        }

        // The login screen (link an account): its sign-up button pushes the sign-up form; Back returns, then closes.
        SettingsDetailActivity login = detail(main, DetailType.Login);
        // The login screen starts on AccountLinkFragment; the forgot link pushes LoginFragment,
        // the first toolbar tap pops back, and the second finishes the activity.
        Fragment link = SettingsAccountTest.shown(login);
        assertEquals(app.account.AccountLinkFragment.class, link.getClass());
        SettingsAccountTest.click(login, main.getString(R.string.i13_account_forgot));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shown(login) instanceof auth.login.LoginFragment, 5_000));
        TestHost.tap(login.findViewById(R.id.mainToolbarButton));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shown(login) instanceof app.account.AccountLinkFragment, 5_000));
        TestHost.tap(login.findViewById(R.id.mainToolbarButton));
        assertTrue(login.isFinishing());
    }

    /**
     * start only records the intent, which is built into a live screen; the wait for a shown
     * fragment lasts up to 10 seconds and its result is not asserted.
     */
    static SettingsDetailActivity detail(MainTabActivity main, DetailType type) throws Exception {
        SettingsDetailActivity.start(main, type);
        SettingsDetailActivity screen = Robolectric.buildActivity(SettingsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.idleUntil(() -> SettingsAccountTest.shown(screen) != null, 10_000);
        return screen;
    }

    /**
     * Depth-first, parent before children: returns the view itself when it matches, else the first
     * match among its descendants, or null when none.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * RecyclerView binds only rows near the visible area, so the loop scrolls one position at a
     * time and searches after each layout until the title appears.
     */
    static void clickRow(MainTabActivity main, String title) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = first(tab(main), androidx.recyclerview.widget.RecyclerView.class);
        View text = null;
        for (int i = 0; text == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // A zero-length wait that only lets pending layout work run.
            TestHost.idleUntil(() -> true, 0);
            text = SettingsAccountTest.find(tab(main), title);
        }
        assertTrue("row " + title, text != null);
        // Taps the parent of the matching text rather than the text itself.
        TestHost.tap((View) text.getParent());
    }

    /**
     * Only a SettingsFragment that already has a view counts; null otherwise.
     */
    private static View tab(MainTabActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }
}
