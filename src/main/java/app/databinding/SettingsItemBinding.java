/*
 * Binds a gift list screen to a GiftListViewModel by observing the model in slot 2 for its empty
 * and gifts properties, and its loading and failed ObservableBoolean fields in slots 0 and 1. Each
 * change sets its own bit in dirtyFlags, and executeBindings uses masks of those bits to recompute
 * only the views that depend on them. While loading, firstSection, secondSection and contentLayout
 * are hidden and the progress bar is shown. Once loading ends, firstSection shows when isEmpty is
 * false, secondSection when it is true and nothing failed, and contentLayout when failed is true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

import com.fenrevik.BR;
import app.imaging.BindingAdapters;
import app.ui.GiftListViewModel;

import java.util.List;

public class SettingsItemBinding extends ListBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id, at index 7; the constructor reads indexes 0 to 6 as the
        // remaining views.
        sViewsWithIds.put(R.id.titleText, 7);
    }

    @NonNull
    private final CustomButton actionButton;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final LinearLayout firstSection;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final LinearLayout secondSection;
    // Pending changes: 0x1 loading, 0x2 failed, 0x4 view model, 0x8 empty, 0x10 gifts, 0x20 full rebind.
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout contentLayout;

    public SettingsItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, SettingsItemBinding.sIncludes, SettingsItemBinding.sViewsWithIds));
    }
    private SettingsItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Three observed slots: 0 for loading, 1 for failed, 2 for the list model.
        super(bindingComponent, root, 3, (CustomTextView)bindings[7], (RecyclerView)bindings[4]);
        this.dirtyFlags = -1L;
        (this.headerLayout = (RelativeLayout)bindings[0]).setTag(null);
        (this.contentLayout = (RelativeLayout)bindings[1]).setTag(null);
        (this.actionButton = (CustomButton)bindings[2]).setTag(null);
        (this.firstSection = (LinearLayout)bindings[3]).setTag(null);
        (this.secondSection = (LinearLayout)bindings[5]).setTag(null);
        (this.progressBar = (ProgressBar)bindings[6]).setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // One listener, built with position 1 and this binding as its callback; it is attached to
        // the action button on a full rebind.
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }
    /**
     * Handles slot 2. A BR._all notice marks the whole model (0x4), BR.empty marks 0x8 and
     * BR.gifts marks 0x10, so a gifts change alone refreshes only the recycler view.
     */
    private boolean onChangeViewModel(final GiftListViewModel model, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == BR.empty) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == BR.gifts) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstFlag(final ObservableBoolean object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondFlag(final ObservableBoolean object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    @Override
    public final void onItemClick(final int position, final View v) {
        // Reloads through the model; position and view are ignored, and a null model makes this a
        // no-op.
        final GiftListViewModel listModel = this.mListModel;
        if (listModel != null) {
            listModel.load();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final GiftListViewModel value = this.mListModel;
        boolean progressVisible;
        boolean notLoading;
        List gifts;
        // The masks and what each feeds: 0x25 (loading, model, full rebind) drives the progress
        // bar, 0x27 adds failed for contentLayout, and 0x2D adds empty instead for firstSection.
        // 0x2F covers both for secondSection, and 0x34 (model, gifts, full rebind) drives the
        // list.
        if ((dirtyFlags & 0x3FL) != 0x0L) {
            if ((dirtyFlags & 0x2FL) != 0x0L) {
                ObservableBoolean loading = null;
                if (value != null) {
                    loading = value.loading;
                }
                this.updateRegistration(0, loading);
                boolean isLoading = false;
                if (loading != null) {
                    isLoading = loading.get();
                }
                if ((dirtyFlags & 0x25L) != 0x0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                progressVisible = (dirtyFlags & 0x25L) != 0x0L && isLoading;
                notLoading = !isLoading;
                if ((dirtyFlags & 0x27L) != 0x0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x2FL) != 0x0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x2DL) != 0x0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                // Reached when only gifts changed (0x10): loading is not read and both results
                // default to false, but no view that uses them is updated in such a pass.
                notLoading = false;
                progressVisible = false;
            }
            // Example: dirtyFlags 0x10 passes 0x3F and 0x34 but no other mask, so the pass only
            // calls getGifts and setItems.
            gifts = ((dirtyFlags & 0x34L) != 0x0L && value != null) ? value.getGifts() : null;
        }
        else {
            gifts = null;
            notLoading = false;
            progressVisible = false;
        }
        boolean empty = false;
        boolean invertedHistory = false;
        // 0x8000 is set only when not loading under 0x2D, so isEmpty is called only when the empty
        // state matters; invertedHistory then means the list has items.
        if ((dirtyFlags & 0x8000L) != 0x0L) {
            if (value != null) {
                empty = value.isEmpty();
            }
            invertedHistory = !empty;
        }
        boolean failed = false;
        boolean invertedContent = false;
        // 0x2080 combines the two not-loading bits from the 0x27 and 0x2F checks, so failed is
        // read and slot 1 re-registered only when loading is false.
        if ((dirtyFlags & 0x2080L) != 0x0L) {
            ObservableBoolean failedFlag = null;
            if (value != null) {
                failedFlag = value.failed;
            }
            this.updateRegistration(1, failedFlag);
            if (failedFlag != null) {
                failed = failedFlag.get();
            }
            if ((dirtyFlags & 0x2000L) != 0x0L) {
                invertedContent = !failed;
            }
        }
        int contentVisibility = 0;
        if ((dirtyFlags & 0x27L) != 0x0L) {
            // Loading hides contentLayout whatever failed says; otherwise it is 0 (View.VISIBLE)
            // when failed and 8 (View.GONE) when not.
            if (!notLoading) {
                failed = false;
            }
            if (failed) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
            contentVisibility = failed ? 0 : 8;
        }
        if ((dirtyFlags & 0x2FL) != 0x0L) {
            if (!notLoading) {
                invertedContent = false;
            }
            if (invertedContent) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        else {
            invertedContent = false;
        }
        if ((dirtyFlags & 0x2DL) != 0x0L) {
            if (!notLoading) {
                invertedHistory = false;
            }
            if (invertedHistory) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        else {
            invertedHistory = false;
        }
        // Covers passes where 0x8000 was not set, such as a lone failed change (0x2). Here empty
        // is fetched when not loading and not failed, so historyVisible sees the current value.
        if ((dirtyFlags & 0x20000L) != 0x0L && value != null) {
            empty = value.isEmpty();
        }
        boolean historyVisible = false;
        if ((dirtyFlags & 0x2FL) != 0x0L) {
            // Example: not loading, failed false and isEmpty true give historyVisible true, so
            // secondSection fades in; with failed true it is false and contentLayout appears
            // instead.
            historyVisible = invertedContent && empty;
            if (historyVisible) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x27L) != 0x0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        // The listener is fixed, so it is set only on the full-rebind bit.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x2DL) != 0x0L) {
            BindingAdapters.setFade(this.firstSection, invertedHistory);
        }
        if ((dirtyFlags & 0x2FL) != 0x0L) {
            BindingAdapters.setFade(this.secondSection, historyVisible);
        }
        if ((dirtyFlags & 0x25L) != 0x0L) {
            BindingAdapters.setFade(this.progressBar, progressVisible);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            // gifts is null when the model is null, and setItems receives it either way.
            BindingAdapters.setItems(this.recyclerView, gifts);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }
    @Override
    public void setListModel(@Nullable final GiftListViewModel listModel) {
        // Registers the model in slot 2 before storing it so its empty and gifts notices arrive;
        // bit 0x4 falls in every mask that reads the model.
        this.updateRegistration(2, listModel);
        this.mListModel = listModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the full-rebind bit, which every mask that applies a view includes.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot ids follow the updateRegistration calls; unknown ids request no rebind.
        switch (localFieldId) {
            default:
                return false;
            case 2:
                return this.onChangeViewModel((GiftListViewModel)object, fieldId);
            case 1:
                return this.onChangeSecondFlag((ObservableBoolean)object, fieldId);
            case 0:
                return this.onChangeFirstFlag((ObservableBoolean)object, fieldId);
        }
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean ret = true;
        // Only BR.viewModel is taken; other ids return false.
        if (BR.viewModel == variableId) {
            this.setListModel((GiftListViewModel)variable);
        }
        else {
            ret = false;
        }
        return ret;
    }
}
