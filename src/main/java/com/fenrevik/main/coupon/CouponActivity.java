/*
 * Hosts the coupon screen. It inflates the layout, places a single coupon pager fragment in the
 * container on first creation, applies the background, and keeps the ad banner in step with the
 * activity lifecycle.
 */
package com.fenrevik.main.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.BannerFrameBinding;

public class CouponActivity extends BaseActivity {

    private BannerFrameBinding binding;

    public static void start(Activity activity) {
        launchActivity(activity, new Intent(activity, CouponActivity.class), 8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.coupon_activity);

        CouponPagerFragment pagerFragment = CouponPagerFragment.newInstance();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // A recreated screen gets its pager back from the saved state: adding one more would pile two up.
        if (savedInstanceState == null) {
            transaction.add(R.id.coupon_container, pagerFragment, "coupon_fragment");
        }
        // The transaction is committed on both paths; after a restore it is simply empty.
        transaction.commit();

        applyBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is released when the activity is destroyed, after the superclass teardown.
        binding.adBanner.destroyAd();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pause and resumed after the superclass
        // resume, so it runs only while the activity is fully active.
        binding.adBanner.pauseAd();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adBanner.resumeAd();
    }

}
