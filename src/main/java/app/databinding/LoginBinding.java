/*
 * Binds a login form to an AccountLinkViewModel. Model getters feed the email and password fields,
 * their error texts, the save button's visibility, the delete button's enabled state and a
 * progress fade, and edits in the two inputs flow back through model setters. setModel,
 * invalidateAll and onFieldChange record pending changes as bits in dirtyFlags. executeBindings
 * later takes and clears those bits and touches only the views whose masks match. Slot 0 observes
 * the model's loading ObservableBoolean and slot 1 the model itself, while button clicks reach
 * onItemClick, which calls a model action only when a model is set.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import app.account.AccountLinkViewModel;
import app.imaging.BindingAdapters;

public class LoginBinding extends FormInputBinding implements PositionClickListener.ItemClickCallback {

    private final View.OnClickListener callback1;

    private final View.OnClickListener callback2;

    private final View.OnClickListener callback3;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loginFirstCaption, 9);
        viewsWithIds.put(R.id.loginSecondCaption, 10);
    }

    /**
     * Runs when the email input's text changes, once executeBindings has attached it as that
     * view's watcher. With no model set, the typed text is dropped rather than stored anywhere.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.email: the edited text is passed to model.setEmail
            String callbackArg0 = TextViewBindingAdapter.getTextString(emailInput);
            AccountLinkViewModel model = LoginBinding.this.model;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setEmail(((java.lang.String) callbackArg0));
            }
        }
    };
    /**
     * Same round trip as emailListener, but for the password input: typed text goes to
     * model.setPassword, and nothing is stored while the model is null.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password: the edited text is passed to model.setPassword
            String callbackArg0 = TextViewBindingAdapter.getTextString(passwordInput);
            AccountLinkViewModel model = LoginBinding.this.model;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setPassword(((java.lang.String) callbackArg0));
            }
        }
    };
    /**
     * One bit per pending change: 0x1 loading, 0x2 whole model, 0x4 emailError, 0x8 email, 0x10
     * passwordError, 0x20 password, and 0x40 a full rebind that also attaches listeners. Bits 0x80
     * to 0x400 only ever appear in executeBindings' local copy. The -1L start value is replaced by
     * 0x40 when the constructor calls invalidateAll. All access is under synchronized(this).
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout progressContainer;
    @NonNull
    private final ProgressBar progressBar;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, positions 0 to 10. The two captions at 9 and 10
        // are located by id through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 equals the number of observation slots this class uses with updateRegistration: 0
        // for loading and 1 for the model. Each cast must match the view the layout puts at that
        // array position.
        super(bindingComponent, root, 2
            , (CustomButton) bindings[7]
            , (CustomButton) bindings[6]
            , (CustomButton) bindings[5]
            , (TextInputLayout) bindings[1]
            , (TextInputLayout) bindings[3]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[10]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[4]
            );
        // Tags are cleared on every mapped view except the two captions, which were found by id
        // instead.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLabel.setTag(null);
        this.progressContainer = (FrameLayout) bindings[0];
        this.progressContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);

        // The second argument is the case onItemClick handles for that listener. executeBindings
        // gives callback1 (2, openSignUpScreen) to cancelButton, callback2 (3, openLoginScreen) to
        // saveButton and callback3 (1, submit) to deleteButton.
        callback1 = new PositionClickListener(this, 2);
        callback2 = new PositionClickListener(this, 3);
        callback3 = new PositionClickListener(this, 1);
        // Schedules the first full pass; without it no text, visibility or listener would be set
        // until some model change arrived.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is matched by every mask in
                // executeBindings (0x43, 0x46, 0x4a, 0x52, 0x42, 0x62). That makes any other
                // pending bit redundant.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the constructor's 0x40 before the first
            // pass has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((AccountLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AccountLinkViewModel Model) {
        // Points slot 1 at the new model so its property notifications reach
        // onChangeViewModelRegistration. Passing null just stops observing.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            // 0x2 is part of every data mask. A new model therefore refreshes every model-driven
            // view and also re-registers slot 0 on that model's loading field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returning true signals that a rebind is needed. Slot ids other than 0 and 1 fall through to
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingRegistration((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelRegistration((AccountLinkViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR.all sets the loading bit 0x1; any other field id is ignored and returns false.
     */
    private boolean onChangeLoadingRegistration(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each model property to its own bit so executeBindings rereads just that value. Example:
     * BR.email sets 0x8, which only mask 0x4a contains, so only emailInput's text is reset while
     * the loading, error and visibility reads are skipped. BR.all sets 0x2 and refreshes
     * everything.
     */
    private boolean onChangeViewModelRegistration(AccountLinkViewModel Model, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emailError) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.passwordError) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each case reads the model at click time, so a model set after the listeners were attached is
     * the one called. With no model, the click does nothing.
     */
    @Override
    public final void onItemClick(int viewId, View v) {
        switch(viewId) {
            case 1: {
                AccountLinkViewModel Model = model;

                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {

                    Model.submit();
                }
                break;
            }
            case 2: {
                AccountLinkViewModel Model = model;

                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {

                    Model.openSignUpScreen();
                }
                break;
            }
            case 3: {
                AccountLinkViewModel Model = model;

                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {

                    Model.openLoginScreen();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while views are being written
        // sets fresh bits in the field and is handled in the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean loading = null;
        java.lang.String modelPasswordError = null;
        java.lang.String modelPassword = null;
        java.lang.String modelEmailError = null;
        boolean loadingGet = false;
        int modelSignUpVisibleViewVISIBLEViewGONE = 0;
        java.lang.String modelEmail = null;
        boolean loadingGetNot = false;
        AccountLinkViewModel model = this.model;
        boolean modelSignUpVisible = false;


        // 0x7f covers all seven input bits. With none set, every read is skipped and the locals
        // keep their defaults of null, false and 0.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Runs on 0x40, 0x2 or 0x1. A null model leaves loading null and loadingGet false,
                // so the delete button stays enabled and setFade receives false.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (model != null) {
                            // read model.loading
                            loading = model.loading;
                        }
                        // Called even when loading is null, so the slot stops observing an old
                        // ObservableBoolean once the model or its loading field has been replaced.
                        updateRegistration(0, loading);


                        if (loading != null) {
                            // read model.loading.get()
                            loadingGet = loading.get();
                        }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(loadingGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read !loading.get()
                        loadingGetNot = !loadingGet;
                }
                // Each of these reads runs on the model bit 0x2 and full bit 0x40 plus its own
                // property bit: 0x46 adds emailError, 0x52 passwordError, 0x4a email and 0x62
                // password.
                if ((dirtyFlags & 0x46L) != 0) {
                        if (model != null) {
                            // read model.emailError
                            modelEmailError = model.getEmailError();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        if (model != null) {
                            // read model.passwordError
                            modelPasswordError = model.getPasswordError();
                        }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                        if (model != null) {
                            // read model.email
                            modelEmail = model.getEmail();
                        }
                }
                // signUpVisible true gives View.VISIBLE for saveButton; false, or no model, gives
                // View.GONE.
                if ((dirtyFlags & 0x42L) != 0) {


                        if (model != null) {
                            // read model.signUpVisible
                            modelSignUpVisible = model.isSignUpVisible();
                        }
                    if((dirtyFlags & 0x42L) != 0) {
                        if(modelSignUpVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read model.signUpVisible ? View.VISIBLE : View.GONE
                        modelSignUpVisibleViewVISIBLEViewGONE = ((modelSignUpVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (model != null) {
                            // read model.password
                            modelPassword = model.getPassword();
                        }
                }
        }
        // Only on a full rebind, because the click and text listeners do not depend on model data
        // and need attaching once.
        if ((0x40L & dirtyFlags) != 0) {

            this.saveButton.setOnClickListener(callback2);
            this.cancelButton.setOnClickListener(callback1);
            this.deleteButton.setOnClickListener(callback3);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null
            , (TextViewBindingAdapter.AfterTextChanged)null
            , emailListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null
            , (TextViewBindingAdapter.AfterTextChanged)null
            , passwordListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.saveButton.setVisibility(modelSignUpVisibleViewVISIBLEViewGONE);
        }
        // deleteButton is enabled exactly when not loading, and the progress bar receives
        // loadingGet through BindingAdapters.setFade.
        if ((dirtyFlags & 0x43L) != 0) {

            this.deleteButton.setEnabled(loadingGetNot);
            BindingAdapters.setFade(this.progressBar, loadingGet);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            BindingAdapters.setErrorText(this.emailLayout, modelEmailError);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            BindingAdapters.setErrorText(this.passwordLabel, modelPasswordError);
        }
        // Runs for the email bit 0x8, model bit 0x2 or full bit 0x40; a null email from a missing
        // model is passed to setText as is.
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, modelEmail);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, modelPassword);
        }
    }


}
