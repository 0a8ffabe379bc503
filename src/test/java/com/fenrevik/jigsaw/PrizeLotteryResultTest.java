/*
 * Runs one lottery flow against a local test server. launch() starts the host, opens the launcher
 * activity, waits for the home screen, then sets the account's points and tickets and polls the
 * app's sync. The test applies over HTTP for the user and for a second device, waits for the draw,
 * and then checks the results tab, its badge, the result page and the coupon's tickets through two
 * openings. The other static helpers are used by other test classes too: fill, then address where
 * a postal prize needs it, then send, then form to pick up the next page. changeEmail and yes act
 * on a page or dialog already shown.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.result.ResultActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.databinding.RegistrationBinding2;
import app.databinding.RegistrationFormBinding2;
import app.databinding.RegistrationFragmentBinding;
import app.imaging.PrefStore;
import app.sync.SyncManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Lottery results from the server stand-in's flash lottery, drawn a few seconds after the server starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PrizeLotteryResultTest {
    static {
        // Set in the static initializer so the property is already in place when launch() starts
        // the host.
        System.setProperty("game.server.flash.seconds", "75");
    }

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void lostLotteryRedeemsItsCouponAndMovesToAlreadyRead() throws Exception {
        // 200 points and no tickets: enough for the 100-point stake below, and the ticket count
        // starts at 0 so the coupon's 3 can be seen.
        ActivityController<MainActivity> main = launch(200, 0);
        MainActivity activity = main.get();
        BaseApplication app = (BaseApplication) activity.getApplication();
        View root = activity.getWindow().getDecorView();
        String uuid = app.getUserAccount().getUuid();
        // The user puts 100 points on the flash lottery, another player 100 after; the draw goes to the other player.
        assertTrue(PrizeLotteryJobsTest.get("prizes/applyprize/" + uuid + "/3/100").contains("success"));
        // The second device becomes known to the server through a sync post carrying 100 points,
        // so its own 100-point application can succeed.
        post("sync/synchronize", "{\"userinfo\":{\"device_uuid\":\"rival\",\"point\":100}}");
        assertTrue(PrizeLotteryJobsTest.get("prizes/applyprize/rival/3/100").contains("success"));
        // Polls the raw lottery list until it holds "drawn":1, with 90 seconds as the limit for
        // the timed draw.
        assertTrue("drawn", TestHost.idleUntil(() -> lotteries(uuid).contains("\"drawn\":1"), 90_000));

        // Tab 2 is the results tab; badge() reads the badge from the same tab's custom view.
        PrizeLotteryJobsTest.showTab(activity, 2);
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryJobsTest.rowOnScreen(root, "Flash: tea set") != null, 20_000));
        View row = PrizeLotteryJobsTest.rowOnScreen(root, "Flash: tea set");
        // Unread and read results are told apart by text order: a row before the heading is still
        // unread, and after it, already read.
        assertTrue("remaining", TestHost.texts(root).indexOf("Flash: tea set") < TestHost.texts(root).indexOf("Results you have opened stay here."));
        assertEquals("unread result: badge", View.VISIBLE, badge(activity).getVisibility());
        // The row's first button opens the prize detail as a VIEW intent on the local server's
        // page for prize 3.
        TestHost.tap(PrizeLotteryJobsTest.buttons(row).get(0));
        assertEquals("http://127.0.0.1:18089/detail/prize/3", next(Intent.ACTION_VIEW).getDataString());

        // The result with its consolation coupon: 3 tickets added on the server and the device.
        main.pause();
        // The row's second button opens the result; main is paused first because the result page
        // comes up over it.
        TestHost.tap(PrizeLotteryJobsTest.buttons(row).get(1));
        // The ticket count moves from 0 to 3 only once the coupon is redeemed, and the server's
        // gift list is checked for the same 3.
        assertTrue(TestHost.idleUntil(() -> app.getUserAccount().getTicket() == 3, 10_000));
        assertTrue(PrizeLotteryJobsTest.get("coupon/giftlist/" + uuid).contains("\"ticket\":3}"));
        Intent open = next(ResultActivity.class);
        // Robolectric does not start the intended activity by itself, so the popped intent is
        // built and set up by hand.
        ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, open).setup();
        assertTrue(TestHost.texts(result.get().getWindow().getDecorView()).contains("Flash: tea set (your points: 100, rank 1)"));
        TestHost.screenshot(result.get(), "result-coupon");
        TestHost.tap(TutorialTest.withText(result.get().getWindow().getDecorView(), "OK"));
        assertTrue("OK closes the page", result.get().isFinishing());
        result.pause().stop().destroy();
        // Hands the finished result page's outcome back to main before it resumes, so main can
        // mark the result as opened.
        TestHost.relayResult(activity, open, result.get());
        main.resume();
        assertTrue("badge clears", TestHost.idleUntil(() -> badge(activity).getVisibility() == View.GONE, 10_000));
        // The same text-order test as before, now reversed: the row sits after the heading.
        assertTrue("already read", TestHost.texts(root).indexOf("Flash: tea set") > TestHost.texts(root).indexOf("Results you have opened stay here."));
        // Opened again: the coupon is already redeemed, so the lost result opens without it and the tickets stay.
        PrizeLotteryJobsTest.tab(root, "Already read");
        main.pause();
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowOnScreen(root, "Flash: tea set")).get(1));
        // The wait is not asserted; next() below fails with "not started" if nothing came.
        TestHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        ResultActivity lost = Robolectric.buildActivity(ResultActivity.class, next(ResultActivity.class)).setup().get();
        assertTrue(TestHost.texts(lost.getWindow().getDecorView()).containsAll(Arrays.asList("Not this time", "Flash: tea set (your points: 100, rank 1)")));
        // Still 3 tickets: the second opening redeemed nothing more.
        assertEquals(3, app.getUserAccount().getTicket());
        TestHost.tap(lost.findViewById(R.id.toolbarButton));
        assertTrue(lost.isFinishing());
    }

    /** The launcher activity, with the user's points and tickets handed to the server by the app's sync. */
    static ActivityController<MainActivity> launch(int points, int tickets) throws Exception {
        TestHost.startHost();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        BaseApplication app = (BaseApplication) main.get().getApplication();
        TestHost.idleUntil(() -> TestHost.texts(main.get().getWindow().getDecorView()).contains("Cat on the porch"), 30_000);
        app.getUserAccount().setPoint(points);
        app.getUserAccount().setTicket(tickets);
        PrefStore.getPuzzlePrefs(main.get()).putBoolean("sync_state", true);
        assertTrue(TestHost.idleUntil(() -> !SyncManager.syncIfNeeded(), 20_000));
        return main;
    }

    /**
     * Takes the first TabLayout found in the window and the badge view inside tab 2's custom view;
     * a layout with fewer tabs would throw here.
     */
    static View badge(MainActivity activity) {
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout)
                PrizeLotteryJobsTest.find(activity.getWindow().getDecorView(), com.google.android.material.tabs.TabLayout.class).get(0);
        return tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_badge);
    }

    /**
     * Returns the raw JSON body, so callers match substrings such as "drawn":1 instead of parsing
     * it.
     */
    static String lotteries(String uuid) {
        return fetch("prizes/lotterylist/" + uuid);
    }

    /** A server answer, read where a lambda can't throw. */
    static String fetch(String path) {
        try {
            return PrizeLotteryJobsTest.get(path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST with the UTF-8 JSON body, and the reply is
     * read back whole. getInputStream throws on an error status, so a refused post fails the
     * calling test.
     */
    static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestHost.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The next activity started of the given class, or with the given action (the tutorial's start may come between). */
    static Intent next(Object classOrAction) {
        for (Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (classOrAction.equals(i.getAction())
                    || classOrAction instanceof Class && i.getComponent() != null && i.getComponent().getClassName().equals(((Class<?>) classOrAction).getName())) return i;
        }
        throw new AssertionError("not started: " + classOrAction);
    }

    /** The delivery form with the fields every kind of it requires filled in. */
    static RegistrationFormBinding2 fill(FragmentActivity registration) throws Exception {
        RegistrationFormBinding2 form = form(registration, RegistrationFormBinding2.class);
        form.etBirthday.setText("Hana");
        form.etAddress.setText("Sato");
        form.etIdNumber.setText("30");
        form.etEmail.setText("hana@example.com");
        return form;
    }

    /** The postal fields that the form of a prize sent by post asks for as well. */
    static void address(RegistrationFormBinding2 form, String postcode) {
        form.etPostalCode.setText(postcode);
        form.etReferralCode.setText("2-8 Harbour Lane");
        form.etTaxId.setText("090-1234-5678");
    }

    /** Saves the form, sends it from the confirm page and says yes. */
    static void send(FragmentActivity registration) throws Exception {
        TestHost.tap(form(registration, RegistrationFormBinding2.class).btnSubmitButton);
        TestHost.tap(form(registration, RegistrationBinding2.class).submitButton);
        yes();
    }

    /** Opens the sent form's e-mail change, types the new address, sends it and says yes. */
    static void changeEmail(RegistrationFragmentBinding page, String email) throws Exception {
        TestHost.tap(page.submitButton);
        assertTrue("the e-mail panel opens", TestHost.idleUntil(page.detailPanel::isShown, 5_000));
        page.passwordInput.setText(email);
        TestHost.tap(page.appleButton);
        yes();
    }

    /**
     * Takes the latest dialog and waits until its positive button has been laid out, with width
     * above 0, so the tap lands. The wait is not asserted, so the tap is made either way.
     */
    static void yes() throws Exception {
        View button = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        TestHost.idleUntil(() -> button.getWidth() > 0, 5_000);
        TestHost.tap(button);
    }

    /** The binding of the form page the registration screen shows once it is loaded. */
    static <T extends ViewDataBinding> T form(FragmentActivity activity, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        TestHost.idleUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            ViewDataBinding binding = page == null || page.getView() == null ? null : DataBindingUtil.getBinding(page.getView());
            found[0] = type.isInstance(binding) ? binding : null;
            return found[0] != null;
        }, 10_000);
        assertTrue("shown: " + type.getSimpleName(), found[0] != null);
        return type.cast(found[0]);
    }
}
