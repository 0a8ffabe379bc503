/*
 * Hosts one settings detail screen chosen by the DetailType ordinal in the launch Intent. It shows
 * that screen's title in the toolbar binding and places the matching fragment in
 * R.id.fragmentContainer. Callers go through start or startWithUri, which write the ordinal and an
 * optional link Uri that onCreate reads back. As the AccountRouter it swaps fragments for child
 * screens, raising the shared LoadingViewModel flag for each swap and lowering it 300 ms later.
 * The back button walks back through added fragments before closing the activity, and the ad
 * banner follows the pause, resume and destroy callbacks.
 */
package com.fenrevik.main.settings.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import navigation.AccountRouter;
import loading.LoadingViewModel;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.main.settings.detail.account.AccountFragment;

import app.databinding.ToolbarBaseBinding;

import notification.NotificationFragment;

import app.account.AccountLinkFragment;

import document.DocumentFragment;

public class SettingsDetailActivity extends BaseActivity implements AccountRouter {
    /**
     * Order matters: each value's ordinal is what travels in the Intent, so reordering values
     * changes which screen an already-built Intent opens.
     */
    public enum DetailType {
        Notification, Account, Login, Agreement, Policy
    }

    public enum DocumentType {
        Agreement, Policy
    }

    private ToolbarBaseBinding binding;
    private LoadingViewModel viewModel;

    private void finishTransitionAdd() {
        viewModel.loading.set(false);
    }

    private void finishTransitionReplace() {
        viewModel.loading.set(false);
    }

    /**
     * Closes the activity only when no added fragment is left and otherwise pops the newest entry,
     * so after two addFragment calls it takes three taps to leave.
     */
    private void onBackClicked(View v) {
        playTapSound();

        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }

    public static void start(Activity caller, DetailType type) {
        startWithUri(caller, type, null);
    }

    /**
     * The Uri may be null, as start passes; onCreate hands it only to the Account screen.
     */
    public static void startWithUri(Activity caller, DetailType type, Uri uri) {
        Intent i = new Intent(caller, SettingsDetailActivity.class);
        i.putExtra("settings_detail_type", type.ordinal());
        i.putExtra("settings_detail_uri", uri);
        launchActivity(caller, i, 6);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        viewModel.loading.set(true);

        // Clears every back-stack entry first, so the new fragment becomes the base screen and the
        // back button then closes the activity.
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();

        // The flag is lowered on a timer rather than when the transaction finishes; addFragment
        // uses the same 300 ms delay.
        new Handler().postDelayed(this::finishTransitionReplace, 300);
    }

    @Override
    public void addFragment(Fragment fragment) {
        viewModel.loading.set(true);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Recording the transaction lets onBackClicked pop back to the previous fragment.
        ft.addToBackStack(null);
        ft.commit();

        new Handler().postDelayed(this::finishTransitionAdd, 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports a cancel to the caller unless some later code sets another result.
        setResult(Activity.RESULT_CANCELED);

        viewModel = new LoadingViewModel();
        binding = DataBindingUtil.setContentView(this, R.layout.settings_detail_activity);
        binding.setViewModel(viewModel);

        binding.backButton.setOnClickListener(this::onBackClicked);

        // A missing extra falls back to ordinal 0, the Notification screen; an ordinal outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        DetailType type = DetailType.values()[getIntent().getIntExtra("settings_detail_type", 0)];
        Uri uri = getIntent().getParcelableExtra("settings_detail_uri");
        // The link is removed after reading so that later reads of this Intent find no link and
        // its one-time code is not handed on again.
        getIntent().removeExtra("settings_detail_uri");

        Fragment fragment;
        switch (type) {
            case Notification:
                fragment = NotificationFragment.newInstance();
                binding.titleText.setText(R.string.notificationTitle);
                break;

            case Account:
                fragment = AccountFragment.newInstance(uri);
                binding.titleText.setText(R.string.accountTitle);
                break;

            case Login:
                fragment = AccountLinkFragment.newInstance(true);
                binding.titleText.setText(R.string.loginTitle);
                break;

            case Agreement:
                fragment = DocumentFragment.newInstance(DocumentType.Agreement);
                binding.titleText.setText(R.string.agreementTitle);
                break;

            case Policy:
                fragment = DocumentFragment.newInstance(DocumentType.Policy);
                binding.titleText.setText(R.string.policyTitle);
                break;

            default:
                return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, fragment);
        ft.commit();

        applyBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.adBanner.destroyAd();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume, so the
        // two mirror each other.
        binding.adBanner.pauseAd();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adBanner.resumeAd();
    }
}
