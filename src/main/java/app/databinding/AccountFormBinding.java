/*
 * Binds an account-settings form to an AccountSettingsViewModel: text values, error messages and
 * the loading state flow into the views, and edited text flows back through inverse listeners. A
 * long bitmask named dirtyFlags records what changed. The change callbacks and setAccount set bits
 * and schedule a rebind. executeBindings takes a snapshot of the mask, clears it, and refreshes
 * only the views whose bits are set. Bit 0x200 is the invalidate-all bit and is part of every
 * mask, so a full rebind refreshes everything and also wires the submit click and the text
 * watchers. A click on the submit button reaches the view model's register call through
 * onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.BR;
import app.imaging.BindingAdapters;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.main.settings.detail.account.AccountSettingsViewModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

/**
 * The input layouts, edit texts and account field come from the superclass. Implementing the click
 * callback lets one PositionClickListener forward submit clicks back into this binding.
 */
public class AccountFormBinding extends AccountDetailBinding6
    implements PositionClickListener.ItemClickCallback {

    /**
     * Passed to mapBindings along with viewIdMap; null means the layout declares no included
     * layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final CustomButton submitButton;

    @NonNull
    private final ProgressBar progressBar;

    @Nullable
    private final View.OnClickListener submitClickListener;

    /**
     * Starts with all bits set, and invalidateAll in the constructor then replaces it with 0x200.
     */
    private long dirtyFlags = -1;

    public AccountFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array. The private constructor casts each slot by index, so
        // the slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private AccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for the loading ObservableBoolean and slot 1
        // for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[2]
                , (TextInputLayout) bindings[4]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[3]
                , (CustomTextView) bindings[1]
                , (TextInputEditText) bindings[5]
                );

        // Clears the layout tags that mapBindings used to find each view.
        this.confirmPasswordLayout.setTag(null);
        this.newEmailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (CustomButton) bindings[8];
        this.submitButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.nameInput.setTag(null);
        this.newEmailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordInputText.setTag(null);
        setRootTag(root);
        // Created once with source id 1; each click calls back into onItemClick.
        submitClickListener = new PositionClickListener(this, 1);
        // Runs last so the first pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200 alone satisfies every mask tested in
                // executeBindings.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that every writer of dirtyFlags uses.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is accepted. Any other id returns false so the caller knows
        // this layout lacks it, and a wrong object type fails at the cast.
        if (BR.viewModel == variableId) {
            setAccount((AccountSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onLoadingFlagChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onAccountFieldChange((AccountSettingsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingFlagChange(ObservableBoolean AccountLoadingFlag, int fieldId) {
        // The loading flag has one property, so only a whole-object notification marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountFieldChange(AccountSettingsViewModel AccountField, int fieldId) {
        // A whole-object change sets 0x2, which is in every view-model mask, so every property is
        // read again. Each named property sets its own bit, and unknown ids return false without
        // scheduling work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.newEmailError) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.newEmail) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.passwordError) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.confirmPasswordError) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.confirmPassword) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAccount(@Nullable AccountSettingsViewModel Account) {
        // Moves the slot-1 listener from the old view model to the new one; a null argument leaves
        // nothing observed in that slot.
        updateRegistration(1, Account);
        this.account = Account;
        synchronized(this) {
            // Bit 0x2 forces every property of the new view model to be read on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits and are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The defaults apply when account is null: empty text and errors, not loading, so the
        // button is enabled and the progress bar is faded out.
        String accountConfirmPasswordError = null;
        ObservableBoolean accountLoading = null;
        String accountEmailError = null;
        boolean accountLoadingBooleanFalse = false;
        boolean accountLoadingBooleanTrue = false;
        AccountSettingsViewModel account = this.account;
        String accountNewEmail = null;
        String accountPasswordError = null;
        String accountEmail = null;
        String accountConfirmPassword = null;
        String accountPassword = null;

        // Example: if only email changed, dirtyFlags is 0x4. It passes 0x3ff and 0x206 but no
        // other mask, so only the email value is read and only its view is updated.
        if ((dirtyFlags & 0x3ffL) != 0) {
                if ((dirtyFlags & 0x212L) != 0) {
                        if (account != null) {
                            accountNewEmail = account.getNewEmail();
                        }
                }
                if ((dirtyFlags & 0x282L) != 0) {
                        if (account != null) {
                            accountConfirmPasswordError = account.getConfirmPasswordError();
                        }
                }
                // Fires when the loading flag itself toggled (0x1), when the view model was
                // replaced (0x2) or on a full invalidation.
                if ((dirtyFlags & 0x203L) != 0) {
                        if (account != null) {
                            accountLoading = account.loading;
                        }
                        // Re-registers slot 0 to the current loading observable so that later
                        // toggles reach onLoadingFlagChange. With a null account nothing stays
                        // registered there.
                        updateRegistration(0, accountLoading);
                        if (accountLoading != null) {
                            accountLoadingBooleanTrue = accountLoading.get();
                        }
                        if((dirtyFlags & 0x203L) != 0) {
                            if (accountLoadingBooleanTrue) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        // Drives the button: it is enabled only while not loading.
                        accountLoadingBooleanFalse = !accountLoadingBooleanTrue;
                }
                if ((dirtyFlags & 0x222L) != 0) {
                        if (account != null) {
                            accountPasswordError = account.getPasswordError();
                        }
                }
                if ((dirtyFlags & 0x206L) != 0) {
                        if (account != null) {
                            accountEmail = account.getEmail();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        if (account != null) {
                            accountConfirmPassword = account.getConfirmPassword();
                        }
                }
                if ((dirtyFlags & 0x242L) != 0) {
                        if (account != null) {
                            accountPassword = account.getPassword();
                        }
                }
                if ((dirtyFlags & 0x20aL) != 0) {
                        if (account != null) {
                            accountEmailError = account.getNewEmailError();
                        }
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                    BindingAdapters.setErrorText(this.confirmPasswordLayout, accountConfirmPasswordError);
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                    BindingAdapters.setErrorText(this.newEmailLayout, accountEmailError);
            }
            if ((dirtyFlags & 0x222L) != 0) {
                    BindingAdapters.setErrorText(this.passwordLayout, accountPasswordError);
            }
            if ((dirtyFlags & 0x203L) != 0) {
                    this.submitButton.setEnabled(accountLoadingBooleanFalse);
                    // The progress bar fades in exactly while the submit button is disabled.
                    BindingAdapters.setFade(this.progressBar, accountLoadingBooleanTrue);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                    // Runs only on a full invalidation, so the click listener and the watchers are
                    // attached once and not on each change.
                    this.submitButton.setOnClickListener(this.submitClickListener);
                    // The before and on-change slots are null, so only the inverse listener runs
                    // after each edit and writes the text back into the view model.
                    TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.confirmPasswordListener);
                    TextViewBindingAdapter.setTextWatcher(this.newEmailInput, null, null, null, this.newEmailListener);
                    TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.emailListener);
                    TextViewBindingAdapter.setTextWatcher(this.passwordInputText, null, null, null, this.passwordListener);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    // TextViewBindingAdapter.setText skips text equal to what the view shows, so
                    // echoing an edit back does not reset the cursor or loop through the watcher.
                    TextViewBindingAdapter.setText(this.nameInput, accountConfirmPassword);
            }
            if ((dirtyFlags & 0x212L) != 0) {
                    TextViewBindingAdapter.setText(this.newEmailInput, accountNewEmail);
            }
            if ((dirtyFlags & 0x206L) != 0) {
                    TextViewBindingAdapter.setText(this.passwordInput, accountEmail);
            }
            if ((dirtyFlags & 0x242L) != 0) {
                    TextViewBindingAdapter.setText(this.passwordInputText, accountPassword);
            }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        AccountSettingsViewModel account = this.account;
        if (account != null) {
            account.register();
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this listener exists before
     * invalidateAll schedules the first pass.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.password
            String text = TextViewBindingAdapter.getTextString(passwordInputText);
            // Reads the field at call time, so after setAccount swaps models the edits go to the
            // current one, and they are dropped while it is null.
            AccountSettingsViewModel account = AccountFormBinding.this.account;
            if (account != null) {
                account.setPassword(text);
            }
        }
    };
    /**
     * Same write-back pattern as passwordListener, applied to newEmail.
     */
    private InverseBindingListener newEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.newEmail
            String text = TextViewBindingAdapter.getTextString(newEmailInput);
            AccountSettingsViewModel account = AccountFormBinding.this.account;
            if (account != null) {
                account.setNewEmail(text);
            }
        }
    };
    /**
     * Same write-back pattern, reading nameInput into confirmPassword.
     */
    private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.confirmPassword
            String text = TextViewBindingAdapter.getTextString(nameInput);
            AccountSettingsViewModel account = AccountFormBinding.this.account;
            if (account != null) {
                account.setConfirmPassword(text);
            }
        }
    };
    /**
     * Same write-back pattern, reading passwordInput into email.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.email
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            AccountSettingsViewModel account = AccountFormBinding.this.account;
            if (account != null) {
                account.setEmail(text);
            }
        }
    };
}
