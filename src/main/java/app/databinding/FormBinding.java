/*
 * Abstract binding for the sign-up form: a submit button plus name, email and phone fields, each a
 * TextInputLayout wrapping a TextInputEditText, exposed as public final fields. A
 * RegistrationViewModel is held in a bindable slot that subclasses set through setForm. Unlike the
 * other inflate methods here, inflate takes no parent, so the view is created detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import app.account.RegistrationViewModel;

public abstract class FormBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @Bindable
  protected RegistrationViewModel mForm;

  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton submitButton, TextInputLayout nameLayout, TextInputLayout emailLayout,
      TextInputLayout phoneLayout, CustomTextView emailLabel, CustomTextView nameLabel,
      TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
  }

  public abstract void setForm(@Nullable RegistrationViewModel form);

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the caller must add the returned root view to
    // a parent itself.
    return ViewDataBinding.<FormBinding>inflateInternal(inflater, R.layout.settings_account_sign_up, null, false, component);
  }
}
