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

    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void giftExchangedForTickets() throws Exception {
        ActivityController<MainActivity> main = PrizeLotteryResultTest.launch(0, 3);
        MainActivity activity = main.get();
        BaseApplication app = (BaseApplication) activity.getApplication();
        String uuid = app.getUserAccount().getUuid();
        CouponActivity.start(activity);
        ActivityController<CouponActivity> coupons = Robolectric.buildActivity(CouponActivity.class,
                PrizeLotteryResultTest.next(CouponActivity.class)).setup();
        View root = coupons.get().getWindow().getDecorView();
        assertTrue(TestHost.idleUntil(() -> TestHost.texts(root).containsAll(Arrays.asList("3 tickets", "Sticker sheet", "Tote bag")), 10_000));
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowOnScreen(root, "Tote bag")).get(1));
        assertTrue("10 tickets are too many", TestHost.idleUntil(
                () -> TestHost.dialogTexts(coupons.get()).contains("You don't have enough tickets."), 5_000));

        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowOnScreen(root, "Sticker sheet")).get(1));
        ActivityController<RegistrationActivity> registration = Robolectric.buildActivity(RegistrationActivity.class,
                PrizeLotteryResultTest.next(RegistrationActivity.class)).setup();
        PrizeLotteryResultTest.fill(registration.get());
        PrizeLotteryResultTest.send(registration.get());
        assertTrue("tickets spent", TestHost.idleUntil(() -> app.getUserAccount().getTicket() == 0, 10_000));
        assertTrue(PrizeLotteryJobsTest.get("coupon/giftlist/" + uuid).matches(
                "(?s).*\"ticket\":0}.*\"history\":\\[\\{\"coupon_exchange_id\":\"E1\",\"coupon_gift_id\":\"G001\".*"));
        assertTrue(PrizeLotteryJobsTest.get("coupon/exchangedata/" + uuid + "/E1").contains("\"email\":\"hana@example.com\""));

        // Reopened, the history row opens the sent form (its update page), which takes a new address.
        CouponActivity.start(activity);
        View history = PrizeLotteryJobsTest.find(Robolectric.buildActivity(CouponActivity.class, PrizeLotteryResultTest.next(CouponActivity.class))
                .setup().get().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class).get(1);
        PrizeLotteryJobsTest.tab(history.getRootView(), "History");
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryJobsTest.rowOnScreen(history, "Sticker sheet") != null, 10_000));
        TestHost.tap(PrizeLotteryJobsTest.buttons(PrizeLotteryJobsTest.rowOnScreen(history, "Sticker sheet")).get(0));
        RegistrationActivity update = Robolectric.buildActivity(RegistrationActivity.class,
                PrizeLotteryResultTest.next(RegistrationActivity.class)).setup().get();
        RegistrationFragmentBinding page = PrizeLotteryResultTest.form(update, RegistrationFragmentBinding.class);
        PrizeLotteryResultTest.changeEmail(page, "hana@example.org");
        assertTrue(TestHost.idleUntil(() -> PrizeLotteryResultTest.fetch("coupon/exchangedata/" + uuid + "/E1")
                .contains("\"email\":\"hana@example.org\""), 10_000));
    }
}
