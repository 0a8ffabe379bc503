/*
 * Runs the winner side of two lotteries against the local test server, using
 * PrizeLotteryResultTest's helpers. One user stakes 10 of 30 points on lotteries 3 and 4, waits
 * for both draws, and checks the Winners tab. openForm then goes from a result row through the
 * result page to the registration form. The parcel form is first refused without a postcode and
 * then sent, its server record is checked, and its e-mail is changed. The e-mail prize's form is
 * sent without postal fields.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** The winner of the server stand-in's flash lotteries sends the delivery form, with a postal address for a parcel only; the winner list shows the prizes. */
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
    public void winnersSendTheFormWithAPostalAddressForAParcelAndWithoutOneForAnEmailPrize() throws Exception {
        TestHost.pastFirstRun();
        // 30 points cover both 10-point applications.
        ActivityController<MainActivity> main = PrizeLotteryResultTest.launch(30, 0);
        MainActivity activity = main.get();
        BaseApplication app = (BaseApplication) activity.getApplication();
        View root = activity.getWindow().getDecorView();
        String uuid = app.getUserAccount().getUuid();
        // The only player on both flash lotteries: a tea set sent by post, a gift card by e-mail.
        assertTrue(PrizeLotteryJobsTest.get("prizes/applyprize/" + uuid + "/3/10").contains("success"));
        assertTrue(PrizeLotteryJobsTest.get("prizes/applyprize/" + uuid + "/4/10").contains("success"));
        // The regex needs two occurrences of "drawn":1 anywhere in the body, one for each lottery;
        // (?s) lets the dot cross line breaks.
        assertTrue("drawn", TestHost.idleUntil(() -> PrizeLotteryResultTest.lotteries(uuid).matches("(?s)(.*\"drawn\":1.*){2}"), 90_000));

        PrizeLotteryJobsTest.showTab(activity, 2);
        assertTrue(TestHost.idleUntil(() -> row(root, "Flash: tea set") != null, 20_000));
        PrizeLotteryJobsTest.tab(root, "Winners");
        assertTrue("the winner list", TestHost.idleUntil(() -> TestHost.texts(root).contains("1 winner(s)"), 20_000));
        // Back to Results, since openForm looks for rows only in the shown list.
        PrizeLotteryJobsTest.tab(root, "Results");

        // The parcel: the form asks for the postal address and refuses to go without it.
        RegistrationActivity parcel = openForm(main, "Flash: tea set");
        RegistrationFormBinding2 form = PrizeLotteryResultTest.fill(parcel);
        form.etName.setText("Hana S.");
        form.etPhone.setText("Thank you!");
        TestHost.tap(form.btnSubmitButton);
        // The refusal text and the postcode error are both read from the activity's resources, so
        // the checks do not hang on wording.
        String refused = parcel.getString(R.string.input_invalid);
        assertTrue("no address: refused", TestHost.idleUntil(() -> TestHost.dialogTexts(parcel).contains(refused), 5_000));
        assertEquals(parcel.getString(R.string.error_postcode_empty), String.valueOf(form.tiPostalCodeLayout.getError()));
        // The refusal dialog is dismissed before the address is added, so send() taps the form and
        // not the dialog.
        PrizeLotteryJobsTest.dialog(parcel).dismiss();
        PrizeLotteryResultTest.address(form, "123-4567");
        PrizeLotteryResultTest.send(parcel);
        // Waiting for this binding shows that the sent form's page came up; it is kept for the
        // e-mail change.
        RegistrationFragmentBinding update = PrizeLotteryResultTest.form(parcel, RegistrationFragmentBinding.class);
        String sent = PrizeLotteryJobsTest.get("registration/winner/" + uuid + "/3");
        assertTrue(sent, sent.contains("\"postcode\":\"123-4567\"") && sent.contains("\"address\":\"2-8 Harbour Lane\"")
                && sent.contains("\"name\":\"Hana S.\"") && sent.contains("\"confirmed\":1"));

        // The update screen takes a new address.
        PrizeLotteryResultTest.changeEmail(update, "hana@example.org");
        // Polled for up to 10 seconds rather than read once.
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryResultTest.fetch("registration/winner/" + uuid + "/3")
                .contains("\"email\":\"hana@example.org\""), 10_000));

        // The e-mail prize: no postal fields, and the form goes without them.
        main.resume();
        RegistrationActivity mail = openForm(main, "Flash: e-gift card");
        RegistrationFormBinding2 card = PrizeLotteryResultTest.fill(mail);
        assertFalse(card.tiPostalCodeLayout.isShown());
        card.etName.setText("Hana S.");
        card.etPhone.setText("Thanks");
        PrizeLotteryResultTest.send(mail);
        PrizeLotteryResultTest.form(mail, RegistrationFragmentBinding.class);
        String mailed = PrizeLotteryJobsTest.get("registration/winner/" + uuid + "/4");
        // The stored postcode is empty, and the e-mail is the one fill() typed.
        assertTrue(mailed, mailed.contains("\"email\":\"hana@example.com\"") && mailed.contains("\"postcode\":\"\"")
                && mailed.contains("\"confirmed\":1"));
    }

    /** The shown list's row with the text, scrolled to as a user does. */
    static View row(View root, String text) {
        for (View list : PrizeLotteryJobsTest.find(root, androidx.recyclerview.widget.RecyclerView.class)) {
            for (int i = 0; list.isShown() && i < ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount(); i++) {
                ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                View row = PrizeLotteryJobsTest.rowWith(list, text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The winner's row, its result page, and the form that page's button opens. */
    private static RegistrationActivity openForm(ActivityController<MainActivity> main, String prize) throws Exception {
        View row = row(main.get().getWindow().getDecorView(), prize);
        TestHost.tap(PrizeLotteryJobsTest.buttons(row).get(1));
        main.pause(); // the result page comes up over the tab
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, PrizeLotteryResultTest.next(ResultActivity.class)).setup().get();
        TestHost.tap(PrizeLotteryJobsTest.buttons(result.getWindow().getDecorView()).get(0));
        return Robolectric.buildActivity(RegistrationActivity.class, PrizeLotteryResultTest.next(RegistrationActivity.class)).setup().get();
    }
}
