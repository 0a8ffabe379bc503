/*
 * Exercises the coupon screen for a user whose balance shows 13 tickets. The first test checks the
 * gift list and balance, refuses a 25-ticket gift, and then exchanges two gifts costing 3 and then
 * 10 tickets through the registration form. It checks the balance and the server's history after
 * each exchange. It then reopens and recreates the screen and updates the second exchange's email
 * from its History row. The second test holds the server's backend lock while it opens and
 * recreates the screen, so the gift list can only fill in the recreated activity. open starts the
 * screen and builds the started activity; exchange drives one gift through its form.
 */
package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;



import java.util.Arrays;

import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.coupon.CouponActivity;
import com.fenrevik.main.registration.RegistrationActivity;

import app.databinding.RegistrationFragmentBinding;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The coupon exchange: gifts, history and the ticket balance from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PrizeLotteryCouponTest {

    /**
     * Runs once after the class's tests, so the server TestHost holds is shut down even on
     * failure.
     */
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void giftsExchangedForTicketsStayListedAfterRecreationAndHistoryUpdatesTheAddress() throws Exception {
        TestHost.pastFirstRun();
        ActivityController<MainActivity> main = PrizeLotteryResultTest.launch(0, 13);
        MainActivity activity = main.get();
        BaseApplication app = (BaseApplication) activity.getApplication();
        // The uuid keys the coupon paths on the server checked below.
        String uuid = app.getUserAccount().getUuid();
        ActivityController<CouponActivity> coupons = open(activity);
        View root = coupons.get().getWindow().getDecorView();
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(root).containsAll(Arrays.asList("13 tickets", "Sticker sheet", "Tote bag")), 10_000));
        // Its state is written out as the system writes it when the app goes to the background.
        android.os.Bundle state = new android.os.Bundle();
        // saveInstanceState fills the bundle; writing it to a Parcel then fails the test if
        // anything in it cannot be parcelled.
        coupons.saveInstanceState(state);
        android.os.Parcel.obtain().writeBundle(state);
        // 25 tickets are too many: refused, nothing opens.
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryWinnerTest.row(root, "Gift card")).get(1));
        // The refusal dialog is dismissed next, so the exchanges after it start with no dialog
        // open.
        assertTrue("25 tickets are too many", TestHost.idleUntil(
                () -> TestHost.dialogTexts(coupons.get()).contains("You don't have enough tickets."), 5_000));
        PrizeLotteryJobsTest.dialog(coupons.get()).dismiss();

        // Two exchanges through the form, both sent by post: 3 then 10 tickets.
        exchange(coupons, "Sticker sheet", "100-0001");
        // 13 − 3 = 10: the account's balance is polled until the first exchange is applied, and
        // the server's gift list must report the same 10.
        assertTrue("tickets spent", TestHost.idleUntil(() -> app.getUserAccount().getTicket() == 10, 10_000));
        assertTrue(PrizeLotteryJobsTest.get("coupon/giftlist/" + uuid).contains("\"ticket\":10}"));
        exchange(coupons, "Tote bag", "100-0002");
        // 10 − 10 = 0 after the second exchange.
        assertTrue("tickets spent", TestHost.idleUntil(() -> app.getUserAccount().getTicket() == 0, 10_000));
        String list = PrizeLotteryJobsTest.get("coupon/giftlist/" + uuid);
        // The history must list E1 for G001 before E2 for G002, in the order the exchanges were
        // made; (?s) lets .* run across lines.
        assertTrue(list, list.matches("(?s).*\"ticket\":0}.*\"history\":\\[\\{\"coupon_exchange_id\":\"E1\",\"coupon_gift_id\":\"G001\".*"
                + "\"coupon_exchange_id\":\"E2\",\"coupon_gift_id\":\"G002\".*"));
        // E2 is the second exchange, the tote bag, so its stored postcode is the one passed to
        // that exchange.
        assertTrue(PrizeLotteryJobsTest.get("coupon/exchangedata/" + uuid + "/E2").contains("\"postcode\":\"100-0002\""));

        // Reopened and turned: both tabs keep their rows; History captions its rows plainly.
        ActivityController<CouponActivity> reopened = open(activity);
        // recreate() rebuilds the activity as a configuration change would; its views are read
        // from the new instance.
        reopened.recreate();
        View turned = reopened.get().getWindow().getDecorView();
        // One RecyclerView per tab, gifts then history; a second pager added on recreation would
        // double the count.
        assertEquals("one pager, not two piled up", 2, PrizeLotteryJobsTest.find(turned, androidx.recyclerview.widget.RecyclerView.class).size());
        View history = PrizeLotteryJobsTest.find(turned, androidx.recyclerview.widget.RecyclerView.class).get(1);
        // Both lists must fill again from the server after the recreate before the History tab is
        // chosen.
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryWinnerTest.row(turned, "Gift card") != null
                && PrizeLotteryJobsTest.rowWith(history, "Tote bag") != null, 10_000));
        PrizeLotteryJobsTest.tab(turned, "History");
        assertTrue(TestHost.texts(PrizeLotteryJobsTest.rowWith(history, "Tote bag")).contains("Exchange record"));
        // The row's first button opens the registration form for that exchange, so its details can
        // be changed.
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowWith(history, "Tote bag")).get(0));
        RegistrationActivity update = Robolectric.buildActivity(RegistrationActivity.class,
                PrizeLotteryResultTest.next(RegistrationActivity.class)).setup().get();
        RegistrationFragmentBinding page = PrizeLotteryResultTest.form(update, RegistrationFragmentBinding.class);
        PrizeLotteryResultTest.changeEmail(page, "hana@example.org");
        // The server's record for E2 is polled until the changed email shows in it.
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryResultTest.fetch("coupon/exchangedata/" + uuid + "/E2")
                .contains("\"email\":\"hana@example.org\""), 10_000));
    }

    @Test
    public void giftsLoadWhenTurnedBeforeTheFirstReply() throws Exception {
        TestHost.pastFirstRun();
        MainActivity activity = PrizeLotteryResultTest.launch(0, 13).get();
        // The server stand-in answers no call while its backend is held: the screen turns before the coupon reply.
        ActivityController<CouponActivity> coupons;
        // Both the open and the recreate run inside the block, so the first activity's coupon
        // request can only be answered after that activity has been replaced.
        synchronized (TestHost.serverBackend()) {
            coupons = open(activity);
            coupons.recreate();
        }
        View turned = coupons.get().getWindow().getDecorView();
        assertTrue("the gift list fills after the turn",
                TestHost.idleUntil(() -> PrizeLotteryWinnerTest.row(turned, "Sticker sheet") != null, 10_000));
    }

    /**
     * Robolectric only records the intent that CouponActivity.start sends, so the activity is
     * built from it by hand and set up.
     */
    private static ActivityController<CouponActivity> open(MainActivity main) {
        CouponActivity.start(main);
        return Robolectric.buildActivity(CouponActivity.class, PrizeLotteryResultTest.next(CouponActivity.class)).setup();
    }

    /** A gift's exchange button, and its form filled in with a postal address and sent. */
    private static void exchange(ActivityController<CouponActivity> coupons, String gift, String postcode) throws Exception {
        // Button 1 of a gift row is the exchange button, the same index the refused Gift card was
        // tapped at.
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryWinnerTest.row(coupons.get().getWindow().getDecorView(), gift)).get(1));
        ActivityController<RegistrationActivity> registration = Robolectric.buildActivity(RegistrationActivity.class,
                PrizeLotteryResultTest.next(RegistrationActivity.class)).setup();
        PrizeLotteryResultTest.address(PrizeLotteryResultTest.fill(registration.get()), postcode);
        PrizeLotteryResultTest.send(registration.get());
        PrizeLotteryResultTest.form(registration.get(), RegistrationFragmentBinding.class);
    }
}
