/*
 * Backs the account settings screens through data binding. Each bound email or password field is
 * checked in its setter, which stores an error string for that field and notifies the layout of
 * both the value and its error. The actions changePassword, changeEmail and register first run
 * those setters again on the current values, so every field they need is checked. They then send
 * one request through ApiClient and read the plain-string reply: a known error code maps to a
 * message, and a body equal to the submitted email means success. The loading flag is raised
 * before each request and cleared in both callbacks, and on success the router replaces the screen
 * with the next fragment.
 */
package com.fenrevik.main.settings.detail.account;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import com.fenrevik.BR;

import navigation.AccountRouter;

import app.account.AccountLinkFragment;

import auth.login.LoginFragment;

import app.net.ApiClient;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.imaging.Validator;

import user.UserAccount;

import request.AccountRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Every string resource, dialog, tap sound, app instance and toast goes through the activity
 * passed in, so all of them depend on that one activity reference.
 */
public class AccountSettingsViewModel extends BaseObservable {
    private final BaseActivity activity;
    private final AccountRouter router;
    /**
     * Fixed at construction. register() reads it to decide whether the email or the newEmail field
     * is checked and sent.
     */
    private final RegistrationFragment.RegistrationState registrationState;

    /**
     * Set true just before each network request and set false first thing in both onResponse and
     * onFailure, so a bound progress view follows the call that is in flight.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Field labels read once in the constructor and passed to Validator along with the value and
     * the field kind.
     */
    private final String emailHint;
    private final String passwordHint;

    @Bindable
    private String email = "";

    @Bindable
    private String newEmail = "";

    @Bindable
    private String currentPassword = "";

    @Bindable
    private String password = "";

    @Bindable
    private String confirmPassword = "";

    /**
     * One error text per field. The actions treat both null and "" as valid, because
     * TextUtils.isEmpty counts either as empty. These stay null until the matching setter runs.
     */
    @Bindable
    private String emailError;
    @Bindable
    private String currentPasswordError;
    @Bindable
    private String newEmailError;
    @Bindable
    private String passwordError;
    @Bindable
    private String confirmPasswordError;

    public int getMode() {
        return 0;
    }

    /**
     * accountEmail must not be null, since equals is called on it. An empty string leaves email at
     * its default "". A non-empty one is stored directly, without setEmail, so no emailError is
     * computed here.
     */
    AccountSettingsViewModel(BaseActivity activity, AccountRouter aRouter, RegistrationFragment.RegistrationState registerState, String accountEmail) {
        this.activity = activity;
        router = aRouter;
        registrationState = registerState;

        emailHint = activity.getString(R.string.email_label);
        passwordHint = activity.getString(R.string.password_label);

        if (!accountEmail.equals("")) {
            email = accountEmail;
            notifyPropertyChanged(BR.email);
        }
    }

    public String getEmail() {
        return email;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getNewEmailError() {
        return newEmailError;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Every change checks the text again as the Password kind and notifies both the value and its
     * error, so the shown error always matches the current text. This does not check
     * confirmPassword again; the actions do that by calling setConfirmPassword afterwards.
     */
    public void setPassword(String password) {
        Timber.d("setPassword");
        this.password = password;

        passwordError = Validator.validate(this.password, passwordHint, Validator.FieldKind.Password, activity);
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordError);
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public String getConfirmPasswordError() {
        return confirmPasswordError;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getCurrentPasswordError() {
        return currentPasswordError;
    }

    public void setCurrentPassword(String password) {
        this.currentPassword = password;

        // Only checked for being non-empty. An incorrect current password is reported later by the
        // server reply and written into this same error field.
        currentPasswordError = Validator.validate(this.currentPassword, passwordHint, Validator.FieldKind.TextNotEmpty, activity);
        notifyPropertyChanged(BR.currentPassword);
        notifyPropertyChanged(BR.currentPasswordError);
    }

    public void setEmail(String value) {
        this.email = value;

        emailError = Validator.validate(this.email, emailHint, Validator.FieldKind.Email, activity);
        notifyPropertyChanged(BR.email);
        notifyPropertyChanged(BR.emailError);
    }

    public void setNewEmail(String value) {
        this.newEmail = value;

        newEmailError = Validator.validate(this.newEmail, emailHint, Validator.FieldKind.Email, activity);
        notifyPropertyChanged(BR.newEmail);
        notifyPropertyChanged(BR.newEmailError);
    }

    /**
     * Compared with password as it stands right now. For example, password "abc1" with confirm
     * "abc1" gives "", while confirm "abc" gives the mismatch text. A match sets "" rather than
     * null, which isEmpty treats the same.
     */
    public void setConfirmPassword(String value) {
        this.confirmPassword = value;
        notifyPropertyChanged(BR.confirmPassword);

        if (!confirmPassword.equals(password)) {
            confirmPasswordError = activity.getString(R.string.password_mismatch);
        } else {
            confirmPasswordError = "";
        }

        notifyPropertyChanged(BR.confirmPasswordError);
    }

    /**
     * The message is formatted with the current email. Only the positive button leads on to
     * deleteAccount; the negative one just closes the dialog.
     */
    public void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.delete_account_confirm, email));
        builder.setNegativeButton(R.string.delete_account_cancel, null);
        builder.setPositiveButton(R.string.delete_account_ok, (dialog, which) -> onDeleteConfirmed(dialog, which));
        builder.show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        activity.playTapSound();
        deleteAccount();
    }

    /**
     * Builds the success dialog first but shows only the confirmation dialog. The success builder
     * is handed to onMigrationConfirmed and shown later. When that success dialog is dismissed,
     * its listener finishes the activity with result code 2. Cancelling the confirmation shows
     * nothing further and leaves the activity open.
     */
    public void showDeleteAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.data_migration_success);
        builder.setPositiveButton(R.string.data_migration_success_ok, null);
        builder.setOnDismissListener((dialog) -> onDialogDismissed(dialog));

        final AlertDialog.Builder secondDialog = new AlertDialog.Builder(activity);
        secondDialog.setMessage(R.string.data_migration_confirm);
        secondDialog.setNegativeButton(R.string.data_migration_cancel, null);
        secondDialog.setPositiveButton(R.string.data_migration_ok, (dialog, which) -> onMigrationConfirmed(builder, dialog, which));
        secondDialog.show();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        activity.setResult(2);
        activity.finish();
    }

    private void onMigrationConfirmed(final AlertDialog.Builder builder, DialogInterface dialog, int which) {
        // The success dialog is shown only from the wipeLocalData callback. If that callback never
        // runs, neither the tutorial event nor the finishing dismissal happens.
        activity.getAppInstance().wipeLocalData(() -> showMigrationSuccess(builder));
    }

    /**
     * Static because it needs only the builder prepared in showDeleteAccountDialog. The tutorial
     * event is posted before the success dialog is shown.
     */
    private static void showMigrationSuccess(AlertDialog.Builder builder) {
        TutorialEventBus.postEvent(new TutorialNotificationEvent("OnSuccessDataMigration"));
        builder.show();
    }

    /**
     * Each of the three open methods plays the tap sound and pushes a new fragment on top through
     * addFragment. The request callbacks instead use replaceFragment.
     */
    public void openDeviceScreen() {
        activity.playTapSound();

        AccountLinkFragment deviceFragment = AccountLinkFragment.newInstance(false);
        router.addFragment(deviceFragment);
    }

    public void openPrivacyScreen() {
        activity.playTapSound();

        app.account.RegistrationFragment privacyFragment = app.account.RegistrationFragment.newInstance();
        router.addFragment(privacyFragment);
    }

    public void openAccountSecurity() {
        activity.playTapSound();

        LoginFragment loginFragment = LoginFragment.newInstance();
        router.addFragment(loginFragment);
    }

    /**
     * Sends only the current email, addressed by the account uuid. Retrofit's enqueue runs the
     * call in the background and on Android delivers the callbacks on the main thread. That is why
     * they can show messages and swap fragments directly.
     */
    private void deleteAccount() {
        loading.set(true);

        UserAccount account = activity.getAppInstance().getUserAccount();

        AccountRequest request = new AccountRequest();
        request.email = email;

        ApiClient.getApi().deleteAccount(account.getUuid(), request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                loading.set(false);

                // A successful body equal to the sent email counts as deletion. The local account
                // email is then cleared, a deleted_user flag is stored, and the screen is replaced
                // by a registration fragment in the NotYet state. Any other body, including
                // error_email_not_exist, shows the failure message.
                if (response.isSuccessful() && response.body() != null) {
                    switch (response.body()) {
                        case "error_email_not_exist":
                            AppUtils.showMessageRes(activity, R.string.account_delete_failed);
                            break;
                        default:
                            if (response.body().equals(email)) {
                                AppUtils.showMessageRes(activity, R.string.account_deleted);
                                account.setEmail("");

                                PrefStore.getPuzzlePrefs(activity).putBoolean("deleted_user", true);
                                AnalyticsEvents.logEvent(activity, "Account_Deleted");

                                RegistrationFragment registrationFragment = RegistrationFragment.newInstance(RegistrationFragment.RegistrationState.NotYet, "");
                                router.replaceFragment(registrationFragment);

                                notifyPropertyChanged(BR.account);
                            }
                            else {
                                AppUtils.showMessageRes(activity, R.string.account_delete_failed);
                            }
                    }
                } else {
                    Timber.d("deleteAccount error:%s", response.errorBody());

                    // A 503 gets the default message. Every other non-success code, and any
                    // transport failure in onFailure, gets the network status message. The same
                    // split is repeated in the other three requests.
                    if (response.code() == 503) {
                        AppUtils.showDefaultMessage(activity);
                    }
                    else {
                        AppUtils.showNetworkStatus(activity);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Timber.d("deleteAccount failure:%s", t.getMessage());
                loading.set(false);

                AppUtils.showNetworkStatus(activity);
            }
        });
    }

    /**
     * Calling each setter with its own value checks all three fields again and refreshes their
     * error views, so a field the user never touched still shows its error. For example, an empty
     * current password gives a non-empty currentPasswordError, so isValid is false, only the
     * invalid-input message appears, and no request is sent.
     */
    public void changePassword() {
        activity.playTapSound();

        setCurrentPassword(currentPassword);
        setPassword(password);
        setConfirmPassword(confirmPassword);

        boolean isValid = TextUtils.isEmpty(currentPasswordError) && TextUtils.isEmpty(passwordError) && TextUtils.isEmpty(confirmPasswordError);
        if (isValid) {
            loading.set(true);

            UserAccount account = activity.getAppInstance().getUserAccount();

            AccountRequest request = new AccountRequest();
            // The account email identifies the user, the current password authenticates the
            // request, and password is the new value sent as newPassword.
            request.email = email;
            request.password = currentPassword;
            request.newPassword = password;

            ApiClient.getApi().changePassword(account.getUuid(), request).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    loading.set(false);

                    if (response.isSuccessful() && response.body() != null) {
                        switch (response.body()) {
                            case "error_invalid_password":
                                AppUtils.showMessageRes(activity, R.string.invalid_password);
                                // Server rejections are also written into the matching field
                                // error, so the bound field is marked as well as the toast being
                                // shown.
                                passwordError = activity.getString(R.string.invalid_password);
                                notifyPropertyChanged(BR.passwordError);
                                break;
                            case "error_incorrect_password":
                                AppUtils.showMessageRes(activity, R.string.incorrect_password);
                                currentPasswordError = activity.getString(R.string.incorrect_password);
                                notifyPropertyChanged(BR.currentPasswordError);
                                break;
                            case "error_email_not_exist":
                                AppUtils.showMessageRes(activity, R.string.password_change_email_not_exist);
                                break;
                            default:
                                // Success means the server echoes the account email back. A
                                // successful reply whose body is neither a listed error code nor
                                // that email is reported as a failed change.
                                if (response.body().equals(email)) {
                                    AppUtils.showMessageRes(activity, R.string.password_change_success);

                                    AccountFragment accountFragment = AccountFragment.newInstance(null);
                                    router.replaceFragment(accountFragment);

                                    AnalyticsEvents.logEventWithParam(activity, "Account_Password_Change", "Email", email);
                                }
                                else {
                                    AppUtils.showMessageRes(activity, R.string.account_change_failed);
                                }
                        }
                    } else {
                        Timber.d("changePassword error:%s", response.errorBody());

                        if (response.code() == 503) {
                            AppUtils.showDefaultMessage(activity);
                        }
                        else {
                            AppUtils.showNetworkStatus(activity);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Timber.d("changePassword failure:%s", t.getMessage());
                    loading.set(false);

                    AppUtils.showNetworkStatus(activity);
                }
            });
        }
        else {
            AppUtils.showMessageRes(activity, R.string.invalid_input);
        }
    }

    /**
     * Checks only the current password and the new email; the password and confirmation fields
     * play no part here. newEmail, not email, is what goes into request.email.
     */
    public void changeEmail() {
        activity.playTapSound();

        setCurrentPassword(currentPassword);
        setNewEmail(newEmail);

        boolean isValid = TextUtils.isEmpty(currentPasswordError) && TextUtils.isEmpty(newEmailError);
        if (isValid) {
            loading.set(true);

            UserAccount account = activity.getAppInstance().getUserAccount();

            AccountRequest request = new AccountRequest();
            request.email = newEmail;
            request.password = currentPassword;

            ApiClient.getApi().changeEmail(account.getUuid(), request).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    loading.set(false);

                    if (response.isSuccessful() && response.body() != null) {
                        switch (response.body()) {
                            case "error_incorrect_password":
                                AppUtils.showMessageRes(activity, R.string.incorrect_password);

                                currentPasswordError = activity.getString(R.string.incorrect_password);
                                notifyPropertyChanged(BR.currentPasswordError);
                                break;
                            case "error_email_exist":
                                AppUtils.showMessageRes(activity, R.string.email_already_exists);
                                break;
                            case "error_user":
                                AppUtils.showMessageRes(activity, R.string.user_error);
                                break;
                            default:
                                // When the server echoes the new email, both the view model's
                                // email and the stored account switch to it before the account
                                // screen replaces this one. A flag then marks the verification as
                                // pending.
                                if (response.body().equals(newEmail)) {
                                    AppUtils.showMessageRes(activity, R.string.email_change_success);

                                    email = newEmail;
                                    account.setEmail(email);

                                    AccountFragment accountFragment = AccountFragment.newInstance(null);
                                    router.replaceFragment(accountFragment);

                                    PrefStore.getPuzzlePrefs(activity).putBoolean("account_verification_processing", true);
                                    AnalyticsEvents.logEventWithParam(activity, "Account_Email_Change", "Email", email);
                                }
                                else {
                                    AppUtils.showMessageRes(activity, R.string.account_change_failed);
                                }
                        }
                    } else {
                        Timber.d("changeEmail error:%s", response.errorBody());

                        if (response.code() == 503) {
                            AppUtils.showDefaultMessage(activity);
                        }
                        else  {
                            AppUtils.showNetworkStatus(activity);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Timber.d("changeEmail failure:%s", t.getMessage());
                    loading.set(false);

                    AppUtils.showNetworkStatus(activity);
                }
            });
        }
        else {
            AppUtils.showMessageRes(activity, R.string.invalid_input);
        }
    }

    /**
     * The password and confirmation are always checked. Which email field is checked and sent
     * depends on registrationState: NotYet uses email, and any other state uses newEmail.
     */
    public void register() {
        activity.playTapSound();

        setPassword(password);
        setConfirmPassword(confirmPassword);

        boolean isValid;
        if (registrationState == RegistrationFragment.RegistrationState.NotYet) {
            setEmail(email);
            isValid = TextUtils.isEmpty(emailError) && TextUtils.isEmpty(passwordError) && TextUtils.isEmpty(confirmPasswordError);
        } else {
            setNewEmail(newEmail);
            isValid = TextUtils.isEmpty(newEmailError) && TextUtils.isEmpty(passwordError) && TextUtils.isEmpty(confirmPasswordError);
        }

        if (isValid) {
            loading.set(true);

            UserAccount account = activity.getAppInstance().getUserAccount();

            // Final so the callback can compare the reply with whichever email was actually sent,
            // rather than choosing again from the state.
            final AccountRequest request = new AccountRequest();
            request.email = registrationState == RegistrationFragment.RegistrationState.NotYet ? email : newEmail;
            request.password = password;

            ApiClient.getApi().registerAccount(account.getUuid(), request).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    loading.set(false);

                    if (response.isSuccessful() && response.body() != null) {
                        switch (response.body()) {
                            case "error_invalid_password":
                                AppUtils.showMessageRes(activity, R.string.invalid_password);

                                passwordError = activity.getString(R.string.invalid_password);
                                notifyPropertyChanged(BR.passwordError);
                                break;
                            case "error_email_exist":
                                AppUtils.showMessageRes(activity, R.string.email_already_exists);
                                break;
                            case "error_email_not_exist":
                                AppUtils.showMessageRes(activity, R.string.registration_email_not_exist);
                                break;
                            case "error_user":
                                AppUtils.showMessageRes(activity, R.string.user_error);
                                break;
                            default:
                                // Success requires the body to equal the email that was sent. The
                                // account screen then replaces this one and the
                                // verification-pending flag is set, as in changeEmail.
                                if (response.body().equals(request.email)) {
                                    AppUtils.showMessageRes(activity, R.string.registration_success);

                                    router.replaceFragment(AccountFragment.newInstance(null));

                                    PrefStore.getPuzzlePrefs(activity).putBoolean("account_verification_processing", true);
                                    // The analytics parameter is taken from the email field even
                                    // when registration sent newEmail.
                                    AnalyticsEvents.logEventWithParam(activity, "Account_Registration", "Email", email);
                                }
                                else {
                                    AppUtils.showMessageRes(activity, R.string.registration_failed);
                                }
                        }
                    } else {
                        Timber.d("registration error:%s", response.errorBody());

                        if (response.code() == 503) {
                            AppUtils.showDefaultMessage(activity);
                        }
                        else {
                            AppUtils.showNetworkStatus(activity);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    loading.set(false);
                    Timber.d("registration failure:%s", t.getMessage());

                    AppUtils.showNetworkStatus(activity);
                }
            });
        }
        else {
            AppUtils.showMessageRes(activity, R.string.invalid_input);
        }
    }

    /**
     * A callback type with one method that takes no arguments and returns nothing.
     */
    public interface Listener {
        void perform();
    }
}
