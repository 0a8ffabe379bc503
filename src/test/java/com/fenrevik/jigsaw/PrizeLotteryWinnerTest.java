package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.registration.RegistrationActivity;
import com.fenrevik.main.result.ResultActivity;

import app.databinding.RegistrationFormBinding2;
import app.databinding.RegistrationFragmentBinding;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The winner of the server stand-in's flash lottery sends the delivery form; the winner list shows the prize. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PrizeLotteryWinnerTest {
    static {
        System.setProperty("game.server.flash.seconds", "75");
    }

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void winnerSendsTheDeliveryForm() throws Exception {
        ActivityController<MainActivity> main = PrizeLotteryResultTest.launch(20, 0);
        MainActivity activity = main.get();
        BaseApplication app = (BaseApplication) activity.getApplication();
        View root = activity.getWindow().getDecorView();
        String uuid = app.getUserAccount().getUuid();
        assertTrue(PrizeLotteryJobsTest.get("prizes/applyprize/" + uuid + "/3/10").contains("success"));
        assertTrue("drawn", TestHost.idleUntil(() -> PrizeLotteryResultTest.lotteries(uuid).contains("\"drawn\":1"), 90_000));

        PrizeLotteryJobsTest.showTab(activity, 2);
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryJobsTest.rowOnScreen(root, "Flash: tea set") != null, 20_000));
        PrizeLotteryJobsTest.tab(root, "Winners");
        assertTrue("the winner list", TestHost.idleUntil(() -> TestHost.texts(root).contains("1 winner(s)"), 20_000));
        PrizeLotteryJobsTest.tab(root, "Results");
        View row = PrizeLotteryJobsTest.rowOnScreen(root, "Flash: tea set");
        main.pause();
        TestHost.tap(PrizeLotteryJobsTest.buttons(row).get(1));
        // Won: the result page's button opens the delivery form (Registration, then Confirm, then Update).
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, PrizeLotteryResultTest.next(ResultActivity.class)).setup().get();
        TestHost.tap(PrizeLotteryJobsTest.buttons(result.getWindow().getDecorView()).get(0));
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, PrizeLotteryResultTest.next(RegistrationActivity.class)).setup().get();

        RegistrationFormBinding2 form = PrizeLotteryResultTest.fill(registration);
        form.etPhone.setText("Thank you!");
        TestHost.tap(form.btnSubmitButton);
        String refused = registration.getString(R.string.input_invalid);
        assertTrue("no name: refused", TestHost.idleUntil(() -> TestHost.dialogTexts(registration).contains(refused), 5_000));
        assertEquals(registration.getString(R.string.error_name_empty), form.tiNameLayout.getError());
        form.etName.setText("Hana S.");
        PrizeLotteryResultTest.send(registration);
        RegistrationFragmentBinding update = PrizeLotteryResultTest.form(registration, RegistrationFragmentBinding.class);
        String sent = PrizeLotteryJobsTest.get("registration/winner/" + uuid + "/3");
        assertTrue(sent.contains("\"name\":\"Hana S.\"") && sent.contains("\"confirmed\":1"));

        // The update screen takes a new address.
        PrizeLotteryResultTest.changeEmail(update, "hana@example.org");
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryResultTest.fetch("registration/winner/" + uuid + "/3")
                .contains("\"email\":\"hana@example.org\""), 10_000));
    }
}
