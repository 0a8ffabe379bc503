package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.imaging.PrefStore;

import com.fenrevik.main.settings.detail.SettingsDetailActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Routing: the PRIZE deep link and an account link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartTest uses: the app's native library loads once a JVM
public class MainListRouteTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void prizeLinkOpensThePrizeTabOnThatPrize() throws Exception {
        android.app.Application app = TestHost.startHost();
        // a user past the first-run tutorial (while it runs, links are not routed)
        PrefStore.getPuzzlePrefs(app).putBoolean("is_running_playable_tutorial", false);
        PrefStore.getPuzzlePrefs(app).putBoolean("playable_tutorial_enabled", true); // decided before: not asked again
        Intent link = new Intent("PRIZE").setClassName(app, MainActivity.class.getName()).putExtra("prizeId", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        TestHost.idleUntil(() -> main.getPrizeFragment() != null && main.getPrizeFragment().getView() != null
                && TestHost.texts(main.getPrizeFragment().getView()).contains("Flash: tea set"), 30_000);
        assertEquals("the prize tab", 1, main.getCurrentTab());
        ViewPager prizePager = find(main.getPrizeFragment().getView(), ViewPager.class);
        assertEquals("its All list", 0, prizePager.getCurrentItem());
        assertTrue(TestHost.texts(main.getPrizeFragment().getView()).contains("Flash: tea set"));
    }

    /** A mailed account link, tapped: Android resolves it to the app, which opens the account screen, and the code is confirmed. */
    @Test
    public void tappedMailedLinksOpenTheAccountScreenAndConfirmTheirCodes() throws Exception {
        android.app.Application app = TestHost.startHost();
        PrefStore.getPuzzlePrefs(app).putBoolean("is_running_playable_tutorial", false);
        PrefStore.getPuzzlePrefs(app).putBoolean("playable_tutorial_enabled", true);
        PrefStore.getPuzzlePrefs(app).putBoolean("is_shown_tutorial", true); // past the first-run pager too
        MainActivity main = (MainActivity) TestHost.launchMain();
        String uuid = FenreVikApplication.getInstance().getUserAccount().getUuid();
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.get("account/exist/" + uuid).contains("\"error\":\"\""), 30_000));
        String email = "link" + System.nanoTime() + "@example.com";
        SettingsAccountTest.http("POST", "account/registration/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"secret123\"}");

        // the verification link: the account screen opens with it, and the server confirms the email
        SettingsDetailActivity verifying = tap(main, TestHost.server().lastMail(email));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.verifyCompletedMessage)), 20_000));
        assertTrue(SettingsAccountTest.get("account/exist/" + uuid).contains("\"verify_code\":\"\""));
        TestHost.screenshot(verifying, "account-link-verified");
        // the password-reset link sets the new password
        SettingsAccountTest.http("POST", "account/reset/" + uuid, "{\"email\":\"" + email + "\",\"password\":\"fresh1234\"}");
        tap(main, TestHost.server().lastMail(email));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.passwordResetMessage)), 20_000));
        assertEquals(email, SettingsAccountTest.http("POST", "account/changepw/" + uuid,
                "{\"email\":\"" + email + "\",\"password\":\"fresh1234\",\"new_password\":\"fresh1234\"}"));
        // a code the server never sent is refused
        tap(main, TestHost.server().baseUrl() + "account/verify?apps=android&code=0bad");
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.invalidMessage)), 20_000));
        // the server's other pages stay the browser's
        assertNull(app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse(main.getString(R.string.download_url))).addCategory(Intent.CATEGORY_BROWSABLE), 0));
    }

    /** Taps the link as a mail app does: a VIEW intent that the package manager resolves; returns the account screen it opens. */
    private static SettingsDetailActivity tap(android.app.Activity from, String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo resolved = from.getPackageManager().resolveActivity(view, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
        MainActivity opened = Robolectric.buildActivity(MainActivity.class,
                view.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name)).setup().get();
        Intent next = org.robolectric.Shadows.shadowOf(opened).getNextStartedActivity();
        assertEquals(SettingsDetailActivity.class.getName(), next.getComponent().getClassName());
        SettingsDetailActivity screen = Robolectric.buildActivity(SettingsDetailActivity.class, next).setup().get();
        TestHost.idleUntil(() -> SettingsAccountTest.shown(screen) != null, 20_000);
        return screen;
    }

    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
