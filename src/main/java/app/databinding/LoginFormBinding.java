/*
 * Binds a three-field text input form with a progress bar and a submit button to a LoginViewModel,
 * in both directions. Local field 0 watches the view model's loading ObservableBoolean and local
 * field 1 watches the view model itself. Their change callbacks set dirty bits, and
 * executeBindings then calls only the getters whose bits are set. It writes the three error texts,
 * the three input texts and the progress bar fade. Text watchers attached on a full invalidation
 * copy typed text back into the view model, and the button's PositionClickListener calls submit.
 * Bits: 1 loading, 2 view model or all fields, 4 to 128 single properties, 256 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import app.imaging.BindingAdapters;
import auth.login.LoginViewModel;

public class LoginFormBinding extends TextInputFormBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        includedLayouts = null;
        // Views with an id but no binding tag go into slots 9 to 11; slots 0 to 8 hold the tagged
        // views.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.formTitleText, 9);
        sparseIds.put(R.id.formContainer, 10);
        sparseIds.put(R.id.formFooterText, 11);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final CustomButton loginButton;
    @NonNull
    private final ProgressBar progressBar;
    @Nullable
    private final View.OnClickListener loginClickListener;
    /**
     * Each of the three watchers runs through the text watcher attached in executeBindings. It
     * reads the current text of one input and passes it to one view model setter. When no view
     * model is set the edit is dropped.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = TextViewBindingAdapter.getTextString(nameInput);
            LoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.setConfirmPassword(emailValue);
            }

        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordValue = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.setEmail(passwordValue);
            }

        }
    };
    private InverseBindingListener confirmWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmValue = TextViewBindingAdapter.getTextString(confirmInput);
            LoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.setPassword(confirmValue);
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the flags with 256.
     */
    private long dirtyFlags = -1L;

    public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the view array, covering slots 0 to 11 used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, sparseIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the registration slots 0 (loading) and 1 (view model) that
        // updateRegistration uses.
        super(bindingComponent, root, 2, (LinearLayout)bindings[10], (TextInputLayout)bindings[5], (TextInputLayout)bindings[1], (TextInputLayout)bindings[3], (CustomTextView)bindings[9], (CustomTextView)bindings[11], (TextInputEditText)bindings[6], (TextInputEditText)bindings[2], (TextInputEditText)bindings[4]);
        nameLayout.setTag((Object)null);
        passwordLayout.setTag((Object)null);
        confirmLayout.setTag((Object)null);
        rootLayout = (FrameLayout)bindings[0];
        rootLayout.setTag((Object)null);
        loginButton = (CustomButton)bindings[7];
        loginButton.setTag((Object)null);
        progressBar = (ProgressBar)bindings[8];
        progressBar.setTag((Object)null);
        nameInput.setTag((Object)null);
        passwordInput.setTag((Object)null);
        confirmInput.setTag((Object)null);
        setRootTag(root);

        // This is the only listener, so onItemClick can ignore the id it receives.
        loginClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A tap before a view model is set does nothing.
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.submit();
        }
    }

    private boolean onViewModelChange(LoginViewModel changedObject, int fieldId) {

        if (fieldId == com.fenrevik.BR._all) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == com.fenrevik.BR.emailError) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == com.fenrevik.BR.email) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == com.fenrevik.BR.passwordError) {
            synchronized(this) {
                dirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == com.fenrevik.BR.password) {
            synchronized(this) {
                dirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == com.fenrevik.BR.confirmError) {
            synchronized(this) {
                dirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == com.fenrevik.BR.confirmPassword) {
            synchronized(this) {
                dirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onLoadingChange(ObservableBoolean loading, int fieldId) {
        // An ObservableBoolean notifies with BR._all when its value changes, so that is the only
        // id that matters here; it sets bit 1.
        if (fieldId == com.fenrevik.BR._all) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object changedObject, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration: 0 for loading and 1 for the
        // view model.
        switch(localFieldId) {
            case 0:
                return onLoadingChange((ObservableBoolean)changedObject, fieldId);
            case 1:
                return this.onViewModelChange((LoginViewModel)changedObject, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagSnapShot;
        // Copies and clears the flags under the lock that the change callbacks use, so a change
        // after the copy is kept for the next pass.
        synchronized(this) {
            dirtyFlagSnapShot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LoginViewModel viewModel = this.viewModel;

        boolean loadingFlag = false;

        String confirmText = null;
        String emailText = null;
        String passwordText = null;
        String confirmErrorText = null;
        String emailErrorText = null;
        String passwordErrorText = null;

        // 511 is bits 1 to 256 together, so any pending change enters the read phase.
        if ((dirtyFlagSnapShot & 511L) != 0L) {
            // 322 is 256+64+2: full invalidation, a confirmError change, or a new view model.
            boolean loadingFlag1 = (dirtyFlagSnapShot & 322L) != 0L && viewModel != null;
            if (loadingFlag1) {
                confirmErrorText = viewModel.getConfirmError();
            }

            // 259 is 256+2+1: full invalidation, a new view model, or a loading change.
            long dirtyFlagLoading = dirtyFlagSnapShot & 259L;
            if (dirtyFlagLoading != 0L) {
                ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
                // Registering again each time moves the observation from an old view model's
                // ObservableBoolean to the current one; a null value leaves slot 0 with nothing
                // observed.
                updateRegistration(0, loading);
                if (loading != null) {
                    loadingFlag = loading.get();
                }
                if (dirtyFlagLoading != 0L) {
                    // Records the value read as bit 1024 for true or bit 512 for false in the
                    // local copy only; the stored flags are not changed.
                    dirtyFlagSnapShot |= loadingFlag ? 1024L : 512L;
                }
            }

            // 262 is 256+4+2, which includes the emailError bit.
            loadingFlag1 = (dirtyFlagSnapShot & 262L) != 0L && viewModel != null;
            if (loadingFlag1) {
                emailErrorText = viewModel.getEmailError();
            }

            // 274 is 256+16+2, which includes the passwordError bit.
            loadingFlag1 = (dirtyFlagSnapShot & 274L) != 0L && viewModel != null;
            if (loadingFlag1) {
                passwordErrorText = viewModel.getPasswordError();
            }

            // 266 is 256+8+2, which includes the email bit.
            loadingFlag1 = (dirtyFlagSnapShot & 266L) != 0L && viewModel != null;
            if (loadingFlag1) {
                emailText = viewModel.getEmail();
            }

            // 386 is 256+128+2, which includes the confirmPassword bit.
            loadingFlag1 = (dirtyFlagSnapShot & 386L) != 0L && viewModel != null;
            if (loadingFlag1) {
                confirmText = viewModel.getConfirmPassword();
            }

            // 290 is 256+32+2, which includes the password bit.
            loadingFlag1 = (dirtyFlagSnapShot & 290L) != 0L && viewModel != null;
            if (loadingFlag1) {
                passwordText = viewModel.getPassword();
            }
        }

        // Each write below uses the same mask as its read above. A value is therefore only written
        // when it was just read, and a change to one property leaves the other views untouched.
        if ((dirtyFlagSnapShot & 322L) != 0L) {
            BindingAdapters.setErrorText(this.nameLayout, confirmErrorText);
        }

        if ((dirtyFlagSnapShot & 262L) != 0L) {
            BindingAdapters.setErrorText(this.passwordLayout, emailErrorText);
        }

        if ((dirtyFlagSnapShot & 274L) != 0L) {
            BindingAdapters.setErrorText(this.confirmLayout, passwordErrorText);
        }

        // Bit 256 comes only from invalidateAll, so the listener and the three inverse watchers
        // are attached once per full invalidation, not on every property change.
        if ((dirtyFlagSnapShot & 256L) != 0L) {
            this.loginButton.setOnClickListener(this.loginClickListener);

            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, this.confirmWatcher);
        }

        if ((dirtyFlagSnapShot & 259L) != 0L) {
            // loadingFlag stays false when the view model or its loading field is null, so the
            // progress bar is faded out in that case.
            BindingAdapters.setFade(this.progressBar, loadingFlag);
        }

        if ((dirtyFlagSnapShot & 386L) != 0L) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged. Text that a
            // watcher just pushed into the view model is therefore not written back over the
            // user's edit.
            TextViewBindingAdapter.setText(this.nameInput, confirmText);
        }

        if ((dirtyFlagSnapShot & 266L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, emailText);
        }

        if ((dirtyFlagSnapShot & 290L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmInput, passwordText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 256 is part of every mask in executeBindings, so this value alone makes the next
            // pass read and write everything.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int idx, @Nullable Object value) {
        // Other variable ids return false; a non-LoginViewModel value under the viewModel id fails
        // at the cast.
        boolean handled = false;
        if (BR.viewModel == idx) {
            this.setViewModel((LoginViewModel)value);
            handled = true;
        }

        return handled;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Unregisters the previous view model from slot 1 and registers the new one, so its
        // property notifications reach onViewModelChange. Bit 2 then forces every getter to be
        // read again on the next pass.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
