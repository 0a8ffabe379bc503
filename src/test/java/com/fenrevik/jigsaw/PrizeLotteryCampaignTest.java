package com.fenrevik.jigsaw;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void campaignQuizAnsweredAfterThePuzzleIsCleared() throws Exception {
        ActivityController<MainActivity> main = PrizeLotteryResultTest.launch(0, 0);
        MainActivity activity = main.get();
        String uuid = ((BaseApplication) activity.getApplication()).getUserAccount().getUuid();
        View root = activity.getWindow().getDecorView();
        activity.selectTab(1);
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryJobsTest.rowWith(root, "Spring flower set") != null, 20_000));
        PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowWith(root, "Spring flower set")).get(1).performClick();
        assertTrue("the apply dialog", TestHost.idleUntil(() -> shown("Clear the spring puzzle"), 5_000));
        View apply = PrizeLotteryJobsTest.dialog(activity).getWindow().getDecorView();
        PrizeLotteryJobsTest.buttons(apply).get(1).performClick();
        assertTrue("the quiz", TestHost.idleUntil(() -> shown("Which picture was in the puzzle?"), 5_000));
        View quiz = PrizeLotteryJobsTest.dialog(activity).getWindow().getDecorView();
        PrizeLotteryJobsTest.buttons(quiz).get(0).performClick();
        assertTrue("no answer chosen", TestHost.idleUntil(() -> shown("Choose an answer."), 5_000));

        // Answered before the campaign puzzle is cleared: the server refuses it.
        PrizeLotteryJobsTest.find(quiz, com.fenrevik.view.CustomRadioButton.class).get(0).performClick();
        PrizeLotteryJobsTest.buttons(quiz).get(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.idleUntil(() -> shown("You can't apply for this campaign yet."), 10_000));
        assertTrue(PrizeLotteryResultTest.lotteries(uuid).contains("\"campaign\":[]"));

        // The cleared puzzle's progress reaches the server (as the app's campaign sync sends it); the answer is taken.
        PrizeLotteryResultTest.post("campaign/puzzle", "{\"userinfo\":{\"device_uuid\":\"" + uuid
                + "\"},\"puzzles\":[{\"campaign_puzzle_id\":101,\"complete_count\":1}]}");
        PrizeLotteryJobsTest.buttons(quiz).get(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.idleUntil(() -> shown(activity.getString(R.string.apply_result_message)), 10_000));
        assertTrue(PrizeLotteryResultTest.lotteries(uuid).contains("\"campaign_prize_id\":\"1\""));
    }

    static boolean shown(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && TestHost.texts(d.getWindow().getDecorView()).contains(text));
    }
}
