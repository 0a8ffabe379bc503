/*
 * Hosts the prize-registration flow. The static starters put the shipping type, prize title,
 * registration type ordinal and target id into the intent. onCreate reads these back and builds a
 * RegistrationViewModel with this activity as its FragmentHost. It then either restores a
 * PrizeEntryForm saved in the instance state or asks the view model to load one. The view model
 * calls showFragment to put a form fragment into the container, and onSaveInstanceState writes the
 * view model's current form back under the key onCreate reads.
 */
package com.fenrevik.main.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.RegistrationActivityBinding;

import app.userdata.PrizeEntryForm;

import app.coupon.ExchangeHistory;
import app.coupon.GiftItem;

import model.CampaignPrize;
import model.PrizeItem;

import java.io.Serializable;

/**
 * Implementing FragmentHost lets the view model swap form fragments into R.id.fragment_container
 * without touching the fragment manager itself.
 */
public class RegistrationActivity extends BaseActivity implements RegistrationViewModel.FragmentHost {

    private RegistrationViewModel viewModel;

    private void onCloseClicked(View view) {
        playTapSound();
        finish();
    }

    /**
     * A CampaignPrize is sent as the Campaign type with its campaignId as the target, and any
     * other prize as Lottery with prize.id.
     */
    public static void startForPrize(Activity context, PrizeItem prize) {

        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("shipping_type", prize.shippingType);
        intent.putExtra("prize_title", prize.title);

        if (prize instanceof CampaignPrize) {
            CampaignPrize campaign = (CampaignPrize) prize;
            // Only the ordinal is stored, and onCreate decodes it with values()[ordinal], so the
            // order of the RegistrationType constants must not change.
            intent.putExtra("registration_type", RegistrationFormFragment.RegistrationType.Campaign.ordinal());
            intent.putExtra("target_id", campaign.campaignId);
        } else {
            intent.putExtra("registration_type", RegistrationFormFragment.RegistrationType.Lottery.ordinal());
            intent.putExtra("target_id", prize.id);
        }

        BaseActivity.launchActivity(context, intent, 16);
    }

    /**
     * Same extras as startForPrize, but the target id is the coupon exchange id and the type is
     * always CouponHistory.
     */
    public static void startForCouponHistory(Activity context, ExchangeHistory exchange) {

        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("shipping_type", exchange.shippingType);
        intent.putExtra("prize_title", exchange.title);
        intent.putExtra("registration_type", RegistrationFormFragment.RegistrationType.CouponHistory.ordinal());
        intent.putExtra("target_id", exchange.couponExchangeId);

        BaseActivity.launchActivity(context, intent, 16);
    }

    /**
     * Coupon gifts use the gift id as the target and the CouponGift type.
     */
    public static void startForCouponGift(Activity context, GiftItem gift) {

        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("shipping_type", gift.shippingType);
        intent.putExtra("prize_title", gift.title);
        intent.putExtra("registration_type", RegistrationFormFragment.RegistrationType.CouponGift.ordinal());
        intent.putExtra("target_id", gift.couponGiftId);

        BaseActivity.launchActivity(context, intent, 16);
    }

    /**
     * Read by RegistrationFormFragment.refresh to build its share message; it is null if the
     * activity was started without the extra.
     */
    public String getPrizeTitle() {
        return getIntent().getStringExtra("prize_title");
    }

    @Override
    public void showFragment(Fragment fragment) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // The replace removes whatever form is in the container and adds no back-stack entry.
        trx.replace(R.id.fragment_container, fragment);
        trx.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String shippingType = getIntent().getStringExtra("shipping_type");
        String targetId = getIntent().getStringExtra("target_id");
        // A missing extra defaults to 0, which is Lottery; an ordinal outside the enum's range
        // makes values()[typeOrdinal] throw ArrayIndexOutOfBoundsException.
        int typeOrdinal = getIntent().getIntExtra("registration_type", 0);
        RegistrationFormFragment.RegistrationType type = RegistrationFormFragment.RegistrationType.values()[typeOrdinal];
        // The activity is passed twice: once as the BaseActivity used for user and message access,
        // and once as the FragmentHost.
        viewModel = new RegistrationViewModel(this, this, shippingType, type, targetId);

        final RegistrationActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.registration_activity);
        binding.backButton.setOnClickListener(this::onCloseClicked);
        binding.setRegistrationFlowModel(viewModel);

        PrizeEntryForm restorableRegistrationData = null;
        // On a first launch savedInstanceState is null, so loadRegistration runs; after recreation
        // a saved form is reused instead of fetched again.
        if (savedInstanceState != null) {
            Serializable data = savedInstanceState.getSerializable("registration_data");
            if (data != null) {
                restorableRegistrationData = (PrizeEntryForm) data;
            }
        }

        if (restorableRegistrationData == null) {
            viewModel.loadRegistration();
        } else {
            // setRegistrationData only stores the form and shows no fragment.
            viewModel.setRegistrationData(restorableRegistrationData);
        }

        applyBackground();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getRegistrationData can be null, for example after the coupon flow or before a load
        // finishes; the key then holds null and the next onCreate loads again.
        outState.putSerializable("registration_data", viewModel.getRegistrationData());
    }
}
