/*
 * Walks one campaign prize through the main screen from start to end. The prize row's first button
 * opens the campaign's detail page, and its second button opens the apply dialog and then the
 * quiz. The server refuses the quiz answer until the campaign puzzle's completion is posted to it,
 * and accepts the same answer afterwards. The prize then shows on the lottery tab, whose result
 * page leads to the registration form. The test ends once the server's winner record for this user
 * and prize shows the form as confirmed. Tapping, view searches and server calls come from the
 * other prize tests; shown and lotteryPage are the helpers defined here.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.registration.RegistrationActivity;
import com.fenrevik.main.result.ResultActivity;

import app.databinding.MenuBinding;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The campaign prize of the prize tab: its apply dialog and quiz, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PrizeLotteryCampaignTest {

    /**
     * Runs once after the class's tests, so the server TestHost holds is shut down even on
     * failure.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void campaignQuizAnsweredAfterThePuzzleIsCleared() throws Exception {
        ActivityController<MainActivity> main = PrizeLotteryResultTest.launch(0, 0);
        MainActivity activity = main.get();
        // The device uuid keys every server record read or posted below: the lotteries, the
        // campaign progress and the winner path.
        String uuid = ((BaseApplication) activity.getApplication()).getUserAccount().getUuid();
        View root = activity.getWindow().getDecorView();
        PrizeLotteryJobsTest.showTab(activity, 1);
        // The prize tab's rows load from the server, so the row is awaited before its buttons are
        // used.
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryJobsTest.rowOnScreen(root, "Spring flower set") != null, 20_000));
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowOnScreen(root, "Spring flower set")).get(0));
        // Button 0 starts an ACTION_VIEW intent; next takes that started intent, and its data must
        // be the campaign's detail URL on the test server.
        assertEquals("the detail page", "http://127.0.0.1:18089/detail/campaign/1",
                PrizeLotteryResultTest.next(android.content.Intent.ACTION_VIEW).getDataString());
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowOnScreen(root, "Spring flower set")).get(1));
        assertTrue("the apply dialog", TestHost.idleUntil(() -> shown("Clear the spring puzzle"), 5_000));
        View apply = PrizeLotteryJobsTest.dialog(activity).getWindow().getDecorView();
        // Button 1 of the apply dialog moves on to the quiz, which is a separate dialog, so the
        // open dialog is looked up again below.
        TestHost.tap(PrizeLotteryJobsTest.buttons(apply).get(1));
        assertTrue("the quiz", TestHost.idleUntil(() -> shown("Which picture was in the puzzle?"), 5_000));
        View quiz = PrizeLotteryJobsTest.dialog(activity).getWindow().getDecorView();
        // Sending with no choice made must bring up a prompt instead.
        TestHost.tap(PrizeLotteryJobsTest.buttons(quiz).get(0));
        assertTrue("no answer chosen", TestHost.idleUntil(() -> shown("Choose an answer."), 5_000));

        // Answered before the campaign puzzle is cleared: the server refuses it.
        TestHost.tap(PrizeLotteryJobsTest.find(quiz, com.fenrevik.view.CustomRadioButton.class).get(0));
        TestHost.tap(PrizeLotteryJobsTest.buttons(quiz).get(0));
        // yes() is called after each send of the quiz, before the server's reply is awaited.
        PrizeLotteryResultTest.yes();
        assertTrue(TestHost.idleUntil(() -> shown("You can't apply for this campaign yet."), 10_000));
        // An empty campaign array in the user's lotteries shows the refused answer left no entry
        // on the server.
        assertTrue(PrizeLotteryResultTest.lotteries(uuid).contains("\"campaign\":[]"));

        // The cleared puzzle's progress reaches the server (as the app's campaign sync sends it); the answer is taken.
        PrizeLotteryResultTest.post("campaign/puzzle", "{\"userinfo\":{\"device_uuid\":\"" + uuid
                + "\"},\"puzzles\":[{\"campaign_puzzle_id\":101,\"complete_count\":1}]}");
        // The quiz view from before is reused, with the answer chosen earlier still selected.
        TestHost.tap(PrizeLotteryJobsTest.buttons(quiz).get(0));
        PrizeLotteryResultTest.yes();
        assertTrue(TestHost.idleUntil(() -> shown(activity.getString(R.string.apply_result_message)), 10_000));
        // The accepted answer is stored under campaign prize id 1.
        assertTrue(PrizeLotteryResultTest.lotteries(uuid).contains("\"campaign_prize_id\":\"1\""));

        // The campaign prize shows among the lottery results; its result page opens the campaign's delivery form.
        PrizeLotteryJobsTest.showTab(activity, 2);
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryJobsTest.rowOnScreen(lotteryPage(activity), "Spring flower set") != null, 20_000));
        // The main activity is paused before the row starts the result screen, as a started
        // activity would do to it.
        main.pause();
        // The row's data binding gives direct access to its firstButton, which opens the result
        // page.
        MenuBinding row = DataBindingUtil.findBinding(PrizeLotteryJobsTest.rowOnScreen(lotteryPage(activity), "Spring flower set"));
        TestHost.tap(row.firstButton);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, PrizeLotteryResultTest.next(ResultActivity.class)).setup().get();
        TestHost.tap(PrizeLotteryJobsTest.buttons(result.getWindow().getDecorView()).get(0));
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class,
                PrizeLotteryResultTest.next(RegistrationActivity.class)).setup().get();
        PrizeLotteryResultTest.address(PrizeLotteryResultTest.fill(registration), "100-0003"); // a parcel: sent by post
        PrizeLotteryResultTest.send(registration);
        // The winner record is polled until the form's name and a confirmed value of 1 appear in
        // it; (?s) lets .* run across line breaks.
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryResultTest.fetch("campaign/winner/" + uuid + "/1").matches(
                "(?s).*\"first_name\":\"Hana\".*\"confirmed\":1.*"), 10_000));
    }

    /**
     * Returns the view of the first LotteryFragment2 among the activity's fragments, so row
     * searches stay inside the lottery tab; throws AssertionError when none is attached.
     */
    static View lotteryPage(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.lottery.LotteryFragment2) return f.getView();
        }
        throw new AssertionError("no lottery tab");
    }

    /**
     * True when any dialog is still showing and has the text anywhere in its window;
     * getShownDialogs also keeps dialogs that were dismissed, hence the isShowing check.
     */
    static boolean shown(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && TestHost.texts(d.getWindow().getDecorView()).contains(text));
    }
}
