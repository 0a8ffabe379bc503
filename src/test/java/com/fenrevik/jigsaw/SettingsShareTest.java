package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import share.ShareFragment;

/** The share tab: the invite code, points and share buttons, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsShareTest {

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void anInviteCodeIsRedeemedOnceAndRefusedTheSecondTime() throws Exception {
        String friend = SettingsAccountTest.http("POST", "sync/synchronize", "{\"userinfo\":{\"device_uuid\":\"friend-" + System.nanoTime() + "\"}}")
                .replaceAll(".*\"invite_code\":\"([^\"]*)\".*", "$1");
        MainTabActivity main = (MainTabActivity) SettingsAccountTest.launchWithoutAccount();
        main.selectTab(3);
        assertTrue(TestHost.idleUntil(() -> shareTab(main) != null && SettingsTabTest.first(shareTab(main), EditText.class).isShown(), 20_000));
        EditText input = SettingsTabTest.first(shareTab(main), EditText.class);

        // Nothing typed: asked for a code, nothing sent.
        SettingsAccountTest.click(main, main.getString(R.string.i13_invite_submit));
        assertTrue(SettingsAccountTest.shows(main.getString(R.string.invite_code_empty)));
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));

        int before = User.sharedInstance().getPoint();
        input.setText(friend);
        SettingsAccountTest.click(main, main.getString(R.string.i13_invite_submit));
        assertTrue(TestHost.idleUntil(() -> User.sharedInstance().getPoint() > before, 20_000));
        int added = User.sharedInstance().getPoint() - before;
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.point_added, added)), 5_000));
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));

        input.setText(friend);
        SettingsAccountTest.click(main, main.getString(R.string.i13_invite_submit));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.invite_error_code3)), 20_000));
        assertEquals(before + added, User.sharedInstance().getPoint());
    }

    @Test
    public void aTweetThroughTwitter4jsConfiguredHostEarnsPoints() throws Exception {
        TestHost.tutorialOff(TestHost.startHost()); // the share tab, not the tutorial's tab steps
        MainTabActivity main = (MainTabActivity) TestHost.launchMain();
        main.selectTab(3);
        int before = User.sharedInstance().getPoint();
        // The first tap may only load the share count; the Twitter screen opens once it is known.
        assertTrue(TestHost.idleUntil(() -> {
            SettingsAccountTest.clickDescribed(main, main.getString(R.string.i13_share_twitter));
            return shadowOf(main).peekNextStartedActivity() != null;
        }, 20_000));
        Intent request = shadowOf(main).getNextStartedActivity();
        TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class, request).setup().get();

        twitter.findViewById(R.id.U).performClick();
        assertTrue(TestHost.idleUntil(() -> shadowOf(twitter).peekNextStartedActivity() != null, 20_000));
        String page = SettingsAccountTest.get(shadowOf(twitter).getNextStartedActivity().getData().toString()
                .substring(TestHost.server().baseUrl().length()));
        ((EditText) twitter.findViewById(R.id.t1)).setText(page.replaceAll("(?s).*<code id=\"pin\">([0-9]+)</code>.*", "$1"));
        twitter.findViewById(R.id.V).performClick();
        assertTrue(TestHost.idleUntil(() -> twitter.findViewById(R.id.T).getVisibility() == View.VISIBLE, 20_000));
        twitter.findViewById(R.id.T).performClick();
        assertTrue(TestHost.idleUntil(twitter::isFinishing, 20_000));
        assertEquals(Activity.RESULT_OK, shadowOf(twitter).getResultCode());

        shareFragment(main).onActivityResult(18, shadowOf(twitter).getResultCode(), shadowOf(twitter).getResultIntent());
        assertTrue(TestHost.idleUntil(() -> User.sharedInstance().getPoint() > before, 20_000));
        assertTrue(TestHost.idleUntil(() -> SettingsAccountTest.shows(main.getString(R.string.point_added, User.sharedInstance().getPoint() - before)), 5_000));
        SettingsAccountTest.click(main, main.getString(R.string.dialog_positive));
    }

    private static View shareTab(MainTabActivity main) {
        return shareFragment(main) == null ? null : shareFragment(main).getView();
    }

    private static ShareFragment shareFragment(MainTabActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareFragment) {
                return (ShareFragment) fragment;
            }
        }
        return null;
    }
}
