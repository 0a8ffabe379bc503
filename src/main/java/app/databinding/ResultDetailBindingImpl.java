/*
 * Pushes a CampaignPrizeViewModel into the prize detail views. setViewModel stores the model and
 * marks it dirty. The model's title observable is registered in slot 0 and reports changes through
 * onFieldChange. executeBindings copies the model's values into texts, the logo image, the status
 * color, and the primary button's enabled state and alpha. The dirty bits tell a pass whether to
 * re-read the plain fields or only the title. The two buttons forward clicks through
 * PositionClickListener to onItemClick, which calls the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;

public class ResultDetailBindingImpl extends ResultDetailBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    /**
     * Bit 0x1 is the title observable, 0x2 the viewModel variable and 0x4 a full refresh. Bits
     * from 0x8 up are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brand_label, 10);
        sViewsWithIds.put(R.id.second_desc, 11);
        sViewsWithIds.put(R.id.first_desc, 12);
        sViewsWithIds.put(R.id.third_title, 13);
        sViewsWithIds.put(R.id.fifth_title, 14);
        sViewsWithIds.put(R.id.offer_title, 15);
        sViewsWithIds.put(R.id.puzzle_section, 16);
    }

    public ResultDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: indices 0 to 9 are the layout's views outside the id table, and 10 to
        // 16 come from the ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ResultDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for viewModel.title.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (com.fenrevik.view.CustomTextView) bindings[1]
                , (com.fenrevik.view.CustomTextView) bindings[6]
                , (com.fenrevik.view.CustomTextView) bindings[14]
                , (com.fenrevik.view.CustomButton) bindings[9]
                , (android.widget.LinearLayout) bindings[16]
                , (com.fenrevik.view.CustomButton) bindings[8]
                , (com.fenrevik.view.CustomTextView) bindings[7]
                , (com.fenrevik.view.CustomTextView) bindings[15]
                , (com.fenrevik.view.CustomTextView) bindings[2]
                , (com.fenrevik.view.CustomTextView) bindings[11]
                , (com.fenrevik.view.CustomTextView) bindings[5]
                , (com.fenrevik.view.CustomTextView) bindings[13]
                , (com.fenrevik.view.CustomTextView) bindings[4]
                , (com.fenrevik.view.CustomTextView) bindings[12]
        );
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.priceText.setTag(null);
        this.codeText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 let onItemClick tell the primary button from the secondary one.
        primaryClickListener = new PositionClickListener(this, 2);
        secondaryClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both 0x7 and 0x6. So the first pass reads every field and is the only
            // pass that attaches the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the stored model
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((prize.CampaignPrizeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable prize.CampaignPrizeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Plain fields on the model give no change notice of their own. So a new model sets
            // 0x2, which makes the next pass re-read all of them and re-register title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.title, and only whole-object notices (BR._all) set bit 0x1.
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleField(androidx.databinding.ObservableField<String> TitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes made during the pass are kept for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelPuzzleUrl = null;
        float primaryButtonAndroidAttrAlphaViewModelIsYetViewModelIsYet1 = 0;
        java.lang.String titleTextAndroidTextViewModelBrandName = null;
        java.lang.String titleTextAndroidTextViewModelPrizeDate = null;
        prize.CampaignPrizeViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        java.lang.String titleTextAndroidTextViewModelPuzzleId = null;
        java.lang.String priceTextAndroidTextViewModelTitleGet = null;
        int viewModelStatusColor = 0;
        java.lang.String viewModelGetPuzzleUrl = null;
        boolean viewModelIsYet = false;

        // 0x7 covers any source. 0x6 limits the plain field reads to a new model or a full
        // refresh, while title is read on every pass.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model, every string stays null, statusColor stays 0 (fully
                    // transparent as a color) and isYet stays false.
                    if (viewModel != null) {
                        // read viewModel.puzzleId
                        titleTextAndroidTextViewModelPuzzleId = viewModel.puzzleId;
                        // read viewModel.puzzleUrl
                        viewModelPuzzleUrl = viewModel.puzzleUrl;
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.statusText;
                        // read viewModel.statusColor
                        viewModelStatusColor = viewModel.statusColor;
                        // read viewModel.getPuzzleUrl()
                        viewModelGetPuzzleUrl = viewModel.getPuzzleUrl();
                        // read viewModel.brandName
                        titleTextAndroidTextViewModelBrandName = viewModel.brandName;
                        // read viewModel.prizeDate
                        titleTextAndroidTextViewModelPrizeDate = viewModel.prizeDate;

                            // read viewModel.isYet
                            viewModelIsYet = viewModel.isYet;
                    }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsYet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // Example: isYet true gives an enabled primary button at alpha 1.0; false
                    // gives a disabled one at 0.4.
                    if(viewModelIsYet) {
                            primaryButtonAndroidAttrAlphaViewModelIsYetViewModelIsYet1 = 1.0f;
                    }
                    else {
                            primaryButtonAndroidAttrAlphaViewModelIsYetViewModelIsYet1 = 0.4f;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering even when title is null drops any title observable held from a
                // previous model.
                updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.title.get()
                priceTextAndroidTextViewModelTitleGet = viewModelTitle.get();
            }
        }
        // Views are not paired with fields by name: titleText shows puzzleId, subtitleText
        // brandName, and codeText the puzzleUrl field, while the logo loads the result of
        // getPuzzleUrl().
        if ((dirtyFlags & 0x6L) != 0) {
            app.imaging.BindingAdapters.loadImageUrl(this.logoImage, viewModelGetPuzzleUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidTextViewModelPuzzleId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleTextAndroidTextViewModelBrandName);
            this.primaryButton.setEnabled(viewModelIsYet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, viewModelPuzzleUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
            this.statusText.setTextColor(viewModelStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, titleTextAndroidTextViewModelPrizeDate);
            // setAlpha needs API level 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                this.primaryButton.setAlpha(primaryButtonAndroidAttrAlphaViewModelIsYetViewModelIsYet1);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        // priceText shows the title value and is refreshed on any source bit, including a
        // title-only change with bit 0x1.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextAndroidTextViewModelTitleGet);
        }
    }

    /**
     * Clicks do nothing without a model. Source 2 (primary) calls onPuzzleTapped, source 1
     * (secondary) calls openPuzzleUrl, and any other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        prize.CampaignPrizeViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPuzzleTapped();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPuzzleUrl();
                }
                break;
            }
        }
    }
}
