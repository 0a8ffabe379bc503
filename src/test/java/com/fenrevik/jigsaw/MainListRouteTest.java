package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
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

        // an account link opens the account screen with it
        android.net.Uri account = android.net.Uri.parse(TestHost.server().baseUrl() + "account/verify?code=C1");
        MainActivity viewing = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, account).setClassName(app, MainActivity.class.getName())).setup().get();
        Intent next = org.robolectric.Shadows.shadowOf(viewing).getNextStartedActivity();
        assertEquals(SettingsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account, next.getParcelableExtra("settings_detail_uri"));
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
