/*
 * Loads the entry form for RegistrationActivity and picks the first form fragment to show.
 * loadRegistration branches on the registration type: both coupon types call getCouponEntry with
 * couponCallback, Campaign calls getCampaignEntry, and Lottery calls getLotteryEntry, the last two
 * with profileCallback. Lottery targets whose ids start with "Dummy1" or "Dummy0" are built
 * locally instead. Each path clears loading and passes a fragment to host.showFragment, using
 * Update for a confirmed form and Registration otherwise. registrationData is shared with the
 * activity, which saves and restores it.
 */
package com.fenrevik.main.registration;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.imaging.AppUtils;
import app.net.ApiClient;
import app.userdata.PrizeEntryForm;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationViewModel extends BaseObservable {

    /**
     * Implemented by the hosting activity, which puts the fragment into its container.
     */
    interface FragmentHost {
        void showFragment(Fragment fragment);
    }

    private BaseActivity activity;
    private FragmentHost host;
    private RegistrationFormFragment.RegistrationType registrationType;
    private String shippingType;
    private String targetId;

    /**
     * Observable, so a bound layout sees the change; it is set true at the start of
     * loadRegistration and cleared by every callback outcome and by the local sample path.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean submitting = new ObservableBoolean(false);

    /**
     * Set by the sample path, by profileCallback and by setRegistrationData; the activity saves it
     * in its instance state.
     */
    private PrizeEntryForm registrationData;

    RegistrationViewModel(BaseActivity activity, FragmentHost host, String shippingType, RegistrationFormFragment.RegistrationType registrationType, String targetId) {
        this.activity = activity;
        this.host = host;
        this.registrationType = registrationType;
        this.shippingType = shippingType;
        this.targetId = targetId;
    }

    PrizeEntryForm getRegistrationData() {
        return registrationData;
    }

    /**
     * For Lottery, targetId must not be null, because startsWith is called on it.
     */
    void loadRegistration() {

        loading.set(true);

        // Every endpoint takes the user's UUID as its first argument.
        String userId = activity.getAppInstance().getUserAccount().getUuid();

        switch (registrationType) {
            // Both coupon types share couponCallback.
            case CouponGift:
            case CouponHistory: {
                ApiClient.getApi().getCouponEntry(userId, targetId).enqueue(couponCallback);
                break;
            }
            case Campaign:
                // Campaign shares profileCallback with Lottery, so both use the same form
                // selection and error message.
                ApiClient.getApi().getCampaignEntry(userId, targetId).enqueue(profileCallback);
                break;
            // Because the other three types have their own cases, only Lottery reaches this
            // default.
            default: {
                // Target ids starting with "Dummy1" / "Dummy0" get local sample data instead of an API call
                final boolean isDummy1 = targetId.startsWith("Dummy1");
                final boolean isDummy2 = targetId.startsWith("Dummy0");
                if (isDummy1 || isDummy2) {
                    PrizeEntryForm data = new PrizeEntryForm();
                    // Stored before the fragment is shown so the activity can save it right away.
                    this.registrationData = data;
                    // Chosen to match the callbacks: the confirmed sample opens Update and the
                    // blank one opens Registration.
                    RegistrationFormFragment.FormType formType = null;
                    if (isDummy1) {
                        data.confirmed = 1;
                        data.name = "ダミーのニックネーム";
                        data.lastName = "駄未井";
                        data.firstName = "優座亜";
                        data.comment = "当たって嬉しいです。コメントです。";
                        data.age = "20";
                        data.email = "dummy-email@example.com";
                        data.postcode = "1234567";
                        data.prefecture = "東京都";
                        data.address = "東京都見本区見本町1-2-3 サンプルビル4F";
                        data.phone = "09012345678";
                        data.sex = "f";
                        formType = RegistrationFormFragment.FormType.Update;
                    } else {
                        data.confirmed = 0;
                        formType = RegistrationFormFragment.FormType.Registration;
                    }

                    RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(
                            registrationType,
                            formType,
                            data, shippingType, targetId
                    );
                    host.showFragment(fragment);

                    loading.set(false);
                    // The early return skips the network call, and loading is cleared
                    // synchronously.
                    return;
                }

                ApiClient.getApi().getLotteryEntry(userId, targetId).enqueue(profileCallback);
            }
        }

    }

    void setRegistrationData(PrizeEntryForm data) {
        this.registrationData = data;
    }

    /**
     * loading is cleared first on every outcome so the indicator never stays on after an error.
     */
    private Callback<PrizeEntryForm> profileCallback = new Callback<PrizeEntryForm>() {

        @Override
        public void onFailure(@NonNull Call<PrizeEntryForm> call, @NonNull Throwable t) {
            loading.set(false);
            AppUtils.showMessageRes(activity, R.string.registration_load_error);
        }

        @Override
        public void onResponse(@NonNull Call<PrizeEntryForm> call, @NotNull Response<PrizeEntryForm> response) {
            loading.set(false);
            // A successful status with an empty body counts as a load error.
            if (response.isSuccessful() && response.body() != null) {
                // Kept in the field so onSaveInstanceState can restore it without fetching again.
                registrationData = response.body();
                RegistrationFormFragment.FormType formType = registrationData.isConfirmed() ?
                        RegistrationFormFragment.FormType.Update
                        :
                        RegistrationFormFragment.FormType.Registration;
                RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(registrationType, formType, registrationData, shippingType, targetId);
                host.showFragment(fragment);
            } else {
                AppUtils.showMessageRes(activity, R.string.registration_load_error);
            }
        }
    };

    /**
     * A sent exchange opens the Update form, a gift not yet exchanged (an unconfirmed blank form)
     * the Registration form, as for lottery entries.
     * The body is not stored in registrationData, so after recreation the entry is fetched again.
     * HTTP errors show the network status, the same as transport failures.
     */
    private Callback<PrizeEntryForm> couponCallback = new Callback<PrizeEntryForm>() {

        @Override
        public void onFailure(@NonNull Call<PrizeEntryForm> call, @NonNull Throwable t) {
            loading.set(false);
            AppUtils.showNetworkStatus(activity);
        }

        @Override
        public void onResponse(@NonNull Call<PrizeEntryForm> call, Response<PrizeEntryForm> response) {
            loading.set(false);
            if (response.isSuccessful() && response.body() != null) {
                // This local variable shadows the field, so the field keeps its earlier value.
                PrizeEntryForm registrationData = response.body();
                RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(
                        registrationType,
                        registrationData.isConfirmed() ? RegistrationFormFragment.FormType.Update
                                : RegistrationFormFragment.FormType.Registration,
                        registrationData, shippingType, targetId
                );
                host.showFragment(fragment);
            } else {
                AppUtils.showNetworkStatus(activity);
            }
        }
    };
}
