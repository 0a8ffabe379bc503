/*
 * Binds an ApplyPrizeViewModel to a point-entry dialog: it shows the prize name, image, title,
 * point message and point text, enables the step and apply buttons from the model's applying,
 * canDecrease, canIncrease and isFlash state, and routes clicks and text edits back to the model.
 * setViewModel and four observed local fields (applying, canDecrease, canIncrease and the model)
 * set bits in mDirtyFlags. executeBindings later takes those bits and updates only the views whose
 * masks they hit. Bit 0x400 stands for a full invalidation and is in every mask, so the
 * constructor's invalidateAll causes one pass that fills every view and installs every listener.
 * Clicks arrive through onItemClick with the ids given to the PositionClickListener instances, and
 * typed text flows back through textInverseListener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;
import app.prize.dialog.ApplyPrizeViewModel;
import app.imaging.BindingAdapters;

/**
 * Extends InputDialogBinding, whose constructor receives the views at slots 1 to 6 and 11 to 14;
 * this class keeps the views at slots 0 and 7 to 10 itself and implements the click callback for
 * its PositionClickListener instances.
 */
public class RegistrationFormBinding extends InputDialogBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 14 are looked up by view id; the views in slots 0 to 10 are located through
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogImage, 11);
        sViewsWithIds.put(R.id.dialogHeader, 12);
        sViewsWithIds.put(R.id.pointLabel, 13);
        sViewsWithIds.put(R.id.pointContainer, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Faded by BindingAdapters.setFade using the model's applying value.
     */
    @NonNull
    private final android.widget.ProgressBar progressBar;
    /**
     * Enabled only while not applying; its click reaches applyWithCurrentPoint through id 3.
     */
    @NonNull
    private final com.fenrevik.view.CustomButton confirmButton;
    /**
     * Shows pointMessage and follows inputEnabled; its click reaches applyWithMaxPoint through id
     * 4.
     */
    @NonNull
    private final com.fenrevik.view.CustomButton cancelButton;
    /**
     * Its click reaches close through id 5.
     */
    @NonNull
    private final android.widget.ImageButton closeButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;
    @Nullable
    private final android.view.View.OnClickListener helpClickListener;
    @Nullable
    private final android.view.View.OnClickListener resendClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInverseListener = new androidx.databinding.InverseBindingListener() {
        // Called when the input text changes; copies the text as a String into the model through
        // setPointText and does nothing while no model is set. If the model then notifies
        // BR.pointText, bit 0x80 is set and executeBindings writes the text back.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPointText()
            java.lang.String ap = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // viewModel
            ApplyPrizeViewModel viewModel = RegistrationFormBinding.this.mViewModel;
            // viewModel null check
            boolean viewModelJavaLangObjectNull = false;

            // Works on one snapshot of mViewModel, so the null check and the call see the same
            // model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPointText(((java.lang.String) (ap)));
            }
        }
    };
    // calculation variables
    private long mDirtyFlags = -1;

    public RegistrationFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 15 slots: 0 to 10 from tagged views and 11 to 14 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 covers ids 0 to 3: applying, canDecrease, canIncrease and the
        // model itself.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.fenrevik.view.CustomTextView) bindings[1]
            , (com.fenrevik.view.CustomTextView) bindings[3]
            , (com.fenrevik.view.CustomButton) bindings[6]
            , (com.fenrevik.view.CustomButton) bindings[5]
            , (com.fenrevik.view.CustomTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Clears the tags used to find the bound views, now that the references are held.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[10];
        this.progressBar.setTag(null);
        this.confirmButton = (com.fenrevik.view.CustomButton) bindings[7];
        this.confirmButton.setTag(null);
        this.cancelButton = (com.fenrevik.view.CustomButton) bindings[8];
        this.cancelButton.setTag(null);
        this.closeButton = (android.widget.ImageButton) bindings[9];
        this.closeButton.setTag(null);
        this.subtitle.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // listeners
        cancelClickListener = new PositionClickListener(this, 5);
        backClickListener = new PositionClickListener(this, 3);
        submitClickListener = new PositionClickListener(this, 1);
        helpClickListener = new PositionClickListener(this, 2);
        resendClickListener = new PositionClickListener(this, 4);
        // Runs after the listeners exist, because the full pass it schedules installs them on the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 applying, 0x2 canDecrease, 0x4 canIncrease, 0x8 model, 0x10
                // prizeName, 0x20 prizeDescription, 0x40 title, 0x80 pointText, 0x100 isFlash,
                // 0x200 pointMessage, 0x400 everything. Assigning instead of OR-ing is enough
                // because 0x400 is in every mask that executeBindings tests.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter or notification until executeBindings takes and clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ApplyPrizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ApplyPrizeViewModel viewModel) {
        // Registers the new model as local field 3, so its property notifications arrive at
        // onChangeViewModel.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every model-dependent mask, so a new model refreshes all texts, the image
            // and every enabled state, but not the listeners, which need 0x400.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids come from the updateRegistration calls: 0 applying, 1 canDecrease, 2
        // canIncrease, 3 the model; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeApplyPrizeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeApplyPrizeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeApplyPrizeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((ApplyPrizeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeApplyPrizeViewModelLoading(androidx.databinding.ObservableBoolean ApplyPrizeViewModelLoading, int fieldId) {
        // The observable booleans mark their bit only for BR.all; any other field id returns false
        // and schedules nothing.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplyPrizeViewModelChecked(androidx.databinding.ObservableBoolean ApplyPrizeViewModelChecked, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplyPrizeViewModelEnabled(androidx.databinding.ObservableBoolean ApplyPrizeViewModelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ApplyPrizeViewModel ViewModel, int fieldId) {
        // Each recognised property sets its own bit; for example, a pointText change sets 0x80,
        // and only the input text is rewritten. Unlisted properties return false.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.prizeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.prizeDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.pointText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.isFlash) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.pointMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; anything that changes during this pass
            // sets new bits and is bound on a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApplyPrizeViewModel viewModel = mViewModel;
        java.lang.String viewModelPrizeName = null;
        boolean viewModelApplyingNot = false;
        java.lang.String viewModelPointMessage = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelPrizeDescription = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelApplying = false;
        float androidViewViewAlphaConfirmButtonBooleanTrue10F = 0;
        java.lang.String viewModelPointText = null;

        // 0x7ff covers bits 0x1 through 0x400, which are all the bits the setters and handlers can
        // set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read happens only when its property, the model or a full invalidation is dirty;
            // 0x418 is 0x400, 0x10 and 0x8.
            if ((dirtyFlags & 0x418L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.prizeName
                        viewModelPrizeName = viewModel.prizeName;
                    }
            }
            // 0x50f is every bit that feeds the applying-dependent views: applying, canDecrease,
            // canIncrease, isFlash, the model and 0x400. A null model or a null applying counts as
            // not applying.
            if ((dirtyFlags & 0x50fL) != 0) {
                    ObservableBoolean viewModelApplying = null;
                    boolean viewModelApplyingGet = false;

                    if (viewModel != null) {
                        // read viewModel.applying
                        viewModelApplying = viewModel.applying;
                    }
                    // Re-registers field 0 on each pass through here, so a new model's applying
                    // replaces the old one; null is registered when there is none.
                    updateRegistration(0, viewModelApplying);


                    if (viewModelApplying != null) {
                        // read viewModel.applying.get()
                        viewModelApplyingGet = viewModelApplying.get();
                    }
                // The bits above 0x7ff exist only in this local copy and record which branch was
                // taken; later steps test 0x1000, 0x400000 and 0x4000000 to decide whether
                // isFlash, canDecrease and canIncrease need reading.
                if((dirtyFlags & 0x409L) != 0) {
                    if(viewModelApplyingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x409L) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelApplying = viewModelApplyingGet;
                }
                    // read !viewModel.applying.get()
                    viewModelApplyingNot = !viewModelApplyingGet;
                if((dirtyFlags & 0x509L) != 0) {
                    if(viewModelApplyingNot) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x409L) != 0) {
                    if(viewModelApplyingNot) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x40bL) != 0) {
                    if(viewModelApplyingNot) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x40dL) != 0) {
                    if(viewModelApplyingNot) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // Example: applying true gives 0.4f, and applying false gives 1.0f.
                if((dirtyFlags & 0x409L) != 0) {
                    // read !viewModel.applying.get() ? 1.0f : 0.4f
                    androidViewViewAlphaConfirmButtonBooleanTrue10F = ((viewModelApplyingNot) ? (1.0f) : (0.4f));
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pointMessage
                        viewModelPointMessage = viewModel.pointMessage;
                    }
            }
            if ((dirtyFlags & 0x448L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
            }
            if ((dirtyFlags & 0x428L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.prizeDescription
                        viewModelPrizeDescription = viewModel.prizeDescription;
                    }
            }
            if ((dirtyFlags & 0x488L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPointText()
                        viewModelPointText = viewModel.getPointText();
                    }
            }
        }
        boolean inputEnabled = false;
        // 0x1000 is set above only when not applying and 0x509 is dirty, so isFlash is read only
        // then; otherwise inputEnabled stays false.
        if ((dirtyFlags & 0x1000L) != 0) {
                boolean viewModelIsFlash = false;
                if (viewModel != null) {
                    // read viewModel.isFlash
                    viewModelIsFlash = viewModel.isFlash;
                }
                // read !viewModel.isFlash
                inputEnabled = !viewModelIsFlash;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanDecrease = false;
        // 0x400000 is set only when not applying and a bit of 0x40b is dirty; otherwise
        // canDecrease is neither read nor registered as field 1 on this pass.
        if ((dirtyFlags & 0x400000L) != 0) {
                ObservableBoolean viewModelCanDecrease = null;

                if (viewModel != null) {
                    // read viewModel.canDecrease
                    viewModelCanDecrease = viewModel.canDecrease;
                }
                updateRegistration(1, viewModelCanDecrease);


                if (viewModelCanDecrease != null) {
                    // read viewModel.canDecrease.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanDecrease = viewModelCanDecrease.get();
                }
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanIncrease = false;
        // The same rule applies to canIncrease under 0x40d, registered as field 2.
        if ((dirtyFlags & 0x4000000L) != 0) {
                ObservableBoolean viewModelCanIncrease = null;

                if (viewModel != null) {
                    // read viewModel.canIncrease
                    viewModelCanIncrease = viewModel.canIncrease;
                }
                updateRegistration(2, viewModelCanIncrease);


                if (viewModelCanIncrease != null) {
                    // read viewModel.canIncrease.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanIncrease = viewModelCanIncrease.get();
                }
        }
        // 0x509 is a subset of 0x50f, so whenever this is nonzero, viewModelApplyingNot was
        // computed above.
        long inputDirtyFlags = dirtyFlags & 0x509L;
        float androidViewViewAlphaCancelButtonBooleanTrue10F;
        if (inputDirtyFlags != 0) {
            // enabled only while not applying and not flash
            if (!viewModelApplyingNot) {
                inputEnabled = false;
            }
            if (inputDirtyFlags != 0) {
                dirtyFlags |= inputEnabled ? 0x40000L : 0x20000L;
            }
            // Worked case: not applying and isFlash false give inputEnabled true and alpha 1.0f;
            // applying, or isFlash true, gives false and 0.4f.
            androidViewViewAlphaCancelButtonBooleanTrue10F = inputEnabled ? 1.0f : 0.4f;
        } else {
            // These defaults are not applied, because the 0x509 update below is skipped in the
            // same case.
            inputEnabled = false;
            androidViewViewAlphaCancelButtonBooleanTrue10F = 0;
        }
        long primaryDirtyFlags = dirtyFlags & 0x40bL;
        float primaryButtonAlpha;
        if (primaryDirtyFlags != 0) {
            // While applying, the decrease button is off whatever canDecrease says; when not
            // applying, it follows the canDecrease value read above.
            if (!viewModelApplyingNot) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelCanDecrease = false;
            }
            if (primaryDirtyFlags != 0) {
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelCanDecrease ? 0x4000L : 0x2000L;
            }
            // Example: not applying with canDecrease true gives enabled at alpha 1.0f; any other
            // case gives disabled at 0.4f.
            primaryButtonAlpha = androidxDatabindingViewDataBindingSafeUnboxViewModelCanDecrease ? 1.0f : 0.4f;
        } else {
            primaryButtonAlpha = 0;
            androidxDatabindingViewDataBindingSafeUnboxViewModelCanDecrease = false;
        }
        long secondaryDirtyFlags = dirtyFlags & 0x40dL;
        float androidViewViewAlphaSecondaryButtonBooleanTrue10F;
        if (secondaryDirtyFlags != 0) {
            // The same rule applies to the increase button with canIncrease.
            if (!viewModelApplyingNot) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelCanIncrease = false;
            }
            if (secondaryDirtyFlags != 0) {
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelCanIncrease ? 0x1000000L : 0x800000L;
            }
            androidViewViewAlphaSecondaryButtonBooleanTrue10F = androidxDatabindingViewDataBindingSafeUnboxViewModelCanIncrease ? 1.0f : 0.4f;
        } else {
            androidxDatabindingViewDataBindingSafeUnboxViewModelCanIncrease = false;
            androidViewViewAlphaSecondaryButtonBooleanTrue10F = 0;
        }
        if ((dirtyFlags & 0x428L) != 0) {
            // icon receives prizeDescription through BindingAdapters.loadImageUrl, and the next
            // step puts prizeName into title.
            BindingAdapters.loadImageUrl(this.icon, viewModelPrizeDescription);
        }
        if ((dirtyFlags & 0x418L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelPrizeName);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // The progress bar fades in when applying is true, and the confirm button is enabled
            // only when applying is false.
            BindingAdapters.setFade(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelApplying);
            this.confirmButton.setEnabled(viewModelApplyingNot);
            // setAlpha is called only when getBuildSdkInt() is at least 11.
            if (getBuildSdkInt() >= 11) {

                    this.confirmButton.setAlpha(androidViewViewAlphaConfirmButtonBooleanTrue10F);
            }
        }
        // Listeners are installed only on a full invalidation: confirmButton id 3, cancelButton id
        // 4, closeButton id 5, primaryButton id 2, secondaryButton id 1; inputField gets the
        // inverse text watcher.
        if((dirtyFlags & 0x400L) != 0) {
            this.confirmButton.setOnClickListener(backClickListener);
            this.cancelButton.setOnClickListener(resendClickListener);
            this.closeButton.setOnClickListener(cancelClickListener);
            this.primaryButton.setOnClickListener(helpClickListener);
            this.secondaryButton.setOnClickListener(submitClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textInverseListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // pointMessage is shown on cancelButton.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelPointMessage);
        }
        if((dirtyFlags & 0x509L) != 0) {
            // cancelButton and the input field share inputEnabled, but only cancelButton's alpha
            // changes.
            this.cancelButton.setEnabled(inputEnabled);
            this.inputField.setEnabled(inputEnabled);
            if (getBuildSdkInt() >= 11) {

                    this.cancelButton.setAlpha(androidViewViewAlphaCancelButtonBooleanTrue10F);
            }
        }
        if ((dirtyFlags & 0x448L) != 0) {
            // subtitle shows the model's title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x40bL) != 0) {
            this.primaryButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanDecrease);
            if (getBuildSdkInt() >= 11) {

                    this.primaryButton.setAlpha(primaryButtonAlpha);
            }
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            this.secondaryButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanIncrease);
            if (getBuildSdkInt() >= 11) {

                    this.secondaryButton.setAlpha(androidViewViewAlphaSecondaryButtonBooleanTrue10F);
            }
        }
        if ((dirtyFlags & 0x488L) != 0) {
            // Written only when 0x488 is dirty: pointText, the model or a full invalidation.
            TextViewBindingAdapter.setText(this.inputField, viewModelPointText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        // The id comes from the PositionClickListener that fired; an id without a case does
        // nothing.
        switch(arg0) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ApplyPrizeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click while no model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.plusPoint();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ApplyPrizeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.minusPoint();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ApplyPrizeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.applyWithCurrentPoint();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ApplyPrizeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.applyWithMaxPoint();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ApplyPrizeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // id 5 comes from closeButton.
                    viewModel.close();
                }
                break;
            }
        }
    }
}
