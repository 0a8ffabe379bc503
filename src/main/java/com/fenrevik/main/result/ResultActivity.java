/*
 * Shows the outcome of a prize draw. start() packs a PrizeItem and an optional Coupon into the
 * intent, and onCreate reads them back and picks Win, Lose or Coupon. It then hosts a
 * ResultFragment for that outcome and logs analytics events. The caller gets RESULT_FIRST_USER
 * when the fragment confirms through finishWithOk, and RESULT_CANCELED when the back button or
 * ResultModel.onBackClick calls finishCanceled. The banner ad in the binding follows the
 * activity's pause, resume and destroy callbacks.
 */
package com.fenrevik.main.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import analytics.AdjustPrizeEvents;
import app.databinding.BannerToolbarBinding;
import app.lottery.model.Coupon;
import app.imaging.AnalyticsEvents;

import java.util.HashMap;

import model.PrizeItem;

public class ResultActivity extends BaseActivity {

    private BannerToolbarBinding binding;

    /**
     * Back button handler: leaving this way always reports cancellation to the caller.
     */
    private void onContinueClick(View v) {
        playTapSound();
        finishCanceled();
    }

    /**
     * Both extras must be Serializable, since onCreate reads them with getSerializableExtra. A
     * null coupon is stored as a null extra and comes back as null.
     */
    public static void start(Activity activity, PrizeItem item, @Nullable Coupon coupon) {
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("prize", item);
        intent.putExtra("coupon", coupon);
        launchActivity(activity, intent, 9);
    }

    /**
     * Called through ResultFragment.apply when the user confirms. RESULT_FIRST_USER lets the
     * caller tell a confirmation apart from RESULT_OK and RESULT_CANCELED.
     */
    public void finishWithOk() {
        setResult(RESULT_FIRST_USER);
        finish();
    }

    public void finishCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrizeItem prize = (PrizeItem)getIntent().getSerializableExtra("prize");
        Coupon coupon = (Coupon)getIntent().getSerializableExtra("coupon");
        // Without a prize there is nothing to show, so the activity closes before any content is
        // set.
        if (prize == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.result_activity);
        binding.backButton.setOnClickListener(this::onContinueClick);

        // A win is always Win. A loss becomes Coupon only when a coupon came along. For example, a
        // losing prize with a coupon gives Coupon, and the same prize without one gives Lose.
        ResultFragment.ResultType type;
        if (!prize.isWin()) {
            type = (coupon == null) ? ResultFragment.ResultType.Lose : ResultFragment.ResultType.Coupon;
        }
        else {
            type = ResultFragment.ResultType.Win;
        }
        ResultFragment fragment = ResultFragment.newInstance(type, prize, coupon);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.result_container, fragment);
        transaction.commit();
        applyBackground();
        // The same parameter map goes to the general "Result" event and to the win- or
        // lose-specific event, with "Result" holding the enum name, such as "Coupon".
        HashMap<String, Object> params = new HashMap<>();
        params.put("Result", type.toString());
        params.put("PrizeID", prize.id);
        params.put("Featured", prize.featured);
        params.put("OneUnit", prize.oneUnit);
        params.put("Flash", prize.flash);
        params.put("Point", prize.point);
        AnalyticsEvents.logEventWithParams(this, "Result", params);
        // Wins and losses each log a second analytics event and a different Adjust call keyed by
        // the prize id.
        if (prize.isWin()) {
            AnalyticsEvents.logEventWithParams(this, "Result_Win", params);
            AdjustPrizeEvents.trackPrizeReceived(this, prize.id);
        }
        else {
            AnalyticsEvents.logEventWithParams(this, "Result_Lose", params);
            AdjustPrizeEvents.trackPrizeClaimed(this, prize.id);
        }

    }

    @Override
    public void onDestroy() {
        // binding stays null when onCreate finished early without a prize
        if (binding != null && binding.bannerAd != null) {
            binding.bannerAd.destroyAd();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner ad while the activity is in the background. onResume resumes it after the
     * superclass call.
     */
    @Override
    public void onPause() {
        if (binding.bannerAd != null) {
            binding.bannerAd.pauseAd();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.bannerAd != null) {
            binding.bannerAd.resumeAd();
        }
    }
}
