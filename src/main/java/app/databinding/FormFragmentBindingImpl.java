/*
 * Binds a coordinator-rooted layout to a share.ShareViewModel: it writes model values into 19
 * mapped views, copies the invite EditText back into the model, and routes four button clicks to
 * the model's share and invite methods. Setting the model or receiving a change from it ORs a bit
 * into mDirtyFlags under the object lock and requests a rebind. executeBindings then takes and
 * clears those bits, reads only the model values the bits cover, and applies them to the views.
 * Each click goes through a PositionClickListener carrying an id to onItemClick, which reads the
 * current model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;

public class FormFragmentBindingImpl extends ToolbarLayoutBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five views found by id go into slots 14 to 18 of the 19-slot array that mapBindings fills;
     * the other slots come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.fenrevik.view.CustomTextView mboundView10;
    /**
     * Built once in the constructor and installed only when bit 0x40 is set: mCallback1 on
     * mboundView7, mCallback3 on mboundView8, mCallback4 on mboundView9 and mCallback5 on
     * mboundView12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView11;
    /**
     * Runs through the text watcher installed in executeBindings whenever mboundView11's text
     * changes; it reads the current text and the current model at that moment, so it follows
     * whichever model was set last.
     */
    private androidx.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inviteInput
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // viewModel
            share.ShareViewModel viewModel = FormFragmentBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model bound, typed text is not stored anywhere.
            if (viewModelJavaLangObjectNull) {




                // A plain field write fires no property change, so it does not set bit 0x20 and
                // the EditText is not rebound from its own edit.
                viewModel.inviteInput = callbackArg_0;
            }
        }
    };
    @NonNull
    private final com.fenrevik.view.CustomButton mboundView12;
    @NonNull
    private final android.widget.ProgressBar mboundView13;
    @NonNull
    private final com.fenrevik.view.CustomTextView mboundView3;
    @NonNull
    private final com.fenrevik.view.CustomTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.widget.ImageButton mboundView7;
    @NonNull
    private final android.widget.ImageButton mboundView8;
    @NonNull
    private final android.widget.ImageButton mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 loading changed, 0x2 pointsText changed, 0x4 model set or changed as a whole, 0x8
     * pointsMode, 0x10 inviteCode, 0x20 inviteInput, 0x40 full invalidation. The starting value of
     * -1 marks everything pending until the constructor's invalidateAll replaces it with 0x40.
     * Every read and write of this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.info_text, 16);
        sViewsWithIds.put(R.id.toolbar_layout, 17);
        sViewsWithIds.put(R.id.header_image, 18);
    }

    public FormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array from the root's view tree; slot 0 is the root
        // CoordinatorLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: 0 for viewModel.loading, 1 for
        // viewModel.pointsText and 2 for the model itself, the same ids used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.fenrevik.view.CustomTextView) bindings[16]
                , (com.fenrevik.view.CustomTextView) bindings[2]
                , (android.widget.ImageView) bindings[18]
                , (com.google.android.material.appbar.AppBarLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[17]
                , (com.fenrevik.view.CustomTextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                );
        // Each bound view's tag is cleared once the view is held in a field, including the
        // inherited rootLayout, titleText and backText.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.fenrevik.view.CustomTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.fenrevik.view.CustomButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (com.fenrevik.view.CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.fenrevik.view.CustomTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageButton) bindings[9];
        this.mboundView9.setTag(null);
        this.backText.setTag(null);
        // Links the binding to its root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.fenrevik.callback.PositionClickListener(this, 2);
        mCallback5 = new com.fenrevik.callback.PositionClickListener(this, 4);
        mCallback4 = new com.fenrevik.callback.PositionClickListener(this, 3);
        mCallback1 = new com.fenrevik.callback.PositionClickListener(this, 1);
        // Marks everything dirty so the first pass installs the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x40 lies inside every mask executeBindings tests, so
                // this single bit reruns every group, including the listener setup that only 0x40
                // reaches.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // can be combined into one pass.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. An
        // argument that is not a share.ShareViewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((share.ShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable share.ShareViewModel ViewModel) {
        // Moves the local-field-2 observer from the previous model to this one, so its property
        // changes reach onChangeViewModel; with null, the old registration is simply dropped.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every data mask (0x45, 0x4c, 0x54, 0x64, 0x46, 0x44), so a new model
            // refreshes all data-driven views. It does not reach the listener block, which checks
            // 0x40 alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true after setting a bit lets ViewDataBinding request a rebind; false means
        // the notification is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((share.ShareViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Registered at local id 0 for viewModel.loading; only a BR.all notification sets its bit, and
     * any other id is ignored.
     */
    private boolean onChangeEnabledFlag(androidx.databinding.ObservableBoolean EnabledFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered at local id 1 for viewModel.pointsText; it behaves like the loading handler but
     * sets bit 0x2.
     */
    private boolean onChangeTextField(androidx.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps model property ids to their own bits. There is no branch for pointsEnabled, which is
     * re-read only when bit 0x4 or 0x40 is set, as the 0x44 mask below shows.
     */
    private boolean onChangeViewModel(share.ShareViewModel ViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.pointsMode) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.inviteCode) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.inviteInput) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inviteCodeViewModelInviteCode = null;
        java.lang.String viewModelTextFieldGet = null;
        java.lang.String viewModelPointsTextGet = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPointsText = null;
        boolean viewModelLoadingGet = false;
        boolean notViewModelLoadingGet = false;
        int viewModelPointsModeViewVISIBLEViewGONE = 0;
        boolean viewModelPointsMode = false;
        int viewModelPointsEnabledViewVISIBLEViewGONE = 0;
        share.ShareViewModel viewModel = FormFragmentBindingImpl.this.viewModel;
        float androidDatabindingViewDataBindingSDKINT11ViewModelLoadingGetFloat00f04f = 0;
        java.lang.String mboundView3AndroidStringPointsDisabledMessage = null;
        float toolbarTextAndroidDimenMedium30ToolbarTextAndroidDimenMedium20 = 0;
        float mboundView6AndroidDimenMedium200MboundView6AndroidDimenMedium180 = 0;
        boolean viewModelPointsEnabled = false;

            // 0x7f covers all seven source bits, so the model is read only when at least one of
            // them is set.
            if ((dirtyFlags & 0x7fL) != 0) {
                // 0x45 = loading, model, full. For example, with only 0x1 set after loading flips
                // to true, this block alone runs: the button is disabled and drawn at alpha 0.4,
                // and setFade gets true. The 0x4c, 0x54, 0x64, 0x46 and 0x44 groups are skipped.
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.loading;
                        }
                        // Re-registering on each pass keeps local field 0 on the model's current
                        // loading object; with a null model it unregisters the old one, and
                        // loading reads as false.
                        updateRegistration(0, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                    if((dirtyFlags & 0x45L) != 0) {
                        if(viewModelLoadingGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read !viewModel.loading.get()
                        notViewModelLoadingGet = !viewModelLoadingGet;


                    if((dirtyFlags & 0x45L) != 0) {
                        if(notViewModelLoadingGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x45L) != 0) {
                        if(viewModelLoadingGet) {
                            // The button is dimmed to 0.4 alpha while loading and is fully opaque
                            // at 1.0 otherwise.
                            androidDatabindingViewDataBindingSDKINT11ViewModelLoadingGetFloat00f04f = 0.4f;
                        }
                        else {
                            androidDatabindingViewDataBindingSDKINT11ViewModelLoadingGetFloat00f04f = 1.0f;
                        }
                    }
                }
                // 0x4c = pointsMode, model, full. For example, a BR.pointsMode notification sets
                // 0x8, which only this mask contains, so just the points-mode visibility and
                // margins are recomputed.
                if ((dirtyFlags & 0x4cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.pointsMode
                            viewModelPointsMode = viewModel.pointsMode;
                        }
                    if((dirtyFlags & 0x4cL) != 0) {
                        if(viewModelPointsMode) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                        }
                    }



                    // One visibility value serves both mboundView5 and mboundView7.
                    if (viewModelPointsMode) {
                        viewModelPointsModeViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    } else {
                        viewModelPointsModeViewVISIBLEViewGONE = android.view.View.GONE;
                    }
                    // Points mode uses the larger dimensions: medium30 bottom margin on
                    // backText and medium200 side margins on mboundView6. Otherwise they are
                    // medium20 and medium180.
                    if((dirtyFlags & 0x4cL) != 0) {
                        if(viewModelPointsMode) {
                            toolbarTextAndroidDimenMedium30ToolbarTextAndroidDimenMedium20 = backText.getResources().getDimension(R.dimen.medium30);
                        }
                        else {
                            toolbarTextAndroidDimenMedium30ToolbarTextAndroidDimenMedium20 = backText.getResources().getDimension(R.dimen.medium20);
                        }
                    }
                    if((dirtyFlags & 0x4cL) != 0) {
                        if(viewModelPointsMode) {
                            mboundView6AndroidDimenMedium200MboundView6AndroidDimenMedium180 = mboundView6.getResources().getDimension(R.dimen.medium200);
                        }
                        else {
                            mboundView6AndroidDimenMedium200MboundView6AndroidDimenMedium180 = mboundView6.getResources().getDimension(R.dimen.medium180);
                        }
                    }
                }
                // inviteCode is a plain field; with a null model it stays null and mboundView10 is
                // cleared.
                if ((dirtyFlags & 0x54L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.inviteCode
                            inviteCodeViewModelInviteCode = viewModel.inviteCode;
                        }
                }
                // Read when 0x20, 0x4 or 0x40 is set; the value is pushed back into mboundView11.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.inviteInput
                            viewModelTextFieldGet = viewModel.inviteInput;
                        }
                }
                // pointsText is observed at local id 1 and is re-registered here, so it follows
                // the current model's object.
                if ((dirtyFlags & 0x46L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.pointsText
                            viewModelPointsText = viewModel.pointsText;
                        }
                        updateRegistration(1, viewModelPointsText);


                        if (viewModelPointsText != null) {
                            // read viewModel.pointsText.get()
                            viewModelPointsTextGet = viewModelPointsText.get();
                        }
                }
                // pointsEnabled drives both rootLayout's visibility and mboundView3's message.
                if ((dirtyFlags & 0x44L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.pointsEnabled
                            viewModelPointsEnabled = viewModel.pointsEnabled;
                        }
                    if((dirtyFlags & 0x44L) != 0) {
                        if(viewModelPointsEnabled) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }



                    if (viewModelPointsEnabled) {
                        viewModelPointsEnabledViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    } else {
                        viewModelPointsEnabledViewVISIBLEViewGONE = android.view.View.GONE;
                    }

                    // The message is loaded only when points are disabled; when they are enabled
                    // it stays null, which clears mboundView3.
                    if (!viewModelPointsEnabled) {
                        mboundView3AndroidStringPointsDisabledMessage = mboundView3.getResources().getString(R.string.points_disabled_message);
                    }

                }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The button accepts clicks only while loading is false, in step with the 0.4 alpha
            // dimming.
            this.mboundView12.setEnabled(notViewModelLoadingGet);
            app.imaging.BindingAdapters.setFade(this.mboundView13, viewModelLoadingGet);
            // View.setAlpha exists from API level 11, so older builds skip the dimming.
            if (getBuildSdkInt() >= 11) {

                    this.mboundView12.setAlpha(androidDatabindingViewDataBindingSDKINT11ViewModelLoadingGetFloat00f04f);
            }
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.mboundView5.setVisibility(viewModelPointsModeViewVISIBLEViewGONE);
            share.ShareViewModel.setLeftMargin(this.mboundView6, mboundView6AndroidDimenMedium200MboundView6AndroidDimenMedium180);
            share.ShareViewModel.setRightMargin(this.mboundView6, mboundView6AndroidDimenMedium200MboundView6AndroidDimenMedium180);
            this.mboundView7.setVisibility(viewModelPointsModeViewVISIBLEViewGONE);
            app.imaging.BindingAdapters.setBottomMargin(this.backText, toolbarTextAndroidDimenMedium30ToolbarTextAndroidDimenMedium20);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, inviteCodeViewModelInviteCode);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the new text matches what
            // is already shown, so echoing the user's own input back does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelTextFieldGet);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // titleText, inherited from the superclass, shows pointsText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPointsTextGet);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.rootLayout.setVisibility(viewModelPointsEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringPointsDisabledMessage);
        }
        // The listeners and the text watcher do not depend on model data, so they are set only on
        // a full invalidation; the callbacks look up the model when they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            // The last argument makes each text change call mboundView11androidTextAttrChanged;
            // the three null hooks add no other callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            this.mboundView12.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback3);
            this.mboundView9.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Case numbers match the ids given to the PositionClickListeners: 1 shareViaLine
        // (mboundView7), 2 shareViaEmail (mboundView8), 3 shareOnTwitter (mboundView9), 4
        // submitInvite (mboundView12). Each case skips the call when no model is bound, and an
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                share.ShareViewModel viewModel = FormFragmentBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.shareViaLine();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                share.ShareViewModel viewModel = FormFragmentBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.shareViaEmail();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                share.ShareViewModel viewModel = FormFragmentBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.shareOnTwitter();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                share.ShareViewModel viewModel = FormFragmentBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submitInvite();
                }
                break;
            }
        }
    }
}
