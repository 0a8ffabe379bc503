/*
 * Binds a four-choice dialog layout to a PuzzlePrizeViewModel. The title and the four radio texts
 * come from the model. The action button, its alpha and the progress bar follow the model's
 * loading ObservableBoolean. Every view click goes through one PositionClickListener per view into
 * onItemClick. Observable changes and setViewModel set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots those bits and updates only the views whose mask they hit. Click
 * listeners are attached only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;
import app.imaging.BindingAdapters;
import app.prize.dialog.PuzzlePrizeViewModel;

public class RadioGroupBinding extends ViewBinding implements com.fenrevik.callback.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only options_layout is located by id, and it lands in slot 9. The base class receives
        // slot 9 as its LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.fenrevik.view.CustomTextView titleView;
    @NonNull
    private final com.fenrevik.view.CustomButton actionButton;
    @NonNull
    private final android.widget.ImageButton backButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener fifthClickListener;
    @Nullable
    private final android.view.View.OnClickListener sixthClickListener;

    public RadioGroupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 10-slot array. As the private constructor casts it, slot 0 is the
        // root, 1 the title, 2 to 5 the radios, 6 the action button, 7 the back button, 8 the
        // progress bar and 9 the options layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RadioGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. Slot 0 watches the loading ObservableBoolean
        // and slot 1 the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[9]
            , (com.fenrevik.view.CustomRadioButton) bindings[2]
            , (com.fenrevik.view.CustomRadioButton) bindings[3]
            , (com.fenrevik.view.CustomRadioButton) bindings[4]
            , (com.fenrevik.view.CustomRadioButton) bindings[5]
            );
        // Each mapped view gets its tag cleared once it is stored, and setRootTag then ties the
        // root view to this binding.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.fenrevik.view.CustomTextView) bindings[1];
        this.titleView.setTag(null);
        this.actionButton = (com.fenrevik.view.CustomButton) bindings[6];
        this.actionButton.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[7];
        this.backButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        this.fourthRadio.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new com.fenrevik.callback.PositionClickListener(this, 5);
        secondClickListener = new com.fenrevik.callback.PositionClickListener(this, 2);
        thirdClickListener = new com.fenrevik.callback.PositionClickListener(this, 6);
        fourthClickListener = new com.fenrevik.callback.PositionClickListener(this, 4);
        fifthClickListener = new com.fenrevik.callback.PositionClickListener(this, 3);
        sixthClickListener = new com.fenrevik.callback.PositionClickListener(this, 1);
        // Runs after every view and listener field is assigned, so the rebind it requests sees
        // them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the "all" flag. Every mask in executeBindings (0x86, 0x83, 0x80, 0x8a,
                // 0x92, 0xa2, 0xc2) contains it, so the next pass rebinds every view. The listener
                // block runs only under this flag.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((PuzzlePrizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PuzzlePrizeViewModel ViewModel) {
        // Points slot 1 at the new model, replacing whatever it observed before. A null model
        // leaves slot 1 watching nothing. Property changes on the model then reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of every mask except the listener-only 0x80. Setting a model therefore
            // refreshes the title, all four option texts and the loading-driven state in one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells
        // ViewDataBinding that a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((PuzzlePrizeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any change of the watched ObservableBoolean arrives as BR._all and sets 0x1. Among the view
     * updates, only the 0x83 section contains that bit.
     */
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each model property to its own bit. For example, notifyPropertyChanged(BR.option3) sets
     * 0x20, which only mask 0xa2 contains, so only the third radio's text is rewritten. BR._all
     * sets 0x2, and any other id returns false.
     */
    private boolean onChangeViewModel(PuzzlePrizeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.option1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.option2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.option3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.option4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes made during this pass set fresh bits
        // and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledGet = false;
        java.lang.String viewModelOption2 = null;
        PuzzlePrizeViewModel viewModel = mViewModel;
        boolean booleanValueInvertedEnabledGet = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelOption1 = null;
        androidx.databinding.ObservableBoolean enabled = null;
        java.lang.String viewModelOption4 = null;
        float androidxDatabindingViewDataBindingSafeUnboxEnabledGetFloat1 = 0;
        java.lang.String viewModelOption3 = null;

        // Each read below uses the same mask as the setter that consumes it, so a value stays null
        // unless its setter will run. For example, option2 is read under 0x92, which is all, model
        // or option2.
        if ((dirtyFlags & 0xffL) != 0) {


                // read viewModel.option2
                viewModelOption2 = ((dirtyFlags & 0x92L) != 0 && viewModel != null) ? viewModel.option2 : null;


                // read viewModel.option1
                viewModelOption1 = ((dirtyFlags & 0x8aL) != 0 && viewModel != null) ? viewModel.option1 : null;


                // read viewModel.title
                viewModelTitle = ((dirtyFlags & 0x86L) != 0 && viewModel != null) ? viewModel.title : null;


                // read viewModel.option4
                viewModelOption4 = ((dirtyFlags & 0xc2L) != 0 && viewModel != null) ? viewModel.option4 : null;


                // read viewModel.option3
                viewModelOption3 = ((dirtyFlags & 0xa2L) != 0 && viewModel != null) ? viewModel.option3 : null;


            // Re-read when the model, the loading observable or "all" changed. Re-registering slot
            // 0 moves the observer to the current model's loading field, or to nothing when the
            // model is null.
            if((dirtyFlags & 0x83L) != 0) {

                // read enabled
                enabled = viewModel != null ? viewModel.loading : null;
                updateRegistration(0, enabled);
                // read enabled.get()
                if (enabled != null) {
                    // With no model or a null observable, enabledGet stays false, so the button
                    // ends up enabled at alpha 1.0 and setFade gets false.
                    enabledGet = enabled.get();
                }

                    // Example: loading true gives enabledGet true and the inverse false, so the
                    // action button is disabled with alpha 0.4 and setFade receives true. Loading
                    // false gives an enabled button at alpha 1.0.
                    if (enabledGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }

                // read !enabled.get()
                booleanValueInvertedEnabledGet = !enabledGet;
                // read !enabled.get() ? 1.0f : 0.4f
                androidxDatabindingViewDataBindingSafeUnboxEnabledGetFloat1 = ((booleanValueInvertedEnabledGet) ? (1.0f) : (0.4f));
                    if (booleanValueInvertedEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
        }
        // The title text is written when "all", the model or its title changed, and it becomes
        // null when there is no model.
        if ((dirtyFlags & 0x86L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        // Enabled state, progress fade and alpha all come from the single loading value read
        // above, so they stay consistent.
        if ((dirtyFlags & 0x83L) != 0) {
            this.actionButton.setEnabled(booleanValueInvertedEnabledGet);
            BindingAdapters.setFade(this.progressBar, enabledGet);
            // setAlpha is skipped when getBuildSdkInt() reports a level below 11.
            if(getBuildSdkInt() >= 11) {

                    this.actionButton.setAlpha(androidxDatabindingViewDataBindingSafeUnboxEnabledGetFloat1);
            }
        }
        // The listener objects never change, so they are attached only on the full-rebind flag
        // that invalidateAll sets.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(this.firstClickListener);
            this.backButton.setOnClickListener(this.thirdClickListener);
            this.firstRadio.setOnClickListener(this.sixthClickListener);
            this.secondRadio.setOnClickListener(this.secondClickListener);
            this.thirdRadio.setOnClickListener(this.fifthClickListener);
            this.fourthRadio.setOnClickListener(this.fourthClickListener);
        }
        // Each radio's text mask combines "all", the model bit and that option's own bit, as in
        // 0x8a for option1.
        if ((dirtyFlags & 0x8aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstRadio, viewModelOption1);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondRadio, viewModelOption2);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdRadio, viewModelOption3);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthRadio, viewModelOption4);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int flag,android.view.View viewSrc) {
        // The flag values are those given to the PositionClickListener instances in the
        // constructor: 1 to 4 call selectOption(0) to selectOption(3), 5 calls onApplyClick and 6
        // calls dismiss. Each case reads mViewModel once and does nothing when no model is set.
        switch(flag) {
            case 2: {
                // read viewModel
                PuzzlePrizeViewModel viewModel = mViewModel;
                if(viewModel != null) {
                        // read viewModel.selectOption(1)
                        viewModel.selectOption(1);
                }
                break;
            }
            case 3: {
                // read viewModel
                PuzzlePrizeViewModel viewModel = mViewModel;
                if(viewModel != null) {
                        // read viewModel.selectOption(2)
                        viewModel.selectOption(2);
                }
                break;
            }
            case 4: {
                // read viewModel
                PuzzlePrizeViewModel viewModel = mViewModel;
                if(viewModel != null) {
                        // read viewModel.selectOption(3)
                        viewModel.selectOption(3);
                }
                break;
            }
            case 5: {
                // read viewModel
                PuzzlePrizeViewModel viewModel = mViewModel;
                if(viewModel != null) {
                        // read viewModel.onApplyClick()
                        viewModel.onApplyClick();
                }
                break;
            }
            case 6: {
                // read viewModel
                PuzzlePrizeViewModel viewModel = mViewModel;
                if(viewModel != null) {
                        // read viewModel.dismiss()
                        viewModel.dismiss();
                }
                break;
            }
            case 1: {
                // read viewModel
                PuzzlePrizeViewModel viewModel = mViewModel;
                if(viewModel != null) {
                        // read viewModel.selectOption(0)
                        viewModel.selectOption(0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.enabled
        0x2L: viewModel
        0x4L: viewModel.title
        0x8L: viewModel.option1
        0x10L: viewModel.option2
        0x20L: viewModel.option3
        0x40L: viewModel.option4
        0x80L: all
        0x100L..0x800L: viewModel.enabled branches
      flag mapping end*/
}
