/*
 * Binds a list screen to a LotteryListViewModel. It shows a header title and a notice chosen by
 * content type, a RecyclerView of items, two panels that fade in for the non-empty and empty
 * cases, and a button that calls the model's onConfirm. It observes the model in local field 1 and
 * its loading ObservableBoolean in local field 0; their change callbacks only set bits in
 * mDirtyFlags. Bit 0x1 means loading changed, 0x2 the model, 0x4 its empty property, 0x8 its
 * items, and 0x10 a full invalidate. executeBindings takes and clears the bits, then recomputes
 * only the groups of views those bits touch.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReadStatusBindingImpl extends TitleListBinding implements com.fenrevik.callback.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button is looked up by id. It fills slot 7 of the eight-slot bindings array
        // requested below.
        sViewsWithIds.put(com.fenrevik.R.id.title_list_button, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout leftPanel;
    @NonNull
    private final android.widget.LinearLayout rightPanel;
    @NonNull
    private final com.fenrevik.view.CustomTextView titleText;
    @NonNull
    private final com.fenrevik.view.CustomButton actionButton3;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ReadStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReadStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are registered: 0 for loading and 1 for the view model. Slots 1 and 3
        // become titleView and recyclerView in the base class, and slot 7 is the button.
        super(bindingComponent, root, 2
            , (com.fenrevik.view.CustomTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.fenrevik.view.CustomButton) bindings[7]
            );
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftPanel = (android.widget.LinearLayout) bindings[2];
        this.leftPanel.setTag(null);
        this.rightPanel = (android.widget.LinearLayout) bindings[4];
        this.rightPanel.setTag(null);
        this.titleText = (com.fenrevik.view.CustomTextView) bindings[5];
        this.titleText.setTag(null);
        this.actionButton3 = (com.fenrevik.view.CustomButton) bindings[6];
        this.actionButton3.setTag(null);
        setRootTag(root);
        // Built once, with this binding as its callback and source id 1. executeBindings attaches
        // it only on a full invalidate.
        clickListener = new com.fenrevik.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, and that bit falls inside every mask executeBindings tests.
                // The next pass therefore rebinds every view and reinstalls the click listener.
                mDirtyFlags = 0x10L;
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
        if (com.fenrevik.BR.viewModel == variableId) {
            setViewModel((app.lottery.LotteryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.lottery.LotteryListViewModel ViewModel) {
        // Moves the observation in local field 1 to the new model before storing it, so
        // notifications from the previous model stop marking this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenrevik.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((app.lottery.LotteryListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification on the loading flag sets 0x1. Any other property id returns
     * false and marks nothing.
     */
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == com.fenrevik.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each model notification to its bit: BR._all to 0x2, BR.empty to 0x4 and BR.items to
     * 0x8. Any other property id returns false, so no rebind is requested.
     */
    private boolean onChangeViewModel(app.lottery.LotteryListViewModel ViewModel, int fieldId) {
        if (fieldId == com.fenrevik.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.fenrevik.BR.empty) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.fenrevik.BR.items) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.lottery.LotteryListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onConfirm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.lottery.LotteryListViewModel viewModel = mViewModel;
        boolean notLoading = false;
        java.lang.String titleTextString = null;
        java.lang.String titleViewString = null;
        int titleViewVisibility = 0;
        java.util.ArrayList viewModelItems = null;
        boolean viewModelIsEmpty = false;
        boolean viewModelNotEmpty = false;
        boolean leftPanelVisible = false;
        boolean rightPanelVisible = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x17 (loading, model, empty, invalidate) covers every input to panel
            // visibility. So whenever any of them changes, the loading flag is re-read and
            // re-registered in local field 0, which also follows a swapped model.
            if ((dirtyFlags & 0x17L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(0, viewModelLoading);

                // read !viewModel.loading.get()
                notLoading = !((viewModelLoading != null) ? viewModelLoading.get() : false);
                // Records the branch taken in high bits. Bit 0x400 is the one tested below to
                // decide whether the empty state is read at all.
                if(notLoading) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // Mask 0x12: only a new model or a full invalidate can change the content type. A null
            // model gives a null type, which is not AlreadyRead, so the pass uses the unread
            // header, no notice text and a GONE notice.
            if ((dirtyFlags & 0x12L) != 0) {
                app.lottery.LotteryFragment.ContentType viewModelType = null;
                if (viewModel != null) {
                    // read viewModel.getType()
                    viewModelType = viewModel.getType();
                }

                boolean alreadyRead = viewModelType == app.lottery.LotteryFragment.ContentType.AlreadyRead;
                if(alreadyRead) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }

                titleTextString = titleText.getResources().getString(alreadyRead ? com.fenrevik.R.string.already_read_header : com.fenrevik.R.string.unread_header);
                titleViewString = alreadyRead ? this.titleView.getResources().getString(com.fenrevik.R.string.already_read_notice) : null;
                titleViewVisibility = alreadyRead ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x1a covers model, items and invalidate. The list stays null when there is no
            // model.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelItems = viewModel.getItems();
                    }
            }
        }
        // the empty state is only read while the list is not loading
        if ((dirtyFlags & 0x10400L) != 0) {
            // Example: with a model present, loading false and isEmpty true, notLoading is true
            // and bit 0x400 is set, so notEmpty is false. Below, the left panel then fades out and
            // the right one fades in.
            if (viewModel != null) {
                // read viewModel.isEmpty()
                viewModelIsEmpty = viewModel.isEmpty();
            }
            if((dirtyFlags & 0x400L) != 0) {
                viewModelNotEmpty = !viewModelIsEmpty;
            }
        }
        // Both panels stay false while loading. With no model, loading reads as false and isEmpty
        // is never called, so isEmpty stays false, notEmpty becomes true and the left panel shows.
        if ((dirtyFlags & 0x17L) != 0) {
            leftPanelVisible = notLoading ? viewModelNotEmpty : false;
            rightPanelVisible = notLoading ? viewModelIsEmpty : false;
            dirtyFlags |= leftPanelVisible ? 0x4000L : 0x2000L;
            dirtyFlags |= rightPanelVisible ? 0x40000L : 0x20000L;
        }

        // Header texts are written only when the type could have changed; a loading or empty
        // change leaves them alone.
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleView.setVisibility(titleViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passes null when there is no model.
            app.imaging.BindingAdapters.setItems(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            app.imaging.BindingAdapters.setFade(this.leftPanel, leftPanelVisible);
            app.imaging.BindingAdapters.setFade(this.rightPanel, rightPanelVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener never changes, so only the invalidate bit reinstalls it. A model swap
            // (0x2) does not.
            this.actionButton3.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
