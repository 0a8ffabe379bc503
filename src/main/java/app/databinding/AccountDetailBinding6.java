/*
 * Holds typed references to the views of the account settings layout and inflates that layout into
 * a binding. Both inflate overloads go through ViewDataBinding.inflateInternal, which returns a
 * concrete subclass. That subclass passes the views into the constructor and applies any
 * AccountSettingsViewModel given to setAccount.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.R;
import com.fenrevik.main.settings.detail.account.AccountSettingsViewModel;
import com.fenrevik.view.CustomTextView;

public abstract class AccountDetailBinding6 extends ViewDataBinding {
  @NonNull
  public final TextInputLayout newEmailLayout;

  @NonNull
  public final TextInputEditText newEmailInput;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInputText;

  @NonNull
  public final CustomTextView passwordInput;

  /**
   * Holds the view model for the layout and may be null; it is protected so the subclass that
   * implements setAccount can store it.
   */
  @Bindable
  protected AccountSettingsViewModel account;

  /**
   * The view arguments come in a different order from the field declarations, so a subclass must
   * follow this parameter list rather than field order. _localFieldCount tells the base class how
   * many observables the subclass tracks.
   */
  protected AccountDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout newEmailLayout, TextInputLayout confirmPasswordLayout, TextInputLayout passwordLayout,
      TextInputEditText newEmailInput, TextInputEditText nameInput, CustomTextView passwordInput,
      TextInputEditText passwordInputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newEmailLayout = newEmailLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.newEmailInput = newEmailInput;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.passwordInputText = passwordInputText;
  }

  public abstract void setAccount(@Nullable AccountSettingsViewModel account);

  @NonNull
  public static AccountDetailBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, the usual entry point for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountDetailBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the account layout and casts the binding created for it; the cast throws
    // ClassCastException if that layout's binding is not this type.
    return (AccountDetailBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.settings_account_registration_progress, root, attachToRoot, component);
  }
}
