/*
 * Checks under Robolectric that the sound settings screen writes the background-music switch into
 * the puzzle preferences and that SoundService starts follow it. SoundActivity.start only records
 * an intent, which the test turns into a live screen with Robolectric.buildActivity. startedMusic
 * advances the main looper past the replay delay, then drains the started services and keeps the
 * last SoundService start. The number of threads named SoundTaskThread is taken before the screen
 * opens and must come back to it after the screen is destroyed.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenrevik.service.SoundService;
import com.fenrevik.sound.SoundActivity;

import app.databinding.SoundSettingsBinding;
import app.imaging.PrefStore;
import sound.BgmTrack;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sound settings: kept in the preferences, and the background music follows them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSoundTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void aSoundSettingIsKeptAndTheMusicFollowsIt() throws Exception {
        Activity main = TestHost.launchMain();
        // Counted before the screen opens, so the final check compares against threads that
        // already existed.
        long threads = soundThreads();
        SoundActivity.start(main, BgmTrack.BgmCategory.OTHER);
        org.robolectric.android.controller.ActivityController<SoundActivity> opened = Robolectric.buildActivity(SoundActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SoundActivity screen = opened.get();
        // The binding is recovered from the content frame's first child, the root of the layout
        // the activity set.
        SoundSettingsBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Drains the starts caused by opening the screen, so later checks see only those caused by
        // taps.
        startedMusic(main);

        TestHost.tap(binding.optionOne);
        // sound_settings holds JSON and is checked by substring; after optionOne no SoundService
        // start may follow.
        assertTrue(PrefStore.getPuzzlePrefs(main).getString("sound_settings").contains("\"bgm_enable\":false"));
        assertEquals(null, startedMusic(main));

        TestHost.tap(binding.optionTwo);
        assertTrue(PrefStore.getPuzzlePrefs(main).getString("sound_settings").contains("\"bgm_enable\":true"));
        Intent music = startedMusic(main);
        assertTrue("the music service is started", music != null);
        // The service must receive the screen's category as the ordinal in bgm_type; the -1
        // default makes a missing extra fail.
        assertEquals(BgmTrack.BgmCategory.OTHER.ordinal(), music.getIntExtra("bgm_type", -1));
        assertFalse(screen.isFinishing());

        // Closed, the screen ends the thread its replays ran on.
        TestHost.tap(binding.backButton);
        assertTrue(screen.isFinishing());
        // The back tap only marks the activity finishing; the controller must run pause, stop and
        // destroy for the teardown to happen.
        opened.pause().stop().destroy();
        // Polled for up to 5 seconds because a thread ends on its own schedule after destroy.
        assertTrue(TestHost.idleUntil(() -> soundThreads() == threads, 5_000));
    }

    private static long soundThreads() {
        // Counts every live thread by exact name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("SoundTaskThread")).count();
    }

    /** Lets the screen's one-second replay delay pass and returns the last start of the music service, if any. */
    private static Intent startedMusic(Activity activity) throws Exception {
        // Fifteen rounds of 100 ms advance both the looper clock and real time by 1.5 seconds,
        // past the one-second delay; the sleep also gives background threads time to act.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Intent last = null;
        // Drains every recorded service start; starts of other services are dropped, and only the
        // last SoundService one is kept.
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            if (SoundService.class.getName().equals(started.getComponent().getClassName())) {
                last = started;
            }
        }
        return last;
    }
}
