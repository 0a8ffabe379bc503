/*
 * Presenter bound into the result layouts. The constructor computes all display strings once, from
 * the prize, the coupon and the user account. Click handlers route either to the activity or to
 * the attached ResultView. attachView sets the view reference and detachView clears it.
 * onConfirmClick and onRegisterClick check it for null, while onBackClick and openCoupon go
 * straight to the activity.
 */
package com.fenrevik.main.result;

import androidx.annotation.Nullable;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.main.coupon.CouponActivity;
import com.fenrevik.main.registration.RegistrationActivity;

import app.lottery.model.Coupon;

import user.UserAccount;

import model.CampaignPrize;
import model.PrizeItem;

public class ResultModel {

    /**
     * Implemented by ResultFragment, which finishes the activity or saves a share image on
     * request.
     */
    interface ResultView {
        void apply();
        void shareScreenshot();
    }


    /**
     * onBackClick casts this to ResultActivity, so the model must be created with that activity.
     */
    private BaseActivity activity;
    private ResultView view;
    public final PrizeItem prize;
    public final Coupon coupon;
    public final String prizeId;
    public final String title;
    public final String message;
    public final String shareText;
    public final String buttonText;
    public final String ticketText;
    public final String couponText;


    ResultModel(BaseActivity act, PrizeItem prize, @Nullable Coupon coupon) {
        this.activity = act;
        this.prize = prize;
        this.coupon = coupon;
        // Takes the prize's code, not its id.
        this.prizeId = prize.code;
        title = prize.getTitle(act);
        message = act.getString(R.string.result_message, prize.getSummary(act.getResources()));

        // Without a coupon, both ticket texts are empty strings, so bound layouts never receive
        // null.
        if (coupon == null) {
            ticketText = "";
            couponText = "";
        }
        else {
            // Both texts use the same format: one shows the user's current ticket and the other
            // the coupon's ticket.
            UserAccount data = activity.getAppInstance().getUserAccount();
            int res = R.string.ticket_format;
            ticketText = activity.getString(res, data.getTicket());
            couponText = activity.getString(res, coupon.ticket);
        }

        // Campaign prizes get their own button label and a campaign share message; all other
        // prizes use the standard ones.
        if (prize instanceof CampaignPrize) {
            buttonText = act.getString(R.string.result_campaign_button);
            shareText = ((CampaignPrize) prize).getCampaignShareMessage(act);
        }
        else {
            buttonText = act.getString(R.string.result_button);
            shareText = prize.getShareMessage(act);
        }
    }

    public void attachView(ResultView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void onConfirmClick() {
        activity.playTapSound();
        // Copied into a local so that the null check and the call use the same reference, even if
        // detachView runs in between.
        ResultView view = this.view;
        if (view != null) {
            view.apply();
        }
    }

    /**
     * Plays the tap sound and then reports cancellation through the activity, whether or not a
     * view is attached.
     */
    public void onBackClick() {
        activity.playTapSound();
        ((ResultActivity) activity).finishCanceled();
    }

    public void openCoupon() {
        CouponActivity.start(activity);
    }

    /**
     * The screenshot is saved before the registration screen opens. If no view is attached,
     * neither step happens, though the tap sound still plays.
     */
    public void onRegisterClick() {
        activity.playTapSound();
        ResultView view = this.view;
        if (view != null) {
            view.shareScreenshot();
            RegistrationActivity.startForPrize(activity, prize);
        }
    }

    /**
     * Returns the prize's own shareText field, not the shareText computed in the constructor.
     */
    public String getShareText() {
        return prize.shareText;
    }

    public String getImageUrl() {
        return prize.imageUrl;
    }
}
