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

/**
 * Abstract binding for the account detail layout. A subclass supplies setAccount and the work of
 * pushing the account model into the views.
 */
public abstract class AccountDetailBinding6 extends ViewDataBinding {
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final CustomTextView titleText;

  @Bindable
  protected AccountSettingsViewModel account;

  /**
   * Each view reference arrives already resolved from the inflated layout and is stored once in a
   * final field.
   */
  protected AccountDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, TextInputLayout nameLayout, TextInputLayout phoneLayout,
      TextInputEditText emailInput, TextInputEditText nameInput, CustomTextView titleText,
      TextInputEditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
  }

  public abstract void setAccount(@Nullable AccountSettingsViewModel account);

  @NonNull
  public static AccountDetailBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using whatever default binding component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountDetailBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for R$layout.u0. When
    // attachToRoot is false, root only supplies layout params.
    return (AccountDetailBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.settings_account_registration_progress, root, attachToRoot, component);
  }
}
