/*
 * Holds the bound state of the registration form and posts a register request for the current
 * account's uuid. Each setter stores its value, recomputes that field's error and notifies the
 * binding. submit re-runs all three setters so untouched fields are checked, and it sends the
 * request only when every error is empty. A reply equal to the submitted email counts as success,
 * switching the settings screen to the account page and writing a pref, while the listed error
 * codes each show their own message.
 */
package app.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.main.settings.detail.account.AccountFragment;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.imaging.Validator;
import app.net.ApiClient;

import navigation.AccountRouter;

import user.UserAccount;

import com.fenrevik.BR;

import request.AccountRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegistrationViewModel extends BaseObservable {

    private final BaseActivity context;
    private final AccountRouter listener;
    @Bindable private String email    = "";
    @Bindable private String password = "";
    @Bindable private String confirmPassword = "";
    @Bindable private String emailError;
    @Bindable private String passwordError;
    @Bindable private String confirmError;
    /**
     * True from sending the register request until its response or failure callback runs.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    RegistrationViewModel(BaseActivity context, AccountRouter listener) {
        this.context = context;
        this.listener = listener;
    }


    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getConfirmError() {
        return confirmError;
    }

    public String getEmailError() {
        return emailError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    /**
     * The match is checked against the password held now, so a later password edit leaves this
     * error stale until submit re-runs both setters in order; an empty string marks a match and,
     * like the initial null, counts as no error.
     */
    public void setConfirmPassword(String value) {
        confirmPassword = value;
        notifyPropertyChanged(BR.confirmPassword);
        if (!confirmPassword.equals(password)) {
            confirmError = context.getString(R.string.error_password_mismatch);
        } else {
            confirmError = "";
        }
        notifyPropertyChanged(BR.confirmError);
    }

    public void setEmail(String value) {
        String key = context.getString(R.string.field_email);
        email = value;
        emailError = Validator.validate(value, key, Validator.FieldKind.Email, context);
        notifyPropertyChanged(BR.email);
        notifyPropertyChanged(BR.emailError);
    }

    /**
     * Uses the Password field kind, unlike the link form's non-empty check.
     */
    public void setPassword(String value) {
        Timber.d("setPassword");
        String key = context.getString(R.string.field_password);
        password = value;
        passwordError = Validator.validate(value, key, Validator.FieldKind.Password, context);
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordError);
    }

    public void submit() {
        context.playTapSound();
        // The password is set before the confirmation so the mismatch check compares against the
        // current password.
        setPassword(password);
        setConfirmPassword(confirmPassword);
        setEmail(email);
        boolean isFull = TextUtils.isEmpty(emailError) &&
                TextUtils.isEmpty(passwordError) &&
                TextUtils.isEmpty(confirmError);
        if (isFull) {
            loading.set(true);
            UserAccount account = context.getAppInstance().getUserAccount();
            AccountRequest request = new AccountRequest();
            request.email = email;
            request.password = password;
            // As with linking, the server replies with an error code or echoes the email on
            // success.
            ApiClient.getApi().registerAccount(account.getUuid(), request).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    loading.set(false);
                    if (response.isSuccessful() && response.body() != null) {
                        switch (response.body()) {
                            case "error_email_exist":
                                AppUtils.showMessageRes(context, R.string.error_email_exist);
                                break;
                            case "error_email_not_exist":
                                AppUtils.showMessageRes(context, R.string.error_email_not_exist);
                                break;
                            case "error_user":
                                AppUtils.showMessageRes(context, R.string.error_user);
                                break;
                            // The error is set directly, bypassing Validator, so the next
                            // setPassword call replaces it.
                            case "error_invalid_password":
                                AppUtils.showMessageRes(context, R.string.error_password_invalid);
                                passwordError = context.getString(R.string.error_password_invalid);
                                notifyPropertyChanged(BR.passwordError);
                                break;
                            default:
                                // Compared against the email stored in the request, which is the
                                // value that was sent even if the form field has changed since.
                                if (response.body().equals(request.email)) {
                                    AppUtils.showMessageRes(context, R.string.registration_success);
                                    listener.replaceFragment(AccountFragment.newInstance(null));
                                    PrefStore preferences = PrefStore.getPuzzlePrefs(context);
                                    // The account_verification_processing flag is written only on
                                    // this success path, after the page has been replaced.
                                    preferences.putBoolean("account_verification_processing",true);
                                    AnalyticsEvents.logEventWithParam(context, "Account_Registration", "Email", email);
                                } else {
                                    AppUtils.showMessageRes(context, R.string.error_unexpected_response);
                                }
                        }
                    } else {
                        // A 2xx reply with a null body also lands here, logging a null error body
                        // and showing the network status.
                        Timber.d("registration error:%s", response.errorBody());
                        if (response.code() == 503) {
                            AppUtils.showDefaultMessage(context);
                        } else {
                            AppUtils.showNetworkStatus(context);
                        }
                    }
                }

                // Transport failures log the throwable's message and show the network status, just
                // as any non-503 error reply does.
                @Override public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    loading.set(false);
                    Timber.d("registration failure:%s", t.getMessage());
                    AppUtils.showNetworkStatus(context);
                }
            });
        } else {
            AppUtils.showMessageRes(context, R.string.error_form_invalid);
        }
    }
}
