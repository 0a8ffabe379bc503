/*
 * Binds the settings_reset_password form: it keeps the name, password and confirm input fields
 * with their TextInputLayout wrappers, plus a bindable LoginViewModel. inflate takes no parent,
 * and inflateWithComponent always inflates detached, so the caller must place getRoot() itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import auth.login.LoginViewModel;

public abstract class TextInputFormBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText confirmInput;
    /**
     * Written only through setViewModel in the implementing subclass.
     */
    @Bindable
    protected LoginViewModel viewModel;

    /**
     * formLayout, confirmView and passwordView are accepted but not stored.
     */
    protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout formLayout, TextInputLayout nameLayout, TextInputLayout passwordLayout
        , TextInputLayout confirmLayout, CustomTextView confirmView, CustomTextView passwordView
        , TextInputEditText nameInput, TextInputEditText passwordInput
        , TextInputEditText confirmInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLayout = nameLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
    }
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TextInputFormBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object extraComponent) {
        // With a null parent, the root's XML layout params are not resolved against any parent
        // during inflation.
        return (TextInputFormBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.settings_reset_password, null, false, extraComponent
        );
    }

}
