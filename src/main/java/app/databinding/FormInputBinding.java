/*
 * Base binding for an account login form built from the settings_account_login layout. It exposes
 * the form's three buttons, the email and password layouts and the two inputs as public final
 * fields, and carries a bindable AccountLinkViewModel. Inflating comes first, since setModel is an
 * instance method on the returned binding.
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

import app.account.AccountLinkViewModel;

public abstract class FormInputBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton saveButton;

    @NonNull
    public final CustomButton cancelButton;

    @NonNull
    public final CustomButton deleteButton;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout passwordLabel;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @Bindable
    protected AccountLinkViewModel model;

    /**
     * titleLabel and linkLabel are accepted but not kept, so neither label has a field on this
     * class.
     */
    protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomButton saveButton, CustomButton cancelButton, CustomButton deleteButton,
        TextInputLayout emailLayout, TextInputLayout passwordLabel, CustomTextView titleLabel,
        CustomTextView linkLabel, TextInputEditText emailInput, TextInputEditText passwordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.emailLayout = emailLayout;
        this.passwordLabel = passwordLabel;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    /**
     * Abstract, so a concrete subclass decides how the model is stored and when views refresh.
     */
    public abstract void setModel(@Nullable AccountLinkViewModel model);

    /**
     * Falls back to DataBindingUtil's default component.
     */
    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and the
     * caller must add it to a container. component may be null and is passed straight to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FormInputBinding>inflateInternal(inflater,
            R.layout.settings_account_login, null, false, component);
    }
}
