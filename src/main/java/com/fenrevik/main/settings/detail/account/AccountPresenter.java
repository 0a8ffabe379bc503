/*
 * Drives the account screen. It can confirm a one-time code from an incoming link, then fetches
 * the account record for the current user's uuid and tells its navigator which registration screen
 * to show. Verification starts in the constructor, so a link is handled once per presenter, and
 * each verification reply ends in another loadAccount. loadAccount owns the two observable flags
 * bound to the layout: loading is true while a request is out, and retryNeeded marks a failure
 * with no stored email to fall back on. Network callbacks reach the activity, user and navigator
 * through the static accessors at the end.
 */
package com.fenrevik.main.settings.detail.account;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

import app.net.ApiClient;

import user.UserAccount;

import app.account.AccountData;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AccountPresenter {
    /**
     * Implemented by AccountFragment, which puts the chosen fragment on screen.
     */
    interface AccountNavigator {
        void openFragment(Fragment fragment);
    }

    private final BaseActivity activity;
    private final AccountNavigator navigator;
    private final UserAccount user;
    /**
     * Starts true so the screen shows loading until the first loadAccount reply; every loadAccount
     * callback path sets it back to false.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);
    /**
     * Set true only when loadAccount fails and no stored email exists to fall back on.
     */
    public final ObservableBoolean retryNeeded = new ObservableBoolean(false);

    AccountPresenter(BaseActivity activity, AccountNavigator navigator, Uri uri) {
        this.activity = activity;
        this.navigator = navigator;
        this.user = activity.getAppInstance().getUserAccount();

        // Links ending in "verify" or "password" carry a one-time code to confirm
        if (uri != null) {
            String code = uri.getQueryParameter("code");
            String path = uri.getLastPathSegment();
            Timber.d("path:%s", path);

            // Both the last path segment and a code query parameter are required; for example a
            // link ending in /verify?code=ab12 calls verifyRegistration("ab12"), while one ending
            // in /password with no code does nothing and the presenter just waits for loadAccount.
            if (path != null && code != null) {
                if (path.equals("verify")) {
                    verifyRegistration(code);
                    return;
                }

                if (path.equals("password")) {
                    verifyResetPassword(code);
                }
            }
        }
    }

    private void verifyRegistration(String code) {
        // Sends the code and maps the server's plain-string reply to a user message; only a
        // completed verification is logged to analytics, with the code as its parameter.
        ApiClient.getApi().verifyRegistration(code).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String message;

                    switch (response.body()) {
                        case "verify_completed":
                            message = getActivity(AccountPresenter.this).getString(R.string.verifyCompletedMessage);
                            AnalyticsEvents.logEventWithParam(getActivity(AccountPresenter.this), "Account_Verify", "Verification_Code", code);
                            break;

                        case "verify_already":
                            message = getActivity(AccountPresenter.this).getString(R.string.alreadyVerifiedMessage);
                            break;

                        case "verify_expiration":
                            message = getActivity(AccountPresenter.this).getString(R.string.verifyExpiredMessage);
                            break;

                        case "verify_invalid":
                            message = getActivity(AccountPresenter.this).getString(R.string.invalidMessage);
                            break;

                        default:
                            message = getActivity(AccountPresenter.this).getString(R.string.unknownErrorMessage);
                            break;
                    }

                    AppUtils.showMessage(getActivity(AccountPresenter.this), message);

                    // Reloads after any reply, recognised or not, so the registration screen
                    // reflects the new account state.
                    loadAccount();

                } else {
                    Timber.d("verifyRegistration error:%s", response.errorBody());

                    // A 503 status gets the default message; any other error status gets the
                    // network-status message, as does a transport failure in onFailure.
                    if (response.code() == 503)
                        AppUtils.showDefaultMessage(getActivity(AccountPresenter.this));
                    else
                        AppUtils.showNetworkStatus(getActivity(AccountPresenter.this));
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Timber.d("verifyRegistration failure:%s", t.getMessage());
                AppUtils.showNetworkStatus(getActivity(AccountPresenter.this));
            }
        });
    }

    private void verifyResetPassword(String code) {
        // Same flow as verifyRegistration for a password-reset code; its replies use different
        // strings, "verify_already" included, and a completed reset logs an event with no
        // parameter.
        ApiClient.getApi().verifyResetPassword(code).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String message;

                    switch (response.body()) {
                        case "password_complete":
                            message = getActivity(AccountPresenter.this).getString(R.string.passwordResetMessage);
                            AnalyticsEvents.logEvent(getActivity(AccountPresenter.this), "Account_Password_Reset");
                            break;

                        case "verify_already":
                            message = getActivity(AccountPresenter.this).getString(R.string.alreadyVerifiedMessage);
                            break;

                        case "password_invalid":
                            message = getActivity(AccountPresenter.this).getString(R.string.invalidMessage);
                            break;

                        default:
                            message = getActivity(AccountPresenter.this).getString(R.string.unknownErrorMessage);
                            break;
                    }

                    AppUtils.showMessage(getActivity(AccountPresenter.this), message);

                    loadAccount();

                } else {
                    Timber.d("verifyResetPassword error:%s", response.errorBody());

                    if (response.code() == 503)
                        AppUtils.showDefaultMessage(getActivity(AccountPresenter.this));
                    else
                        AppUtils.showNetworkStatus(getActivity(AccountPresenter.this));
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Timber.d("verifyResetPassword failure:%s", t.getMessage());
                AppUtils.showNetworkStatus(getActivity(AccountPresenter.this));
            }
        });
    }

    /**
     * Fetches the account for the user's uuid and picks one of three RegistrationFragment states.
     * On an error response or transport failure it falls back to the Done screen when the user
     * already has a stored email; otherwise it flags a retry and shows a message.
     * AccountFragment.onResume and each verification reply both call it, so several requests may
     * be in flight, and each callback lowers loading when it ends.
     */
    public void loadAccount() {
        loading.set(true);

        ApiClient.getApi().getAccountData(user.getUuid()).enqueue(new Callback<AccountData>() {
            @Override
            public void onResponse(@NonNull Call<AccountData> call, @NonNull Response<AccountData> response) {
                // Without a navigator a successful response is handled by the error branch below.
                if (response.isSuccessful() && response.body() != null && getNavigator(AccountPresenter.this) != null) {
                    retryNeeded.set(false);

                    AccountData result = response.body();
                    Timber.d("getAccountData result:%s", result);

                    Fragment fragment;

                    // An empty email gives NotYet, a non-empty verifyCode gives Progress, and only
                    // an email with an empty verifyCode gives Done; for example email "a@b" with
                    // verifyCode "123" gives Progress.
                    if (result.email.equals(""))
                        fragment = RegistrationFragment.newInstance(RegistrationFragment.RegistrationState.NotYet, result.email);
                    else if (!result.verifyCode.equals(""))
                        fragment = RegistrationFragment.newInstance(RegistrationFragment.RegistrationState.Progress, result.email);
                    else {
                        fragment = RegistrationFragment.newInstance(RegistrationFragment.RegistrationState.Done, result.email);

                        // Only in the Done case is the local user's email synced to the server's
                        // value, overwriting a differing one.
                        if (!getUser(AccountPresenter.this).getEmail().equals(result.email))
                            getUser(AccountPresenter.this).setEmail(result.email);

                        // Stores each linked app's uuid under its own key, which AppLinks reads to
                        // show link state, then clears the account_verification_processing flag.
                        PrefStore prefs = PrefStore.getPuzzlePrefs(getActivity(AccountPresenter.this));
                        prefs.putString("uuid_numpl", result.numplUuid);
                        prefs.putString("uuid_logic", result.logicUuid);
                        prefs.putString("uuid_cross", result.crossUuid);
                        prefs.putString("uuid_link", result.linkUuid);
                        prefs.putString("uuid_coloring", result.coloringUuid);
                        prefs.putString("uuid_jigsaw", result.jigsawUuid);
                        prefs.putString("uuid_slide", result.slideUuid);
                        prefs.putString("uuid_solitaire", result.solitaireUuid);
                        PrefStore.getPuzzlePrefs(getActivity(AccountPresenter.this)).putBoolean("account_verification_processing", false);
                    }

                    navigator.openFragment(fragment);

                } else {
                    Timber.d("getAccountData error:%s", response.errorBody());

                    // Falls back to the Done screen with the locally stored email and leaves
                    // retryNeeded as it was; only with no stored email does the user get the retry
                    // state and a message.
                    if (!StringUtils.isEmpty(getUser(AccountPresenter.this).getEmail()) && getNavigator(AccountPresenter.this) != null) {
                        Fragment fragment = RegistrationFragment.newInstance(RegistrationFragment.RegistrationState.Done, getUser(AccountPresenter.this).getEmail());
                        navigator.openFragment(fragment);
                    } else {
                        retryNeeded.set(true);

                        if (response.code() == 503)
                            AppUtils.showDefaultMessage(getActivity(AccountPresenter.this));
                        else
                            AppUtils.showNetworkStatus(getActivity(AccountPresenter.this));
                    }
                }

                loading.set(false);
            }

            @Override
            public void onFailure(@NonNull Call<AccountData> call, @NonNull Throwable t) {
                Timber.d("getAccountData failure:%s", t.getMessage());

                // Unlike the error-response branch, this fallback also clears retryNeeded.
                if (!StringUtils.isEmpty(getUser(AccountPresenter.this).getEmail()) && getNavigator(AccountPresenter.this) != null) {
                    retryNeeded.set(false);

                    Fragment fragment = RegistrationFragment.newInstance(RegistrationFragment.RegistrationState.Done, getUser(AccountPresenter.this).getEmail());
                    navigator.openFragment(fragment);
                } else {
                    retryNeeded.set(true);
                    AppUtils.showNetworkStatus(getActivity(AccountPresenter.this));
                }

                loading.set(false);
            }
        });
    }

    /**
     * These static accessors let the anonymous Callback classes read this instance's fields
     * through AccountPresenter.this.
     */
    static BaseActivity getActivity(AccountPresenter instance) {
        return instance.activity;
    }

    static AccountNavigator getNavigator(AccountPresenter instance) {
        return instance.navigator;
    }

    static UserAccount getUser(AccountPresenter instance) {
        return instance.user;
    }
}
