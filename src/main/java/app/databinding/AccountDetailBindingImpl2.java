/*
 * Binds the account settings screen's views to an AccountSettingsViewModel, pushing its texts,
 * error messages, mode and loading flag into the views and sending edits and button clicks back to
 * it. Changes arrive two ways: onFieldChange turns each BR property id into one bit of
 * mDirtyFlags, and setAccount marks the whole model dirty. Either path then asks for a rebind.
 * executeBindings takes and clears those bits under the object's lock, re-reads only the getters
 * whose masks match and applies each value to its views. Five inverse listeners copy typed text
 * into the model's setters, and five click listeners all route into onItemClick with a source id
 * from 1 to 5.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevik.BR;

/**
 * Implements the click callback so each PositionClickListener built in the constructor reports
 * back here with the number it was given.
 */
public class AccountDetailBindingImpl2 extends AccountDetailBinding5 implements com.fenrevik.callback.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only views with an id but no binding expression are listed here. accountTitle and
        // accountSubtitle get slots 19 and 20 of the array that mapBindings fills, and the
        // constructor passes them to the superclass as its two CustomTextView arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrevik.R.id.accountTitle, 19);
        sViewsWithIds.put(com.fenrevik.R.id.accountSubtitle, 20);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.fenrevik.view.CustomButton changePasswordButton;
    @NonNull
    private final com.fenrevik.view.CustomButton changeEmailButton;
    @NonNull
    private final com.fenrevik.view.CustomButton deleteConfirmButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final com.fenrevik.view.CustomButton deleteAccountButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public AccountDetailBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is the slot count, indices 0 to 20, and it must cover every index the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AccountDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the loading ObservableBoolean
        // and slot 1 is the view model, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.fenrevik.view.CustomButton) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.fenrevik.view.CustomTextView) bindings[20]
            , (com.fenrevik.view.CustomTextView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.fenrevik.view.CustomTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        // Each view's tag is cleared once the view has been taken from the bindings array.
        this.securityButton.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.newEmailLayout.setTag(null);
        this.emailCurrentPasswordLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.passwordCurrentPasswordLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.changePasswordButton = (com.fenrevik.view.CustomButton) bindings[10];
        this.changePasswordButton.setTag(null);
        this.changeEmailButton = (com.fenrevik.view.CustomButton) bindings[16];
        this.changeEmailButton.setTag(null);
        this.deleteConfirmButton = (com.fenrevik.view.CustomButton) bindings[17];
        this.deleteConfirmButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[18];
        this.progressBar.setTag(null);
        this.deleteAccountButton = (com.fenrevik.view.CustomButton) bindings[3];
        this.deleteAccountButton.setTag(null);
        this.nestedScroll.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.newEmailInput.setTag(null);
        this.emailCurrentPasswordInput.setTag(null);
        this.emailText.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordCurrentPasswordInput.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.fenrevik.callback.PositionClickListener(this, 4);
        // The number given to each listener is the sourceId that onItemClick receives: 1 delete
        // account, 2 change password, 3 security, 4 change email, 5 delete confirm.
        // executeBindings attaches them to their buttons.
        mCallback5 = new com.fenrevik.callback.PositionClickListener(this, 5);
        mCallback1 = new com.fenrevik.callback.PositionClickListener(this, 1);
        mCallback2 = new com.fenrevik.callback.PositionClickListener(this, 2);
        mCallback3 = new com.fenrevik.callback.PositionClickListener(this, 3);
        // This runs after the listeners are built because the first full pass is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 stands for a full pass. Every mask in executeBindings includes it, so
                // it re-reads every getter and also attaches the listeners and text watchers that
                // no other bit touches. It replaces the current bits, including the all-ones
                // starting value, rather than adding to them.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setAccount((com.fenrevik.main.settings.detail.account.AccountSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration: 0 for the loading flag and 1
        // for the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAccount((com.fenrevik.main.settings.detail.account.AccountSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // An ObservableBoolean reports its changes as BR._all, so any flip of the loading flag
        // sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account, int fieldId) {
        // BR._all means the whole model changed and sets 0x2, which every read mask includes. Each
        // named property below sets its own single bit; for example, a BR.password notice sets
        // only 0x80 and later refreshes only passwordInput.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.mode) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.currentPasswordError) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.currentPassword) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.passwordError) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.confirmPasswordError) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.confirmPassword) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.newEmailError) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.newEmail) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Property ids not listed here mark nothing dirty.
        return false;
    }

    @Override
    public void setAccount(@Nullable com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account) {
        // Moves local field 1 to the new model so that its property notices reach onChangeAccount.
        updateRegistration(1, Account);
        this.mAccount = Account;
        synchronized(this) {
            // 0x2 makes the next pass re-read every property of the new model, including its
            // loading object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during the
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, false and 0 and keep those values when Account is null. A
        // null model therefore clears the texts and errors, passes mode 0 to scrollTo and leaves
        // the buttons enabled.
        boolean AccountLoadingGet = false;
        androidx.databinding.ObservableBoolean AccountLoading = null;
        java.lang.String AccountNewEmail = null;
        java.lang.String AccountConfirmPasswordError = null;
        boolean AccountLoadingGetNot = false;
        int AccountMode = 0;
        java.lang.String AccountPasswordError = null;
        java.lang.String AccountEmail = null;
        java.lang.String AccountPassword = null;
        java.lang.String AccountNewEmailError = null;
        java.lang.String AccountCurrentPasswordError = null;
        java.lang.String AccountCurrentPassword = null;
        // The field is read once, so the whole pass works from one model.
        com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account = mAccount;
        java.lang.String AccountConfirmPassword = null;

        // 0x1fff covers bits 0x1 through 0x1000, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each read mask is the property's own bit plus 0x2 and 0x1000. Here 0x800 + 0x2 +
            // 0x1000 = 0x1802, so newEmail is read on a full pass, on a new model or on a newEmail
            // notice, and is skipped otherwise.
            if ((dirtyFlags & 0x1802L) != 0) {
                if (Account != null) {
                    // read Account.newEmail
                    AccountNewEmail = Account.getNewEmail();
                }
            }
            if ((dirtyFlags & 0x1102L) != 0) {
                if (Account != null) {
                    // read Account.confirmPasswordError
                    AccountConfirmPasswordError = Account.getConfirmPasswordError();
                }
            }
            // Loading also answers bit 0x1 because its ObservableBoolean can change without the
            // model sending any notice of its own.
            if ((dirtyFlags & 0x1003L) != 0) {
                if (Account != null) {
                    // read Account.loading
                    AccountLoading = Account.loading;
                }
                // Re-registering here keeps local field 0 pointed at the loading object of the
                // model currently bound, including after a model swap.
                updateRegistration(0, AccountLoading);

                if (AccountLoading != null) {
                    // read Account.loading.get()
                    AccountLoadingGet = AccountLoading.get();
                }
                if((dirtyFlags & 0x1003L) != 0) {
                    if(AccountLoadingGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read !Account.loading.get()
                AccountLoadingGetNot = !AccountLoadingGet;
            }
            if ((dirtyFlags & 0x1042L) != 0) {
                if (Account != null) {
                    // read Account.passwordError
                    AccountPasswordError = Account.getPasswordError();
                }
            }
            if ((dirtyFlags & 0x100aL) != 0) {
                if (Account != null) {
                    // read Account.email
                    AccountEmail = Account.getEmail();
                }
            }
            if ((dirtyFlags & 0x1082L) != 0) {
                if (Account != null) {
                    // read Account.password
                    AccountPassword = Account.getPassword();
                }
            }
            // Mode uses 0x4 + 0x2 + 0x1000 = 0x1006.
            if ((dirtyFlags & 0x1006L) != 0) {
                if (Account != null) {
                    // read Account.mode
                    AccountMode = Account.getMode();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                if (Account != null) {
                    // read Account.newEmailError
                    AccountNewEmailError = Account.getNewEmailError();
                }
            }
            if ((dirtyFlags & 0x1012L) != 0) {
                if (Account != null) {
                    // read Account.currentPasswordError
                    AccountCurrentPasswordError = Account.getCurrentPasswordError();
                }
            }
            if ((dirtyFlags & 0x1022L) != 0) {
                if (Account != null) {
                    // read Account.currentPassword
                    AccountCurrentPassword = Account.getCurrentPassword();
                }
            }
            if ((dirtyFlags & 0x1202L) != 0) {
                if (Account != null) {
                    // read Account.confirmPassword
                    AccountConfirmPassword = Account.getConfirmPassword();
                }
            }
        }
        // Only a full pass attaches the click listeners and text watchers. No other bit changes
        // them, so they stay as set until the next invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Each button gets the listener whose number onItemClick maps to that button's action.
            this.securityButton.setOnClickListener(mCallback3);
            this.changePasswordButton.setOnClickListener(mCallback2);
            this.changeEmailButton.setOnClickListener(mCallback4);
            this.deleteConfirmButton.setOnClickListener(mCallback5);
            this.deleteAccountButton.setOnClickListener(mCallback1);
            // Only the after-change slot is filled, so the inverse listener runs after each edit
            // and writes the new text back to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null,
                    null, null, confirmPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newEmailInput, null,
                    null, null, newEmailInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailCurrentPasswordInput, null,
                    null, null, emailCurrentPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null,
                    null, null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordCurrentPasswordInput, null,
                    null, null, passwordCurrentPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            app.imaging.BindingAdapters.setErrorText(this.confirmPasswordLayout, AccountConfirmPasswordError);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            app.imaging.BindingAdapters.setErrorText(this.newEmailLayout, AccountNewEmailError);
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            app.imaging.BindingAdapters.setErrorText(this.emailCurrentPasswordLayout, AccountCurrentPasswordError);
            // Both current-password layouts show one error, because the email and password forms
            // share a single currentPassword value.
            app.imaging.BindingAdapters.setErrorText(this.passwordCurrentPasswordLayout, AccountCurrentPasswordError);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            app.imaging.BindingAdapters.setErrorText(this.passwordLayout, AccountPasswordError);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            // The three action buttons are disabled while loading is true, and the progress bar's
            // fade follows the same flag.
            this.changePasswordButton.setEnabled(AccountLoadingGetNot);
            this.changeEmailButton.setEnabled(AccountLoadingGetNot);
            this.deleteConfirmButton.setEnabled(AccountLoadingGetNot);
            app.imaging.BindingAdapters.setFade(this.progressBar, AccountLoadingGet);
        }
        if ((dirtyFlags & 0x1006L) != 0) {

            // Refreshed on bit 0x4 as well as on a model swap or a full pass.
            app.imaging.BindingAdapters.scrollTo(this.nestedScroll, AccountMode);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, AccountConfirmPassword);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newEmailInput, AccountNewEmail);
        }
        if ((dirtyFlags & 0x1022L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailCurrentPasswordInput, AccountCurrentPassword);
            // One model value fills both current-password inputs. Text typed in either reaches the
            // other on the next pass that has 0x20, 0x2 or 0x1000 set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordCurrentPasswordInput, AccountCurrentPassword);
        }
        if ((dirtyFlags & 0x100aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, AccountEmail);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, AccountPassword);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener confirmPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the input's current text and hands it to setConfirmPassword. With no model bound,
        // the edit is dropped. The field is initialized during construction, before the first full
        // pass attaches it.
        @Override
        public void onChange() {
            // Inverse of Account.confirmPassword
            //         is Account.setConfirmPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // localize variables for thread safety
            // Account
            com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account = mAccount;
            // Account != null
            boolean AccountJavaLangObjectNull = false;



            AccountJavaLangObjectNull = (Account) != (null);
            if (AccountJavaLangObjectNull) {




                Account.setConfirmPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the new-email input, writing through setNewEmail.
     */
    private androidx.databinding.InverseBindingListener newEmailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Account.newEmail
            //         is Account.setNewEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newEmailInput);
            // localize variables for thread safety
            // Account
            com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account = mAccount;
            // Account != null
            boolean AccountJavaLangObjectNull = false;



            AccountJavaLangObjectNull = (Account) != (null);
            if (AccountJavaLangObjectNull) {




                Account.setNewEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the email form's current-password text through setCurrentPassword.
     */
    private androidx.databinding.InverseBindingListener emailCurrentPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Account.currentPassword
            //         is Account.setCurrentPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailCurrentPasswordInput);
            // localize variables for thread safety
            // Account
            com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account = mAccount;
            // Account != null
            boolean AccountJavaLangObjectNull = false;



            AccountJavaLangObjectNull = (Account) != (null);
            if (AccountJavaLangObjectNull) {




                Account.setCurrentPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the new password through setPassword.
     */
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Account.password
            //         is Account.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // Account
            com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account = mAccount;
            // Account != null
            boolean AccountJavaLangObjectNull = false;



            AccountJavaLangObjectNull = (Account) != (null);
            if (AccountJavaLangObjectNull) {




                Account.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Uses the same setCurrentPassword as the email form's listener, so whichever current-password
     * input was edited last sets the value.
     */
    private androidx.databinding.InverseBindingListener passwordCurrentPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Account.currentPassword
            //         is Account.setCurrentPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordCurrentPasswordInput);
            // localize variables for thread safety
            // Account
            com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account = mAccount;
            // Account != null
            boolean AccountJavaLangObjectNull = false;



            AccountJavaLangObjectNull = (Account) != (null);
            if (AccountJavaLangObjectNull) {




                Account.setCurrentPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Account != null
        boolean AccountJavaLangObjectNull = false;
        // Account
        com.fenrevik.main.settings.detail.account.AccountSettingsViewModel Account = mAccount;


        // sourceId is the number each PositionClickListener was built with. A click while no model
        // is bound, or an id outside 1 to 5, does nothing.
        switch(sourceId) {
            case 1: {
                // Account != null
                AccountJavaLangObjectNull = (Account) != (null);
                if (AccountJavaLangObjectNull) {



                    // Id 1 comes from deleteAccountButton.
                    Account.showDeleteAccountDialog();
                }
                break;
            }
            case 2: {
                // Account != null
                AccountJavaLangObjectNull = (Account) != (null);
                if (AccountJavaLangObjectNull) {



                    // Id 2 comes from changePasswordButton.
                    Account.changePassword();
                }
                break;
            }
            case 3: {
                // Account != null
                AccountJavaLangObjectNull = (Account) != (null);
                if (AccountJavaLangObjectNull) {



                    // Id 3 comes from securityButton.
                    Account.openAccountSecurity();
                }
                break;
            }
            case 4: {
                // Account != null
                AccountJavaLangObjectNull = (Account) != (null);
                if (AccountJavaLangObjectNull) {



                    // Id 4 comes from changeEmailButton.
                    Account.changeEmail();
                }
                break;
            }
            case 5: {
                // Account != null
                AccountJavaLangObjectNull = (Account) != (null);
                if (AccountJavaLangObjectNull) {



                    // Id 5 comes from deleteConfirmButton.
                    Account.showDeleteConfirmation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
