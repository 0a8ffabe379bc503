/*
 * Robolectric tests of services around the main screen, run against the local server that TestHost
 * starts. They cover the interstitial at apply and the ad-cache clearing row in settings, remote
 * config moving clear-bonus receipts to a v2 hash, and the prize list's ad row online and offline.
 * They also cover CPE point events fired by a preference change, review prompts and the progress
 * dialog, and push token and message handling with the push-opened broadcast and the in-app link.
 * Remote values go in through TestHost.setRemote, and the server is stopped once after all tests.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.imaging.PrefStore;
import app.review.InHouseReviewPrompt;
import app.review.ReviewPromptFactory;

import com.fenrevik.ad.RewardedAdManager;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.fcm.FenreVikMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.messaging.InAppMessagingActivity;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import prize.PrizeListAdapter;

import tracking.DeepLinkActionHandler;

import ui.dialogs.ProgressDialog2;

/** Remote config, CPE point events, the interstitial and the hash-v2 receipt, review prompts, push (FCM token and messages, the Braze receiver, the in-app link). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartTest uses: the native library loads once a JVM
public class AppCoreServicesTest {
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void interstitialAtApplyAdCacheClearingAndClearBonusReceiptWithHashV2() throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        String uuid = ((BaseApplication) main.getApplication()).getUserAccount().getUuid();
        // The receipts below need a user the server already knows; 20 seconds leaves room for the
        // first sync.
        assertTrue(TestHost.idleUntil(() -> AppCoreRewardTest.known(uuid), 20000));
        // Clearing the log first means only the interstitial's lines from here on are checked.
        ShadowLog.clear();
        main.showInterstitialApply2();
        shadowOf(Looper.getMainLooper()).idle();
        // The log text is the failure message, so a failing run shows what the interstitial
        // logged.
        assertTrue(logs("MaxInterstitialAd(stand-in)"), logs("MaxInterstitialAd(stand-in)").contains("placement=apply ready=true"));

        // the settings' cache row clears the ad SDKs' folders and nothing else of filesDir
        File adCache = new File(main.getFilesDir(), "applovin/c"), kept = new File(main.getFilesDir(), "kept");
        assertTrue(adCache.mkdirs() && kept.createNewFile());
        // Tab 4 holds the settings list.
        main.selectTab(4);
        View root = main.getWindow().getDecorView();
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(root).contains("Account"), 10000));
        // The Account row's parent is taken as the settings RecyclerView itself.
        RecyclerView settings = (RecyclerView) PrizeLotteryJobsTest.rowWith(root, "Account").getParent();
        // The RecyclerView binds only rows near the screen, so it scrolls one position at a time
        // until the cache row is bound or the list ends.
        for (int i = 0; i < settings.getAdapter().getItemCount() && !TestHost.texts(settings).contains("Clear ad cache"); i++) {
            settings.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestHost.tap(PrizeLotteryJobsTest.rowWith(root, "Clear ad cache"));
        // The parent of adCache must go while the sibling file kept stays, so only the ad folders
        // are removed.
        assertTrue(TestHost.idleUntil(() -> !adCache.getParentFile().exists(), 5000));
        assertTrue(kept.exists() && TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.cache_confirm)));

        // remote config moves clear-bonus receipts to complete_v2, whose hash the native library makes
        Map<String, Object> remote = new HashMap<>();
        // With this flag true, clear-bonus receipts go to complete_v2, whose hash the native
        // library computes.
        remote.put(main.getString(R.string.remote_config_clear_reward_unlimited), true);
        TestHost.setRemote(remote);
        int before = AppCoreRewardTest.remaining("clear_bonus", uuid);
        RewardedAdManager ad = new RewardedAdManager(main, uuid, "clear_bonus", "rewarded-clear", new AppCoreRewardTest.Quiet());
        assertTrue(TestHost.idleUntil(() -> ad.showRewardAd(false), 10000));
        assertTrue(TestHost.idleUntil(() -> PrefStore.getPuzzlePrefs(main).getStringOrDefault("earned_reward_clear_bonus", "x").isEmpty(), 10000));
        // One posted receipt takes exactly one off the server's remaining count.
        assertEquals(before - 1, AppCoreRewardTest.remaining("clear_bonus", uuid));
    }

    @Test
    public void prizeAdRowShowsTheNativeAdOrOfflineAnInHouseAd() throws Exception {
        // Online, the native ad fills the row and the in-house box is GONE. Offline, the in-house
        // box shows text starting "Try our".
        assertEquals(View.GONE, prizeAdRow(true).getVisibility());
        View inHouse = prizeAdRow(false);
        assertEquals(View.VISIBLE, inHouse.getVisibility());
        assertTrue(TestHost.texts(inHouse).toString(), TestHost.texts(inHouse).get(0).startsWith("Try our"));
    }

    /** The in-house ad box of the prize list's ad row, once the row has settled (the native ads load while online). */
    static View prizeAdRow(boolean online) throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        View root = main.getWindow().getDecorView();
        main.selectTab(1);
        // "Picnic basket" is a prize title, used here as a sign that the list has loaded.
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(root).contains("Picnic basket"), 20000));
        // Only a shown RecyclerView with a PrizeListAdapter counts, so hidden lists on other tabs
        // are skipped.
        RecyclerView list = (RecyclerView) PrizeLotteryJobsTest.find(root, RecyclerView.class).stream()
                .filter(v -> v.isShown() && ((RecyclerView) v).getAdapter() instanceof PrizeListAdapter).findFirst().get();
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // A null active network makes the app see itself offline; the finally block puts the old
        // value back so later tests run online.
        shadowOf(network).setActiveNetworkInfo(online ? connected : null);
        try {
            // The search goes back from the last row until it reaches view type 3, the ad row.
            int ad = list.getAdapter().getItemCount() - 1; // the ad row (view type 3) that follows a full group of prizes
            while (list.getAdapter().getItemViewType(ad) != 3) ad--;
            list.scrollToPosition(ad);
            // The condition is never true, so this just idles the main looper for one second.
            TestHost.idleUntil(() -> false, 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // offline: five tries a second apart
            // The view holder exists only because the ad row was scrolled into view above.
            return list.findViewHolderForAdapterPosition(ad).itemView.findViewById(R.id.in_house_ad_container);
        } finally {
            shadowOf(network).setActiveNetworkInfo(connected);
        }
    }

    @Test
    public void pointChangeSendsEachReachedCpeEventOnce() throws Exception {
        Activity main = TestHost.launchMain();
        PrefStore prefs = PrefStore.getPuzzlePrefs(main);
        Map<String, Object> remote = new HashMap<>();
        remote.put(main.getString(R.string.remoteconfig_skyflag_cpe), true);
        remote.put(main.getString(R.string.remoteconfig_skyflag_cpe_point_1), "{\"puzzle_clear\":0,\"apply\":1}");
        remote.put(main.getString(R.string.remoteconfig_skyflag_cpe_point_2), "{\"puzzle_clear\":0}"); // no apply: skipped
        remote.put(main.getString(R.string.remoteconfig_skyflag_cpe_point_3), "{\"puzzle_clear\":0,\"apply\":2}");
        TestHost.setRemote(remote);
        // an application counts, as the apply dialog does
        prefs.putInt("apply_count_all", prefs.getIntOrDefault("apply_count_all", 0) + 1);
        assertTrue(prefs.getBoolean("is_sent_skyflag_cpe_point_1", false));
        assertFalse(prefs.getBoolean("is_sent_skyflag_cpe_point_2", false));
        assertFalse(prefs.getBoolean("is_sent_skyflag_cpe_point_3", false));
    }

    @Test
    public void reviewPromptsAndProgressDialog() throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        // the resource flag picks Play's in-app review: asked for once
        assertFalse(ReviewPromptFactory.create(main).getHasRequestedReview());
        ReviewPromptFactory.create(main, true).requestReview(main);
        // Another new instance sees the request made through the instance on the line above, so
        // the flag is stored rather than held per instance.
        assertTrue(ReviewPromptFactory.create(main).getHasRequestedReview());

        InHouseReviewPrompt inHouse = new InHouseReviewPrompt(main);
        assertFalse(inHouse.getHasRequestedReview());
        inHouse.requestReview(main);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.review_no_thanks)));
        // The flag is set as soon as the dialog shows, before any button is tapped.
        assertTrue(inHouse.getHasRequestedReview());
        TestHost.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        inHouse.requestReview(main); // "no thanks" ends the prompts
        // The latest dialog is still the old one, so the second request showed nothing.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);

        ProgressDialog2 progress = ProgressDialog2.showProgress(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.getDialog().isShowing());
        // While a progress dialog is showing, showProgress returns that same instance instead of a
        // new one.
        assertTrue(ProgressDialog2.showProgress(main) == progress);
    }

    @Test
    public void pushTokenMessageBrazeOpenedAndInAppLinkOpenTheirTargets() throws Exception {
        Activity main = TestHost.launchMain();
        Application app = main.getApplication();
        FenreVikMessagingService service = Robolectric.setupService(FenreVikMessagingService.class);
        // A new FCM token is saved as the user's registration id.
        service.onNewToken("token-1");
        assertEquals("token-1", User.sharedInstance().getRegistrationId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Starts from no notifications, so the size check below counts only this test's messages.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage.Builder("s@fcm.googleapis.com").addData("puzzle_id", "3").build());
        assertEquals("a data message without text shows nothing", 0, shadowOf(manager).size());
        service.onMessageReceived(new RemoteMessage.Builder("s@fcm.googleapis.com")
                .addData("title", "New puzzles").addData("message", "Three today").addData("puzzle_id", "3").build());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New puzzles", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        // Tapping the notification opens MainActivity with the puzzle id in the deep-link bundle.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getBundleExtra(DeepLinkActionHandler.BUNDLE_KEY).getString("puzzle_id"));

        // Clears earlier starts, so the next started activity comes from the broadcast.
        shadowOf(app).clearNextStartedActivities();
        main.sendBroadcast(new Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(main.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        String uuid = ((BaseApplication) app).getUserAccount().getUuid();
        // The expected https link carries the uuid minus its last three characters in place of
        // UUID; a uuid "abcdef123" would appear as "abcdef", and lang is kept.
        Intent link = new Intent(main, InAppMessagingActivity.class).setData(Uri.parse("feedback://forms.example/q?user=UUID&lang=ja"));
        Robolectric.buildActivity(InAppMessagingActivity.class, link).setup();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://forms.example/q?user=" + uuid.substring(0, uuid.length() - 3) + "&lang=ja", view.getDataString());
    }

    /**
     * Joins every message logged under a tag, one per line, for contains checks and failure
     * messages.
     */
    static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        ShadowLog.getLogsForTag(tag).forEach(l -> all.append(l.msg).append('\n'));
        return all.toString();
    }

    /** What the remote config service would serve (it can't be reached here), after the app's own xml defaults are in. */
}
