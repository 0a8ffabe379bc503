/*
 * Display model for one gift row. It formats the title, cost and exchange-count strings for data
 * binding, checks the user's ticket balance before starting registration for the gift, and opens
 * the gift's web page in an external viewer.
 */
package com.fenrevik.main.coupon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.main.registration.RegistrationActivity;

import app.imaging.AppUtils;
import app.model.GiftItem;
import user.UserAccount;

import timber.log.Timber;

public class CouponGiftItem {

    private BaseActivity activity;

    public final GiftItem item;
    public final String name;
    public final String costText;
    public final String countText;

    CouponGiftItem(BaseActivity activity, GiftItem item) {
        this.activity = activity;
        this.item = item;
        this.name = item.gift.title;
        // Strings are formatted once here from the gift's ticket cost and exchange count, so later
        // changes to the gift are not reflected.
        this.costText = activity.getString(R.string.coupon_ticket_cost, item.gift.ticket);
        this.countText = this.activity.getString(R.string.coupon_exchange_count, item.gift.exchangeCount);
    }

    public void redeem() {
        Timber.d("couponGiftId:%s", item.gift.couponGiftId);

        UserAccount account = activity.getAppInstance().getUserAccount();

        // A balance equal to the cost is enough. With 5 tickets, a 5-ticket gift proceeds to
        // registration and a 6-ticket gift shows the not-enough-tickets message.
        if ( account.getTicket() < item.gift.ticket ) {
            AppUtils.showMessageRes(activity, R.string.not_enough_tickets);
            return;
        }

        RegistrationActivity.startForCouponGift(activity, item.gift);
    }

    public String getImage() {
        return item.gift.image;
    }

    public void openUrl() {
        Timber.d("couponGiftId:%s url:%s", item.gift.couponGiftId, item.gift.url);

        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(item.gift.url));
        if ( viewIntent != null ) {
            // If no installed app can handle the URL, the failure is only logged and the user sees
            // nothing.
            try {
                activity.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "no activity for url:%s", item.gift.url);
            }
        }
    }

}
