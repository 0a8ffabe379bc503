/*
 * Exercises, under Robolectric, the background-music service, two dialogs and the tutorial's
 * prompt pages, with each test bringing the app up through TestHost. The music test drains the
 * application's queue of started services to find the SoundService start, then drives that service
 * by hand. It turns background music off to check that the service stops itself, and a finally
 * block turns the music back on. The message-dialog test reads its result from a static field that
 * the nested Record callback writes, and it clears that field before showing the dialog.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.CheckBox;

import app.sound.SoundSettings;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.service.SoundService;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.fenrevik.jigsaw.tutorial.TutorialActivity;

import ui.dialogs.MessageDialog;
import ui.dialogs.VolumeConfirmDialog;

/** Background music with the screens and the sound settings; the dialog toolkit's texts and callbacks; the prompt pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartTest uses: the native library loads once a JVM
public class AppCoreSoundDialogTest {
    /**
     * Static because the static nested Record class can reach only static members. Record's
     * callbacks write it and the message-dialog test reads it.
     */
    static String called;

    /**
     * Runs once after every test in the class has finished, stopping the server that TestHost
     * shares across them.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void bgmStartsWithTheScreenAndStopsWhenSoundIsOff() throws Exception {
        // the host decodes the raw tracks, as a device's media player does
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity main = TestHost.launchMain();
        Application app = main.getApplication();
        Intent started = null;
        // Calls getNextStartedService until it returns null, which consumes every queued start.
        // Starts of other services are skipped, and if SoundService was started more than once,
        // the last start is kept.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SoundService.class.getName())) {
                started = i;
            }
        }
        assertNotNull("the screen starts the music service", started);
        // The shadow only records the start, so the service is built from that same intent and its
        // start command is run by hand with start id 1.
        ServiceController<SoundService> music = Robolectric.buildService(SoundService.class, started).create().startCommand(0, 1);
        assertFalse(music.get().getSoundNames().isEmpty());
        // List.equals compares element by element, so the service's track names must match the
        // enabled background-music names in the same order.
        assertEquals(SoundSettings.getInstance(app).getEnabledBgmNames(), music.get().getSoundNames());
        // tapping the music notification opens the game's launcher screen
        android.app.PendingIntent tap = shadowOf(music.get()).getLastForegroundNotification().contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        assertEquals(main.getComponentName(), shadowOf(tap).getSavedIntent().getComponent());

        // With background music disabled, a second start command (id 2) must make the service call
        // stopSelf.
        SoundSettings.getInstance(app).setBgmEnabled(false);
        try {
            music.startCommand(0, 2);
            assertTrue(shadowOf(music.get()).isStoppedBySelf());
        } finally {
            // Runs whether or not the assertion passed, so background music is left enabled.
            SoundSettings.getInstance(app).setBgmEnabled(true);
        }
    }

    @Test
    public void messageDialogShowsItsTextsAndCallsBack() throws Exception {
        BaseActivity main = (BaseActivity) TestHost.launchMain();
        // Cleared first, so the assertion can only see what this dialog's callback wrote.
        called = null;
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Record echoes back the request code 7 and the "k" extra, which gives the expected
        // "positive 7 v".
        new MessageDialog.MessageDialogBuilder(main).setMessage("Message body").setPositive("Yes").setNegative("No")
                .setCallback(new Record()).setExtras(extras).setRequestCode(7).show();
        // Idling the main looper lets the fragment transaction commit, so the dialog's views exist
        // before their texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> texts = TestHost.dialogTexts(main);
        assertTrue(texts.toString(), texts.contains("Message body") && texts.contains("Yes") && texts.contains("No"));
        // The dialog is reached through the first MessageDialog fragment in the fragment manager,
        // so its positive button can be tapped as a user would.
        androidx.appcompat.app.AlertDialog shown = (androidx.appcompat.app.AlertDialog) ((MessageDialog) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MessageDialog).findFirst().get()).getDialog();
        TestHost.tap(shown.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("positive 7 v", called);
    }

    @Test
    public void volumeConfirmShowsItsTextsAndRemembersDoNotShowAgain() throws Exception {
        BaseActivity main = (BaseActivity) TestHost.launchMain();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Music volume is set to 5 so the stream is audible. With the ringer normal, shouldShow
        // must still be false.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertFalse("normal ringer: no need to confirm", VolumeConfirmDialog.shouldShow(main));
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Sets the preference flag, so the silent ringer is what now makes shouldShow true.
        app.imaging.PrefStore.getPuzzlePrefs(main).putBoolean("should_confirm_volume", true);
        assertTrue(VolumeConfirmDialog.shouldShow(main));

        // showIfNeeded opens the dialog as a framework AlertDialog, which
        // ShadowDialog.getLatestDialog then returns.
        VolumeConfirmDialog.showIfNeeded(main);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> texts = TestHost.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.volume_confirm_title)));
        // Shown because the ringer is silent while the music is up: it says so.
        assertTrue(texts.toString(), texts.contains("Your phone is on silent, but the game's music and sounds will still play aloud."));
        ((CheckBox) dialog.findViewById(R.id.dialogCheckBox)).setChecked(true);
        // Tapping the button with the checkbox ticked closes the dialog and stores the do-not-show
        // choice. After that, shouldShow is false even though the ringer is still silent.
        TestHost.tap(dialog.findViewById(R.id.dialogButton));
        assertFalse(VolumeConfirmDialog.isShowing(main.getSupportFragmentManager()));
        assertFalse(VolumeConfirmDialog.shouldShow(main));
    }

    @Test
    public void promptPagesStepOnAndTheLastCloses() throws Exception {
        // The host is started directly because the tutorial activity is built without passing
        // through the main screen.
        TestHost.startHost();
        TutorialActivity prompts = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) PrizeLotteryJobsTest.find(
                prompts.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class).get(0);
        // There are four pages. On each one the pager must already sit at that index, and tapping
        // the page's first button moves it to the next page.
        for (int page = 0; page < 4; page++) {
            assertEquals(page, pager.getCurrentItem());
            // FragmentPagerAdapter tags each page fragment "android:switcher:<pager
            // id>:<position>", which is how the current page's view is looked up.
            android.view.View shown = prompts.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
            // Pages 0 to 2 use consecutive title ids counted from prompt_title_0; for example,
            // page 2 reads prompt_title_0 + 2. Page 3 uses prompt_title_last.
            assertTrue(TestHost.texts(shown).contains(prompts.getString(page < 3 ? R.string.prompt_title_0 + page : R.string.prompt_title_last)));
            TestHost.tap(PrizeLotteryJobsTest.buttons(shown).get(0));
        }
        // The last page's button finishes the activity instead of moving on.
        assertTrue(prompts.isFinishing());
    }

    /**
     * onPositive stores "positive", the request code and the bundle's "k" value, or null when the
     * bundle is null. onNegative stores only "negative", and the neutral and cancel callbacks do
     * nothing.
     */
    static class Record implements MessageDialog.Callback2 {
        public void onPositive(int requestCode, Bundle bundle) {
            called = "positive " + requestCode + " " + (bundle == null ? null : bundle.getString("k"));
        }

        public void onNegative(int requestCode, Bundle bundle) {
            called = "negative";
        }

        public void onNeutral(int requestCode, Bundle bundle) {
        }

        public void onCancel2(int requestCode, Bundle bundle) {
        }
    }
}
