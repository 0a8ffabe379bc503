/*
 * Holds the bound state of the account-link form and drives its server calls. submit validates
 * both fields and posts a link request, and a reply that echoes the email counts as linked.
 * "error_user" or "error_email_exist" opens a confirm dialog whose positive button posts a
 * migration request with the same fields. A migration reply that is not a listed error goes, on
 * the serial background executor, to the app instance's requestDialog, which reports through
 * MigrationCallback to a progress dialog. On success the new account's email is sent to the
 * server, and local prefs switch to the new uuid before the host is told.
 */
package app.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.main.settings.detail.account.AccountFragment;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialEventBus;
import com.fenrevik.playabletutorial.TutorialNotificationEvent;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;
import app.imaging.Validator;
import app.net.ApiClient;
import app.notification.NotificationTopics;

import auth.login.LoginFragment;

import navigation.AccountRouter;

import user.UserAccount;

import com.fenrevik.BR;

import request.AccountRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AccountLinkViewModel extends BaseObservable {

    /**
     * Extends the router with one extra event, fired after a migration has finished and the prefs
     * point at the new account.
     */
    interface AccountLinkHost extends AccountRouter {
        void onMigrated();
    }

    /**
     * Implemented in runMigration, where each method posts its dialog work to the UI thread, so
     * the calls may come from any thread; onProgress sets the step count, onProgressStep advances
     * one step and onMigrationResult ends the run.
     */
    public interface MigrationCallback {

        void onProgress(int total);

        void onMigrationResult(boolean success,  UserAccount newAccount, long timePoint);

        void onProgressStep();
    }

    private final AccountLinkHost listener;
    private final BaseActivity   context;

    /**
     * Email and password start empty rather than null so validate can re-run the setters before
     * anything is typed; the error fields start null, which TextUtils.isEmpty treats as no error.
     */
    @Bindable private String  email         = "";
    @Bindable private String  password      = "";
    @Bindable private String  emailError;
    @Bindable private String  passwordError;
    @Bindable private boolean signUpVisible = true;
    /**
     * Set true when a link or migrate request is sent; each response and failure callback of those
     * requests clears it before any branching.
     */
    public final      ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Created on the UI thread by showProgressDialog and afterwards touched only inside
     * runOnUiThread blocks of the migration callback.
     */
    private           ProgressDialog     progressDialog;

    AccountLinkViewModel(BaseActivity context, AccountLinkHost listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Passes the current values back through the setters so fields the user never edited are
     * checked too and their errors show in the form.
     */
    private boolean validate() {
        setEmail(email);
        setPassword(password);
        return TextUtils.isEmpty(getEmailError()) && TextUtils.isEmpty(getPasswordError());
    }

    private void linkAccount() {
        loading.set(true);
        UserAccount account = context.getAppInstance().getUserAccount();
        AccountRequest accountModel = new AccountRequest();
        accountModel.email = email;
        accountModel.password = password;
        // The server answers with a plain string: an error code, or on success the email that was
        // linked.
        ApiClient.getApi().linkAccount(account.getUuid(), accountModel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                loading.set(false);
                // A 2xx reply with a null body falls through to the else branch and, not being
                // 503, shows the network status.
                if (response.isSuccessful() && response.body() != null) {
                    switch (response.body()) {
                        // Both codes lead to the migration confirm dialog, which resends the same
                        // email and password to the migrate endpoint.
                        case "error_user":
                        case "error_email_exist":
                            showConfirmDialog();
                            break;
                        case "error_email_not_exist":
                            if (PlayableTutorialHelper.isTutorialActive(context.getApplication())) {
                                AppUtils.showMessageRes(context, R.string.error_email_not_exist_tutorial);
                            } else {
                                AppUtils.showMessageRes(context, R.string.error_email_not_exist);
                            }
                            break;
                        case "error_link_already":
                            AppUtils.showMessageRes(context, R.string.error_link_already);
                            break;
                        case "error_incorrect_password":
                            AppUtils.showMessageRes(context, R.string.error_incorrect_password);
                            // The error is set directly rather than through Validator, so the next
                            // setPassword call, such as the one in validate, overwrites it.
                            passwordError = context.getString(R.string.error_password_invalid);
                            notifyPropertyChanged(BR.passwordError);
                            break;
                        default:
                            // Success is recognised only by an exact echo of the submitted email:
                            // for email x a body of x links the account, while any other string
                            // shows the unexpected-response message.
                            if (response.body().equals(email)) {
                                AppUtils.showMessageRes(context, R.string.account_linked);
                                // The stored account email is written only when it differs, and
                                // then the settings screen is replaced by the account page.
                                if (!account.getEmail().equals(email)) {
                                    account.setEmail(email);
                                }
                                listener.replaceFragment(AccountFragment.newInstance(null));
                                AnalyticsEvents.logEventWithParam(context, "Account_Link", "Email", email);
                            } else {
                                AppUtils.showMessageRes(context, R.string.error_unexpected_response);
                            }
                    }
                } else {
                    if (response.code() == 503) {
                        AppUtils.showDefaultMessage(context);
                    } else {
                        AppUtils.showNetworkStatus(context);
                    }
                }
            }

            @Override public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                loading.set(false);
                AppUtils.showNetworkStatus(context);
            }
        });
    }

    /**
     * Builds a determinate horizontal bar that the user cannot cancel; it is not shown here, only
     * once onProgress supplies the step count.
     */
    private void createProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getResources().getString(R.string.migration_progress_title));
        progressDialog.setMessage(context.getResources().getString(R.string.migration_progress_message));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    /**
     * Sends the form fields to the migrate endpoint; unlike linking, the reply that carries the
     * flow on is any string that is not one of the listed error codes.
     */
    private void migrateAccount(DialogInterface dialogInterface, int i) {
        loading.set(true);
        UserAccount account = context.getAppInstance().getUserAccount();
        AccountRequest accountModel = new AccountRequest();
        accountModel.email = email;
        accountModel.password = password;
        ApiClient.getApi().migrateAccount(account.getUuid(), accountModel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                loading.set(false);
                if (response.isSuccessful() && response.body() != null) {
                    String migrationResultStatus = response.body();
                    Timber.d("migrate result:%s",migrationResultStatus);
                    switch (migrationResultStatus) {
                        case "error_email_registered":
                            AppUtils.showMessageRes(context, R.string.error_email_registered);
                            break;
                        case "error_email_not_exist":
                            AppUtils.showMessageRes(context, R.string.error_email_not_exist);
                            break;
                        case "error_email_disabled":
                            AppUtils.showMessageRes(context, R.string.error_email_disabled);
                            break;
                        case "error_migration":
                            AppUtils.showMessageRes(context, R.string.error_migration);
                            break;
                        case "error_incorrect_password":
                            AppUtils.showMessageRes(context, R.string.error_incorrect_password);
                            passwordError = context.getString(R.string.error_password_invalid);
                            notifyPropertyChanged(BR.passwordError);
                            break;
                        default:
                            // any other response, "error_user" included, is handed on as the data to migrate
                            hideKeyboard();
                            // Retrofit on Android delivers this callback on the main thread, so
                            // the keyboard is hidden here and the migration moves to the serial
                            // executor, which runs queued tasks one at a time in order.
                            AsyncTask.SERIAL_EXECUTOR.execute(() -> runMigration(migrationResultStatus));
                    }
                } else if (response.code() == 503) {
                    AppUtils.showDefaultMessage(context);
                } else {
                    AppUtils.showNetworkStatus(context);
                }
            }

            @Override public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                loading.set(false);
                AppUtils.showNetworkStatus(context);
            }
        });
    }

    /**
     * Runs on the executor thread: the dialog is only requested here through a post to the UI
     * thread, and the migration itself is handed to the app instance's requestDialog together with
     * this callback.
     */
    private void runMigration(String migrationResult) {
        showProgressDialog();
        context.getAppInstance().requestDialog(migrationResult, new MigrationCallback() {

            public void onProgress(int total) {
                context.runOnUiThread(() -> {
                    // Max is the total step count and progress restarts at zero, so with a total
                    // of 40 the bar reads 10 of 40 after ten onProgressStep calls.
                    progressDialog.setMax(total);
                    progressDialog.setProgress(0);
                    // The dialog is shown only while the activity is not finishing; later steps
                    // still update it either way.
                    if (!context.isFinishing()) {
                        progressDialog.show();
                    }
                });
            }

            @Override
            public void onMigrationResult(boolean success, UserAccount newAccount, long timePoint) {
                // A success flag with a null account counts as failure, which shows the failure
                // message and dismisses the dialog on the UI thread.
                if (success && (newAccount != null)) {
                    // The deleted-user flag is cleared and the new account takes the form's email
                    // before the server update is sent.
                    PrefStore.getPuzzlePrefs(context).putBoolean("deleted_user", false);
                    newAccount.setEmail(email);
                    // The email goes into a hand-built JSON body, so for email x the body is
                    // {"email":"x"}.
                    String res = String.format("{\"email\":\"%s\"}", email);
                    ApiClient.getApi().updateAccount(newAccount.getUuid(), res).enqueue(new Callback<String>() {
                        // These prefs are written on any HTTP response, error codes included,
                        // because Retrofit calls onResponse for those too, and on a failure, as the
                        // data has moved already. The stored uuid is switched to the new account
                        // before the host is told.
                        @Override public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                            PrefStore prefStore = PrefStore.getPuzzlePrefs(context);
                            prefStore.putLong("post_timestamp", timePoint);
                            prefStore.putBoolean("error_user_init", false);
                            prefStore.putString("uuid", newAccount.getUuid());
                            TutorialEventBus.postEvent(new TutorialNotificationEvent("OnSuccessDataMigration"));
                            NotificationTopics.TopicSubscriber.subscribeTopics(newAccount, context.getApplication());
                            context.runOnUiThread(() -> progressDialog.dismiss());
                            if (listener != null) {
                                listener.onMigrated();
                            }
                        }

                        // Reuses the response path with a null response; onResponse never reads
                        // it, so the same prefs, event and host notice follow.
                        @Override public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                            onResponse(call, null);
                        }
                    });
                } else {
                    AppUtils.showMessageRes(context, R.string.error_migration_failed);
                    context.runOnUiThread(() -> progressDialog.dismiss());
                }
            }

            @Override
            public void onProgressStep() {
                context.runOnUiThread(() -> progressDialog.incrementProgressBy(1));
            }
        });
    }

    private void hideKeyboard() {
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showProgressDialog() {
        context.runOnUiThread(this::createProgressDialog);
    }

    /**
     * Cancel only closes the dialog, while Migrate calls migrateAccount with whatever email and
     * password the form holds at that moment.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.migration_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.migrate, (dialogInterface, i) -> migrateAccount(dialogInterface, i));
        alertDialog.show();
    }

    public boolean isSignUpVisible() {
        return signUpVisible;
    }

    /**
     * Adds a LoginFragment through the host, while openLoginScreen below adds a
     * RegistrationFragment.
     */
    public void openSignUpScreen() {
        context.playTapSound();
        listener.addFragment(LoginFragment.newInstance());
    }

    public void openLoginScreen() {
        context.playTapSound();
        listener.addFragment(RegistrationFragment.newInstance());
    }

    /**
     * Every set re-runs the email Validator and notifies both the value and its error, so the
     * error text always matches the last value set.
     */
    public void setEmail(String value) {
        String key = context.getString(R.string.field_email);
        email = value;
        emailError = Validator.validate(value, key, Validator.FieldKind.Email, context);
        notifyPropertyChanged(BR.email);
        notifyPropertyChanged(BR.emailError);
    }

    /**
     * The password is only checked for being non-empty here, while RegistrationViewModel uses the
     * Password field kind.
     */
    public void setPassword(String value) {
        String key = context.getString(R.string.field_password);
        password = value;
        passwordError = Validator.validate(value, key, Validator.FieldKind.TextNotEmpty, context);
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordError);
    }

    /**
     * Linking starts only when both fields pass; otherwise a generic form error is shown and no
     * request is sent.
     */
    public void submit() {
        context.playTapSound();
        if (validate()) {
            linkAccount();
        } else {
            AppUtils.showMessageRes(context, R.string.error_form_invalid);
        }
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getEmailError() {
        return emailError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    /**
     * Sets the flag without notifyPropertyChanged, so a call made after binding does not update a
     * view that is already bound.
     */
    public void hideSignUp() {
        this.signUpVisible = false;
    }

}
