/*
 * Abstract data-binding base for an account settings screen: it keeps final references to the
 * layout's input fields, their TextInputLayout wrappers, a button, a text view and the scroll
 * container, plus the bound AccountSettingsViewModel. A generated subclass builds it through this
 * constructor and implements setAccount. Callers get an instance from either inflate overload; the
 * three-argument one delegates to the four-argument one with the default binding component. The
 * view fields are final, so after construction only the view model can change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.R;
import com.fenrevik.main.settings.detail.account.AccountSettingsViewModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class AccountDetailBinding5 extends ViewDataBinding {
  @NonNull
  public final CustomButton securityButton;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputLayout newEmailLayout;

  @NonNull
  public final TextInputLayout emailCurrentPasswordLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout passwordCurrentPasswordLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputEditText newEmailInput;

  @NonNull
  public final TextInputEditText emailCurrentPasswordInput;

  @NonNull
  public final CustomTextView emailText;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText passwordCurrentPasswordInput;

  @Bindable
  protected AccountSettingsViewModel mAccount;

  protected AccountDetailBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton securityButton, TextInputLayout confirmPasswordLayout, TextInputLayout newEmailLayout,
      TextInputLayout emailCurrentPasswordLayout, TextInputLayout passwordLayout,
      TextInputLayout passwordCurrentPasswordLayout, CustomTextView timerText, CustomTextView notifyText,
      NestedScrollView nestedScroll, TextInputEditText confirmPasswordInput, TextInputEditText newEmailInput,
      TextInputEditText emailCurrentPasswordInput, CustomTextView emailText, TextInputEditText passwordInput,
      TextInputEditText passwordCurrentPasswordInput) {
    // The superclass must be built first; _localFieldCount tells it how many observable slots the
    // subclass will register for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.securityButton = securityButton;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.newEmailLayout = newEmailLayout;
    this.emailCurrentPasswordLayout = emailCurrentPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.passwordCurrentPasswordLayout = passwordCurrentPasswordLayout;
    this.nestedScroll = nestedScroll;
    this.confirmPasswordInput = confirmPasswordInput;
    this.newEmailInput = newEmailInput;
    this.emailCurrentPasswordInput = emailCurrentPasswordInput;
    this.emailText = emailText;
    this.passwordInput = passwordInput;
    this.passwordCurrentPasswordInput = passwordCurrentPasswordInput;
  }

  /**
   * Implemented by the generated subclass; the parameter is nullable, so passing null to clear the
   * model is a valid call.
   */
  public abstract void setAccount(@Nullable AccountSettingsViewModel account);

  @NonNull
  public static AccountDetailBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDetailBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource, attaches it to root only when attachToRoot is
    // true, and returns the binding created for it, cast to this type.
    return ViewDataBinding.<AccountDetailBinding5>inflateInternal(inflater, R.layout.settings_account_registration_done, root, attachToRoot, component);
  }
}
