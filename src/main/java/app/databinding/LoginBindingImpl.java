/*
 * Binds a RegistrationViewModel to a form with three text inputs, their error layouts, a submit
 * button and a progress bar. The form and its loading ObservableBoolean are registered as local
 * fields 1 and 0, so their property changes arrive in onFieldChange, which sets one dirty bit per
 * property. executeBindings then re-reads only the values whose masks match and pushes them to the
 * views. The three InverseBindingListeners copy typed text back into the form, making the inputs
 * two-way, and submit clicks reach onItemClick, which calls form.submit().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;

public class LoginBindingImpl extends FormBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Attached to nameInput: on each text change it copies nameInput's text into
     * form.setConfirmPassword, and does nothing while no form is set.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of form.confirmPassword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // form != null
            boolean formJavaLangObjectNull = false;
            // form
            app.account.RegistrationViewModel form = LoginBindingImpl.this.mForm;

            formJavaLangObjectNull = (form) != (null);
            if (formJavaLangObjectNull) {





                form.setConfirmPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to emailInput: copies its text into form.setEmail when a form is set.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of form.email
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // form != null
            boolean formJavaLangObjectNull = false;
            // form
            app.account.RegistrationViewModel form = LoginBindingImpl.this.mForm;

            formJavaLangObjectNull = (form) != (null);
            if (formJavaLangObjectNull) {





                form.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Attached to phoneInput: copies its text into form.setPassword when a form is set.
     */
    private InverseBindingListener confirmListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of form.password
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // form != null
            boolean formJavaLangObjectNull = false;
            // form
            app.account.RegistrationViewModel form = LoginBindingImpl.this.mForm;

            formJavaLangObjectNull = (form) != (null);
            if (formJavaLangObjectNull) {





                form.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    static {
        // Views with layout ids but no binding expression take slots 9 and 10 of the 11-slot array
        // filled by mapBindings.
        viewIds.put(R.id.form_title, 9);
        viewIds.put(R.id.form_footer, 10);
    }

    /**
     * Bits: 0x1 loading changed, 0x2 form replaced or wholly changed, 0x4 emailError, 0x8 email,
     * 0x10 passwordError, 0x20 password, 0x40 confirmError, 0x80 confirmPassword, 0x100 full
     * rebind. Starts as -1 until the constructor's invalidateAll sets it to 0x100.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.FrameLayout container;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public LoginBindingImpl(@Nullable DataBindingComponent cmp, @NonNull View root) {
        this(cmp, root, ViewDataBinding.mapBindings(cmp, root, 11, includes, viewIds));
    }

    private LoginBindingImpl(DataBindingComponent cmp, View root, Object[] objects) {
        // Local field count 2 reserves observer slot 0 for form.loading and slot 1 for the form
        // itself.
        super(cmp, root, 2
                , (CustomButton) objects[7]
                , (com.google.android.material.textfield.TextInputLayout) objects[5]
                , (com.google.android.material.textfield.TextInputLayout) objects[1]
                , (com.google.android.material.textfield.TextInputLayout) objects[3]
                , (com.fenrevik.view.CustomTextView) objects[9]
                , (com.fenrevik.view.CustomTextView) objects[10]
                , (com.google.android.material.textfield.TextInputEditText) objects[6]
                , (com.google.android.material.textfield.TextInputEditText) objects[2]
                , (com.google.android.material.textfield.TextInputEditText) objects[4]
        );
        this.submitButton.setTag(null);
        this.nameLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.container = (android.widget.FrameLayout) objects[0];
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) objects[8];
        this.progressBar.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x100 is set, yet every mask in executeBindings includes 0x100, so a full
            // rebind re-reads every value and also attaches the click listener and text watchers.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setForm((app.account.RegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForm(@Nullable app.account.RegistrationViewModel Form) {
        // Registers the new form in slot 1 so that later property changes on it reach onChangeForm
        // through onFieldChange.
        updateRegistration(1, Form);
        this.mForm = Form;
        synchronized (this) {
            // Bit 0x2 is part of every form-derived mask, so replacing the form refreshes loading,
            // errors and texts together.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the loading observable, 1 is the
        // form; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeForm((app.account.RegistrationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only a whole-object change of the loading observable marks it dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeForm(app.account.RegistrationViewModel Form, int fieldId) {
        // BR._all sets bit 0x2 and so refreshes everything derived from the form; each named
        // property sets only its own bit, and an id not listed returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.emailError) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.email) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.passwordError) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.password) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.confirmError) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.confirmPassword) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String confirmError = null;
        androidx.databinding.ObservableBoolean loading = null;
        boolean loadingBoolean = false;
        java.lang.String confirmPassword = null;
        java.lang.String email = null;
        java.lang.String emailError = null;
        app.account.RegistrationViewModel form = this.mForm;
        java.lang.String password = null;
        boolean formLoadingBoolean = false;
        java.lang.String passwordError = null;

        // 0x1ff covers all nine flag bits, so all of the reads below are skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a change to confirmError alone sets 0x40; 0x40 & 0x142 is non-zero, so
            // confirmError is re-read, while 0x40 misses every other mask and nothing else is
            // fetched.
            if ((dirtyFlags & 0x142L) != 0) {
                if (form != null) {
                    // read form.confirmError
                    confirmError = form.getConfirmError();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (form != null) {
                        // read form.loading
                        loading = form.loading;
                    }
                    // Re-registers slot 0 on the current loading observable whenever the form or
                    // loading changes, so a later toggle sets bit 0x1; with no form, loading is
                    // null and loadingBoolean stays false.
                    updateRegistration(0, loading);


                    if (loading != null) {
                        // read form.loading.get()
                        loadingBoolean = loading.get();
                    }
                if((dirtyFlags & 0x103L) != 0) {
                    if(loadingBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read !form.loading.get()
                    formLoadingBoolean = !loadingBoolean;
            }
            if ((dirtyFlags & 0x106L) != 0) {
                if (form != null) {
                    // read form.emailError
                    emailError = form.getEmailError();
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {
                if (form != null) {
                    // read form.passwordError
                    passwordError = form.getPasswordError();
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                if (form != null) {
                    // read form.email
                    email = form.getEmail();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (form != null) {
                    // read form.confirmPassword
                    confirmPassword = form.getConfirmPassword();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (form != null) {
                    // read form.password
                    password = form.getPassword();
                }
            }
        }
        // Example: loading true disables submitButton, since enabled is !loading, and passes true
        // to setFade for the progress bar; with no form the button is enabled and setFade gets
        // false.
        if ((dirtyFlags & 0x103L) != 0) {

            this.submitButton.setEnabled(formLoadingBoolean);
            app.imaging.BindingAdapters.setFade(this.progressBar, loadingBoolean);
        }
        // The listener and watchers are fixed objects, so they are attached only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x100L) != 0) {

            this.submitButton.setOnClickListener(clickCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmListener);
        }
        // Errors and texts are paired with views as in the listeners above: confirmError and
        // confirmPassword go to nameLayout and nameInput, emailError and email to the email views,
        // passwordError and password to phoneLayout and phoneInput.
        if ((dirtyFlags & 0x142L) != 0) {

            app.imaging.BindingAdapters.setErrorText(this.nameLayout, confirmError);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            app.imaging.BindingAdapters.setErrorText(this.emailLayout, emailError);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            app.imaging.BindingAdapters.setErrorText(this.phoneLayout, passwordError);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, confirmPassword);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, password);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // form != null
        boolean formJavaLangObjectNull = false;
        // form
        app.account.RegistrationViewModel form = this.mForm;


        // The form is read once into a local so the null check and the submit call see the same
        // object; with no form the click does nothing.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {



            form.submit();
        }
    }
}
