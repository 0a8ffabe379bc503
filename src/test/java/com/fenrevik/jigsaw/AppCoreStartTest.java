package com.fenrevik.jigsaw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigFetchViewModel;
import app.imaging.PrefStore;

import com.fenrevik.base.BaseApplication;

import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The process start's work, and the app-open ad when the app comes back (alone in its class: no other screen may hold the process in the foreground). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartTest uses: the native library loads once a JVM
public class AppCoreStartTest {
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void startDoesItsWorkAndReturnShowsTheAppOpenAd() throws Exception {
        android.app.Application app = TestHost.startHost();
        TestHost.tutorialOff(app); // no app-open ad shows while the playable tutorial runs (TutorialTest: its first run)
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = c.get();
        PrefStore prefs = PrefStore.getPuzzlePrefs(main);
        // a fetch that can't reach the service still ends, so a waiting sync goes on before its timeout
        ConfigFetchViewModel config = new ViewModelProvider(main).get(ConfigFetchViewModel.class);
        config.fetchConfig();
        FutureTask<Boolean> fetched = new FutureTask<>(() -> config.awaitFetch(10));
        new Thread(fetched).start();
        assertTrue(TestHost.idleUntil(fetched::isDone, 8000) && fetched.get());
        assertTrue(prefs.contains("should_hide_review_request_after_puzzle") && prefs.contains("invalidate_review_for_already_installed_user"));
        assertTrue(prefs.getBoolean("added_special_prize_and_notice_topics", false));
        // sound effects are loaded on resume: a tap plays its effect
        Object track = field(BaseApplication.class, main.getApplication(), "soundManager");
        main.playTapSound();
        assertTrue(shadowOf((SoundPool) field(track.getClass(), track, "soundPool")).wasResourcePlayed(R.raw.e));

        assertTrue(AppCoreServicesTest.logs("MaxAdView(stand-in)").contains("loadAd"));
        leaveAndReturn(c);
        assertTrue(AppCoreServicesTest.logs("AppOpenAd(stand-in)"), AppCoreServicesTest.logs("AppOpenAd(stand-in)").contains("show"));
    }

    private static void leaveAndReturn(ActivityController<MainActivity> c) {
        ShadowLog.clear();
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        c.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
