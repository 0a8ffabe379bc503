/*
 * Binds a RecyclerView list layout to a PrizeListViewModel and an integer position. The bindings
 * set the list's padding, items and inserted views, and fade either the item container or the
 * empty state in. Bit 0x1 tracks the loading observable, 0x2 the view model, 0x4 the position, 0x8
 * to 0x40 the view-model properties, and 0x80 is the invalidate-all bit. executeBindings takes a
 * snapshot of the mask and clears it, adds internal bits to pick a branch, and touches only the
 * affected views.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.BR;
import app.adapter.ListItem;
import app.imaging.BindingAdapters;
import com.fenrevik.R;
import prize.PrizeListViewModel;

import java.util.List;

public class ExpandableItemBinding extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final RelativeLayout contentLayout;

    @NonNull
    private final LinearLayout itemsLayout;

    @NonNull
    private final LinearLayout emptyLayout;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1;

    public ExpandableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots hold the root at index 0, itemsLayout at 1, the list at 2 and emptyLayout at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private ExpandableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the loading flag and 1 for the view model. The RecyclerView
        // is stored by the superclass as list.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[2]);

        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.itemsLayout = (LinearLayout) bindings[1];
        this.itemsLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[3];
        this.emptyLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every input mask in executeBindings, so a full invalidation
                // refreshes everything.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.position == variableId) {
            // A null position is accepted and later unboxed as 0.
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PrizeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call.
        switch (localFieldId) {
            case 0 :
                return onExpandedChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((PrizeListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onExpandedChange(ObservableBoolean ViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChange(PrizeListViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x2, which is in every view-model mask, so all properties are
        // read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.adViews) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.adViewsById) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Integer is not observable, so nothing is registered. Bit 0x4 affects only the bottom
        // padding.
        this.mPosition = Position;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PrizeListViewModel ViewModel) {
        // Moves the slot-1 listener to the new view model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes made during this pass schedule a new
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float positionPaddingBottom = 0f;
        float listPaddingTop = 0f;
        Integer position = this.mPosition;
        PrizeListViewModel viewModel = this.mViewModel;
        List<ListItem> viewModelItems = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelTablet = false;
        boolean viewModelLoadingBooleanFalse = false;
        boolean viewModelIsEmpty = false;
        boolean viewModelIsEmptyBooleanFalse = false;
        boolean itemsVisible = false;
        boolean emptyVisible = false;
        SparseArray viewModelAdViewsById = null;
        SparseArray viewModelAdViews = null;

        if ((dirtyFlags & 0x84L) != 0) {
                // Adds the position to the spacingNormal dimension in pixels, with null counting
                // as 0. Example: a 16 px dimension and position 3 give 19 px of bottom padding.
                positionPaddingBottom = list.getResources().getDimension(R.dimen.spacingNormal)
                        + ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xfbL) != 0) {
            if ((dirtyFlags & 0x8bL) != 0) {
                    if (viewModel != null) {
                        viewModelLoading = viewModel.loading;
                    }
                    // Keeps slot 0 pointed at the current loading observable so toggles reach
                    // onExpandedChange.
                    updateRegistration(0, viewModelLoading);
                    // A missing loading observable counts as not loading.
                    viewModelLoadingBooleanFalse = !(viewModelLoading != null ? viewModelLoading.get() : false);
                    if((dirtyFlags & 0x8bL) != 0) {
                        if (viewModelLoadingBooleanFalse) {
                                // The bits set here when not loading are what let the isEmpty
                                // check below run. While loading, isEmpty is never called.
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                    if (viewModel != null) {
                        viewModelTablet = viewModel.isTablet;
                    }
                    if((dirtyFlags & 0x82L) != 0) {
                        if (viewModelTablet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // Tablets get the smaller spacingNormal top padding and other devices get
                    // spacingLarge.
                    if (viewModelTablet) {
                            listPaddingTop = list.getResources().getDimension(R.dimen.spacingNormal);
                    }
                    else {
                            listPaddingTop = list.getResources().getDimension(R.dimen.spacingLarge);
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModel != null) {
                        viewModelAdViews = viewModel.getAdViewsById();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        viewModelAdViewsById = viewModel.getAdViewsById();
                    }
            }
            // The item list is read only when items changed, the model was replaced or all
            // bindings were invalidated.
            if ((dirtyFlags & 0x92L) != 0) {
                    if (viewModel != null) {
                        viewModelItems = viewModel.getItems();
                    }
            }
        }
        if ((dirtyFlags & 0x8800L) != 0) {
                if (viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty();
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    viewModelIsEmptyBooleanFalse = !viewModelIsEmpty;
                }
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            // once loading is over, either the items or the empty state is shown
            if (viewModelLoadingBooleanFalse) {
                    itemsVisible = viewModelIsEmptyBooleanFalse;
                    emptyVisible = viewModelIsEmpty;
            }
            if ((dirtyFlags & 0x8bL) != 0) {
                    if (itemsVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
            if ((dirtyFlags & 0x8bL) != 0) {
                    if (emptyVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
        }
        if ((dirtyFlags & 0x8bL) != 0) {
                // Both fades are applied together so the two layouts never disagree with the flags
                // just computed.
                BindingAdapters.setFade(itemsLayout, itemsVisible);
                BindingAdapters.setFade(emptyLayout, emptyVisible);
        }
        if ((dirtyFlags & 0x84L) != 0) {
                ViewBindingAdapter.setPaddingBottom(list, positionPaddingBottom);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                ViewBindingAdapter.setPaddingTop(list, listPaddingTop);
        }
        if ((dirtyFlags & 0x92L) != 0) {
                // Each list-related adapter runs only when its own bit, the model bit or 0x80 is
                // set, so an unrelated change leaves the RecyclerView untouched.
                BindingAdapters.setItems(list, viewModelItems);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
                BindingAdapters.setInsertedItems(list, viewModelAdViews);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                BindingAdapters.updateItemList(list, viewModelAdViewsById);
        }
    }
}
