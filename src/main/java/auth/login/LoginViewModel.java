/*
 * Holds the login form's email, password and confirmation fields for data binding, validates each
 * one as it is set, and sends the credentials to the login API. Each setter stores its value,
 * recomputes the matching error text and notifies the bound views. submit reruns all three setters
 * so that errors appear even for untouched fields, and sends the request only when every error is
 * empty. The server's string reply selects a message, a password error, or closing through the
 * Navigator, and loading stays true while the request is in flight.
 */
package auth.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import com.fenrevik.BR;
import user.UserAccount;
import app.net.ApiClient;
import request.AccountRequest;
import app.imaging.AppUtils;
import app.imaging.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends BaseObservable {

    /**
     * Implemented by the hosting screen; close is called only after a successful login.
     */
    interface Navigator { void close(); }

    @Bindable private String email = "";
    @Bindable private String password = "";
    @Bindable private String confirmPassword = "";
    /**
     * Public and observable, so the layout can bind to it directly without a getter.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    @Bindable private String confirmError;
    @Bindable private String emailError;
    @Bindable private String passwordError;
    /**
     * Field names are looked up once from resources and passed to Validator with each value.
     */
    private String emailLabel;
    private String passwordLabel;
    private Navigator navigator;
    private BaseActivity activity;

    LoginViewModel(BaseActivity activity, Navigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
        emailLabel = activity.getString(R.string.email_label);
        passwordLabel = activity.getString(R.string.password_label);
    }

    public String getEmail() { return email; }

    public String getPassword() { return password; }
    public String getConfirmPassword() { return confirmPassword; }
    public String getConfirmError() { return confirmError; }

    public String getEmailError() { return emailError; }

    public String getPasswordError() { return passwordError; }

    public void submit() {
        activity.playTapSound();

        // Setting each field to its own value forces validation and refreshes the error views
        // before the check below.
        setEmail(email);
        setPassword(password);
        // Runs after setPassword, so the match check compares against the current password.
        setConfirmPassword(confirmPassword);
        boolean valid = true;
        // Null and empty both count as no error, so a field is valid when its error is either one.
        if (!TextUtils.isEmpty(emailError) ||
                !TextUtils.isEmpty(passwordError) ||
                !TextUtils.isEmpty(confirmError))
            valid = false;

        if (valid) {
            loading.set(true);
            // The account's uuid is sent along with the credentials.
            UserAccount user = activity.getAppInstance().getUserAccount();
            AccountRequest authentication = new AccountRequest();
            authentication.email = email;
            authentication.password = password;

            Call<String> call = ApiClient.getApi().login(user.getUuid(), authentication);
            // The request runs asynchronously, and both callbacks reset loading whatever the
            // outcome.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    loading.set(false);
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is a status word. The two known error codes get their own
                        // messages, and any other non-null body, such as an empty string, is
                        // treated as success.
                        switch (response.body()) {
                            case "error_email_not_exist": {
                                AppUtils.showMessageRes(getActivity(), R.string.email_not_exist);
                                break;
                            }

                            case "error_invalid_password": {
                                AppUtils.showMessageRes(getActivity(), R.string.invalid_password);
                                // Also sets the password error, so the field itself shows the
                                // problem as well as the message.
                                passwordError = getActivity().getString(R.string.invalid_password);
                                notifyPropertyChanged(BR.passwordError);
                            }
                            break;

                            default: {
                                AppUtils.showMessageRes(getActivity(), R.string.login_success);
                                if (getNavigator() != null) getNavigator().close();
                            }
                            break;
                        }
                    }
                    else {
                        // A 503 gets the default message. Any other unsuccessful code, or a
                        // successful response with no body, gets the network status message.
                        if(response.code() == 503)
                            AppUtils.showDefaultMessage(getActivity());
                        else
                            AppUtils.showNetworkStatus(getActivity());
                    }
                }
                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    loading.set(false);
                    AppUtils.showNetworkStatus(getActivity());
                }
            });
        }
        else
            AppUtils.showMessageRes(activity, R.string.fix_errors_message);
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        notifyPropertyChanged(BR.confirmPassword);

        // The comparison uses the password as it is now, so a later password change does not
        // update this error until the confirmation is set again.
        if(!this.confirmPassword.equals(password))
            confirmError = activity.getString(R.string.passwords_do_not_match);
        else
            confirmError = "";

        notifyPropertyChanged(BR.confirmError);
    }

    public void setEmail(String email) {
        this.email = email;
        // The error is computed before the notifications, so views that read emailError see the
        // new value.
        emailError = Validator.validate(email, emailLabel, Validator.FieldKind.Email, activity);
        notifyPropertyChanged(BR.email);
        notifyPropertyChanged(BR.emailError);
    }

    public void setPassword(String password) {
        this.password = password;
        passwordError = Validator.validate(password, passwordLabel, Validator.FieldKind.Password, activity);
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordError);
    }

    private BaseActivity getActivity() { return activity; }
    private Navigator getNavigator() { return navigator; }
}
