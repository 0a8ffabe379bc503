/*
 * Drives the share tab of MainTabActivity under Robolectric against the server run through
 * TestHost. It checks that an invite code credits points only once, and that the Twitter, mail and
 * LINE buttons start their screens or intents. Both tests reach the tab through shareTab, which
 * returns null until a ShareFragment with a view exists, so every wait looks it up again instead
 * of keeping it. Points are read from the User singleton before and after each action, and the
 * difference is what the point dialog must show. The Twitter flow builds TwitterActivity by hand
 * from the tab's recorded intent and hands its result back with TestHost.relayResult.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.jigsaw.database.User;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.share.twitter.TwitterActivity;

import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import share.ShareFragment;

/** The share tab: the invite code, points and share buttons, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsShareTest {

    /**
     * Runs once after every test in the class, so the server started through TestHost does not
     * stay up for the next class.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void anInviteCodeIsRedeemedOnceAndRefusedTheSecondTime() throws Exception {
        // Registers a second device under a fresh uuid and pulls its invite_code out of the JSON
        // reply by regex; if the key is absent, replaceAll returns the reply unchanged.
        String friend = SettingsAccountTest.http("POST", "sync/synchronize", "{\"userinfo\":{\"device_uuid\":\"friend-" + System.nanoTime() + "\"}}")
                .replaceAll(".*\"invite_code\":\"([^\"]*)\".*", "$1");
        TestHost.tutorialOff(TestHost.startHost()); // the share tab, not the tutorial's welcome over it
        MainTabActivity main = (MainTabActivity) SettingsAccountTest.launchWithoutAccount();
        // Index 3 brings up the share tab; the wait below confirms it by finding a ShareFragment
        // whose first EditText is shown.
        main.selectTab(3);
        // shareTab is called anew on each poll because the fragment or its view may not exist yet;
        // the wait gives up after 20 seconds.
        assertTrue(TestHost.idleUntil(() -> shareTab(main) != null && SettingsTabTest.first(shareTab(main), EditText.class).isShown(), 20_000));
        EditText input = SettingsTabTest.first(shareTab(main), EditText.class);

        // Nothing typed: asked for a code, nothing sent.
        SettingsAccountTest.click(main, main.getString(R.string.i13_invite_submit));
        assertTrue(SettingsAccountTest.shows(main.getString(R.string.invite_code_empty)));
        // Closes the empty-code dialog before the real submit below.
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));

        // Read before the code is typed, so the difference below counts only this redemption.
        int before = User.sharedInstance().getPoint();
        input.setText(friend);
        SettingsAccountTest.click(main, main.getString(R.string.i13_invite_submit));
        // Waits for any rise rather than a fixed amount, so the test does not depend on the bonus
        // size; with 10 points before and 110 after, added is 100 and the dialog must show
        // point_added formatted with 100.
        assertTrue(TestHost.idleUntil(() -> User.sharedInstance().getPoint() > before, 20_000));
        int added = User.sharedInstance().getPoint() - before;
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.point_added, added)), 5_000));
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));

        // The same code a second time: the server refuses it with invite_error_code3, and the
        // total must stay at before + added.
        input.setText(friend);
        SettingsAccountTest.click(main, main.getString(R.string.i13_invite_submit));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.invite_error_code3)), 20_000));
        assertEquals(before + added, User.sharedInstance().getPoint());
    }

    @Test
    public void aTweetWithTheInviteCodeEarnsPointsOnceAndLineAndMailSendTheirIntents() throws Exception {
        TestHost.pastFirstRun(); // the share tab, and no other screen waiting on a result before the tweet's
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        main.selectTab(3);
        String uuid = User.sharedInstance().getUuid();
        // A non-empty invite code that also appears among the tab's texts means the user's data
        // has arrived and the tab has drawn it; the code is captured only after that.
        assertTrue(TestHost.idleUntil(() -> shareTab(main) != null && !User.sharedInstance().getInviteCode().isEmpty()
                && TestHost.texts(shareTab(main)).contains(User.sharedInstance().getInviteCode()), 30_000));
        String code = User.sharedInstance().getInviteCode();
        int before = User.sharedInstance().getPoint();

        // The first tap may only load the share count; the Twitter screen opens once it is known.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Each poll taps the Twitter button again and drains the for-result starts through
        // twitterStarted; the one-slot array carries the match out of the lambda, which cannot
        // assign to a local.
        assertTrue(TestHost.idleUntil(() -> {
            TestHost.tap(SettingsAccountTest.find(shareTab(main), main.getString(R.string.i13_share_twitter)));
            return (started[0] = twitterStarted(main)) != null;
        }, 20_000));
        ShadowActivity.IntentForResult request = started[0];
        // Robolectric only records the start, so the test builds TwitterActivity from the recorded
        // intent and drives its lifecycle through this controller.
        ActivityController<TwitterActivity> screen = Robolectric.buildActivity(TwitterActivity.class, request.intent).setup();
        TwitterActivity twitter = screen.get();

        TestHost.tap(twitter.findViewById(R.id.U));
        Intent[] signIn = new Intent[1];
        // Other starts are passed over; the wait ends only on an ACTION_VIEW intent.
        assertTrue(TestHost.idleUntil(() -> (signIn[0] = shadowOf(twitter).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(signIn[0].getAction()), 20_000));
        // Cutting the server's base URL off the data string leaves the path, which is fetched from
        // the test server so the PIN can be read from the page.
        String page = SettingsAccountTest.get(signIn[0].getDataString().substring(TestHost.server().baseUrl().length()));
        // Back from the sign-in page: the PIN form; an empty PIN is refused before anything is sent.
        screen.pause().stop().restart().start().resume();
        TestHost.tap(twitter.findViewById(R.id.V));
        assertTrue(SettingsAccountTest.shows(twitter.getString(R.string.K4)));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) twitter.findViewById(R.id.t1)).setText(page.replaceAll("(?s).*<code id=\"pin\">([0-9]+)</code>.*", "$1"));
        TestHost.tap(twitter.findViewById(R.id.V));
        assertTrue(TestHost.idleUntil(() -> twitter.findViewById(R.id.T).isShown(), 20_000));
        // The tweet carries the code the tab shows.
        assertTrue(((EditText) twitter.findViewById(R.id.u1)).getText().toString().contains("Invite code: " + code + " "));
        TestHost.tap(twitter.findViewById(R.id.T));
        // The screen finishing is the sign that the tweet went through and the result is set.
        assertTrue(TestHost.idleUntil(twitter::isFinishing, 20_000));

        // The result goes back to the screen that asked for it, and on through its own chain to the tab.
        TestHost.relayResult(main, request.intent, twitter);
        assertTrue(TestHost.idleUntil(() -> User.sharedInstance().getPoint() > before, 20_000));
        int added = User.sharedInstance().getPoint() - before;
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.point_added, added)), 5_000));
        // The server must have counted exactly one tweet for this uuid.
        assertTrue(SettingsAccountTest.get("share/count/" + uuid).contains("\"twitter_count\":1"));
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));
        // A second tweet earns nothing: the tab says so and opens no Twitter screen.
        TestHost.tap(SettingsAccountTest.find(shareTab(main), main.getString(R.string.i13_share_twitter)));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.twitter_already_shared)), 5_000));
        // twitterStarted drains the queue, so null means no TwitterActivity was started since the
        // last look.
        assertEquals(null, twitterStarted(main));
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));

        // Mail: a message with the code; LINE, once the app is there: its text link with the code.
        TestHost.tap(SettingsAccountTest.find(shareTab(main), main.getString(R.string.i13_share_mail)));
        // Mail is started without a result request, so it comes from getNextStartedActivity, not
        // from twitterStarted.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        TestHost.tap(SettingsAccountTest.find(shareTab(main), main.getString(R.string.i13_share_line)));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.line_not_installed)), 5_000));
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));
        // Registers a package with the shadow package manager, so the second LINE tap finds the
        // app and starts its intent instead of showing line_not_installed.
        android.content.pm.PackageInfo line = new android.content.pm.PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new android.content.pm.ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        shadowOf(main.getPackageManager()).installPackage(line);
        TestHost.tap(SettingsAccountTest.find(shareTab(main), main.getString(R.string.i13_share_line)));
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertTrue(sent.getDataString().startsWith("line://msg/text/") && sent.getDataString().contains(code));
    }

    /** The Twitter screen's start since the last look, if any. */
    private static ShadowActivity.IntentForResult twitterStarted(MainTabActivity main) {
        // Pops every recorded for-result start until the queue is empty; entries without an
        // explicit component or for another class are consumed and dropped, so a call discards
        // them.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(TwitterActivity.class.getName())) return r;
        }
        return null;
    }

    private static View shareTab(MainTabActivity main) {
        // Null both when no ShareFragment is attached and when it has no view yet.
        return shareFragment(main) == null ? null : shareFragment(main).getView();
    }

    private static ShareFragment shareFragment(MainTabActivity main) {
        // Returns the first ShareFragment in the support manager's list; child fragments are not
        // searched.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareFragment) {
                return (ShareFragment) fragment;
            }
        }
        return null;
    }
}
