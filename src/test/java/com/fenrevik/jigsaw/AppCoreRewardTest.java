/*
 * Robolectric tests of the rewarded-ad flow against the local HTTP server that TestHost starts.
 * They cover the daily bonus receipt and its per-day limit, a failed limit check, rewards kept in
 * preferences while the server is down and posted once it returns, and a limit reply that arrives
 * after the manager is destroyed. The helpers ask the server directly over HTTP (known, remaining)
 * and read the manager's private request flag by reflection. The server is stopped once, after all
 * tests.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenrevik.ad.RewardedAdListener;
import com.fenrevik.ad.RewardedAdManager;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.MainTabActivity;

import app.imaging.PrefStore;
import app.sync.SyncManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rewarded ad: the daily bonus watched through the ad stand-in, its receipt at the server stand-in, the daily limit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartTest uses: the native library loads once a JVM
public class AppCoreRewardTest {
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void dailyBonusPostsReceiptAddsPointsThenLimitRefuses() throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        String uuid = ((BaseApplication) main.getApplication()).getUserAccount().getUuid();
        // Waits until the main screen has its daily bonus value, so the bonus flow below has data
        // to act on.
        assertTrue(TestHost.idleUntil(() -> main.getDailyBonusValue() > 0, 10000));
        // The server only answers for users it has received through a sync, so the test syncs
        // first when this uuid is unknown.
        if (!known(uuid)) {
            // an earlier test's sync may still hold the app's static sync state: sync this user as the app does
            SyncManager.markSyncPending();
            SyncManager.startSync();
            assertTrue(TestHost.idleUntil(() -> known(uuid), 10000));
        }
        // When today's limit is already used up, the branch is skipped and only the refusal at the
        // end is checked. Example: remaining 3 must drop to 2 after one watched ad, and the points
        // must rise by 20.
        int remaining = remaining("daily_bonus", uuid);
        if (remaining > 0) {
            int before = ((BaseApplication) main.getApplication()).getUserAccount().getPoint();
            // Waits for canCloseDailyBonus to turn false before the pending update fires.
            assertTrue(TestHost.idleUntil(() -> !main.canCloseDailyBonus(), 5000));
            main.updateDailyBonusPending();
            boolean ok = TestHost.idleUntil(() -> remaining("daily_bonus", uuid) == remaining - 1, 10000);
                assertTrue(ok);
            assertEquals(before + 20, ((BaseApplication) main.getApplication()).getUserAccount().getPoint());
        }
        // Once no bonus is left, another update must show the limit-exceeded message.
        assertTrue(main.canCloseDailyBonus());
        main.updateDailyBonusPending();
        // The result is ignored; the assertion below prints the dialog texts if the message never
        // appeared.
        TestHost.idleUntil(() -> TestHost.dialogTexts(main).size() > 0, 3000);
        assertTrue(TestHost.dialogTexts(main).toString(),
                TestHost.dialogTexts(main).contains(main.getString(R.string.message_reward_limit_exceeded)));
    }

    @Test
    public void failedLimitResponseFreesTheRequestFlag() throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        // an empty user id: the server stand-in answers 404 to the check
        RewardedAdManager ad = new RewardedAdManager(main, "", "daily_bonus", "rewarded-empty-user", new Quiet());
        // The constructor starts the limit request at once, so the flag is already set before any
        // looper idling.
        assertTrue(requestInProgress(ad));
        assertTrue(TestHost.idleUntil(() -> !requestInProgress(ad), 10000));
        // After the 404, the manager treats the limit as exceeded and refuses to show an ad.
        assertTrue(ad.hasExceededLimit());
        assertFalse(ad.showRewardAd(false));
    }

    @Test
    public void rewardsEarnedWhileTheServerIsDownAreAllPostedWhenItIsBack() throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        String uuid = ((BaseApplication) main.getApplication()).getUserAccount().getUuid();
        RewardedAdManager ad = new RewardedAdManager(main, uuid, "clear_bonus", "rewarded-clear-offline", new Quiet());
        // Five clear-bonus rewards left is the starting point; each posted reward should take one
        // off.
        assertTrue(TestHost.idleUntil(() -> ad.getRewardCount() == 5, 10000));
        // the server can't be reached while the user watches the clear-bonus ad twice: both rewards wait in prefs
        TestHost.stopServer();
        PrefStore prefs = PrefStore.getPuzzlePrefs(main);
        // The first watched ad leaves a non-empty entry in the earned_reward_clear_bonus pref.
        assertTrue(TestHost.idleUntil(() -> ad.showRewardAd(false), 10000));
        assertTrue(TestHost.idleUntil(() -> !prefs.getStringOrDefault("earned_reward_clear_bonus", "").isEmpty(), 10000));
        assertTrue(ad.showRewardAd(false));
        // A second pending reward joins the first with a comma in the same pref string.
        assertTrue(TestHost.idleUntil(() -> prefs.getStringOrDefault("earned_reward_clear_bonus", "").contains(","), 10000));
        // the server is back (a fresh one: sync the user to it as the app does), and the retry comes due
        TestHost.server();
        SyncManager.markSyncPending();
        SyncManager.startSync();
        assertTrue(TestHost.idleUntil(() -> known(uuid), 10000));
        // Moves the main looper's clock 10 seconds so the delayed retry comes due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The default "x" keeps a missing key from passing; only a stored empty string counts as
        // all sent.
        boolean sent = TestHost.idleUntil(() -> prefs.getStringOrDefault("earned_reward_clear_bonus", "x").isEmpty(), 10000);
        assertTrue("still pending: " + prefs.getStringOrDefault("earned_reward_clear_bonus", "x"), sent);
        // 5 at the start minus the 2 rewards posted after the restart leaves 3.
        assertEquals(3, remaining("clear_bonus", uuid));
    }

    @Test
    public void aClosedScreensLateLimitReplyLoadsNoAdAndAPlacementWithoutAUnitShowsNone() throws Exception {
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        String uuid = ((BaseApplication) main.getApplication()).getUserAccount().getUuid();
        assertTrue(TestHost.idleUntil(() -> known(uuid), 10000));
        // the screen is destroyed while the server stand-in holds the limit request
        RewardedAdManager late;
        // Following the comment above, the server holds the limit request while this block holds
        // the backend's lock, so destroyRewardedAd runs before the reply arrives.
        synchronized (TestHost.serverBackend()) {
            late = new RewardedAdManager(main, uuid, "clear_bonus", "rewarded-clear-late", new Quiet());
            late.destroyRewardedAd();
        }
        assertTrue(TestHost.idleUntil(() -> !requestInProgress(late), 10000));
        // Exactly one loadAd line for this unit means the late reply loaded no second ad.
        assertEquals("the first load only", 1, org.robolectric.shadows.ShadowLog.getLogsForTag("MaxRewardedAd(stand-in)").stream()
                .filter(log -> log.msg.equals("loadAd rewarded-clear-late")).count());

        // An empty ad unit id: this placement has nothing to show.
        RewardedAdManager none = new RewardedAdManager(main, uuid, "hint_medal", "", new Quiet());
        assertFalse(none.showRewardAd(false));
        none.destroyRewardedAd();
    }

    /** Whether the manager's limit request is still waiting for the server. */
    static boolean requestInProgress(RewardedAdManager ad) {
        try {
            // serverRequestInProgress is private, so it is read by reflection; a renamed field
            // fails the test through the AssertionError below.
            Field inProgress = RewardedAdManager.class.getDeclaredField("serverRequestInProgress");
            inProgress.setAccessible(true);
            return inProgress.getBoolean(ad);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean known(String uuid) {
        try {
            // The user counts as known when share/count answers 200 for its uuid; any other code
            // means not known.
            return ((java.net.HttpURLConnection) new URL(TestHost.server().baseUrl() + "share/count/" + uuid).openConnection()).getResponseCode() == 200;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static int remaining(String type, String uuid) {
        // The "\A" delimiter makes Scanner return the whole body as one token. The regex keeps
        // only the remaining_number digits, so {"remaining_number":3} gives 3. Without that field
        // the text stays unchanged, parseInt throws, and the test fails with an AssertionError.
        try (InputStream in = new URL(TestHost.server().baseUrl() + "reward_applovin/check/" + type + "/" + uuid + "/").openStream()) {
            String json = new Scanner(in).useDelimiter("\\A").next();
            return Integer.parseInt(json.replaceAll(".*\"remaining_number\":(-?\\d+).*", "$1"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A listener that ignores every callback, for tests that check state rather than callbacks.
     */
    static class Quiet implements RewardedAdListener {
        public void onAdLoaded() {}
        public void onRewardEarned(String placement, int amount) {}
        public void onAdHidden(String placement, boolean earned, int amount) {}
        public void onLimitChecked(boolean exceeded) {}
        public void onAdStarted() {}
        public void onUnavailable() {}
    }
}
