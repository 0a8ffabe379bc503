/*
 * Binds a series list screen to a SeriesViewModel held in mSeries. It shows a RecyclerView of
 * items, two panels that fade in for the non-empty and empty cases, and a progress bar that fades
 * in while loading. It observes the model in local field 1 and its loading ObservableBoolean in
 * local field 0; their callbacks only set bits in mDirtyFlags. Bit 0x1 means loading changed, 0x2
 * the model, 0x4 empty, 0x8 items, and 0x10 a full invalidate. executeBindings takes and clears
 * the bits and refreshes just the views each one affects. setVariable routes BR.viewModel to
 * setSeries.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SeriesListBindingImpl extends SeriesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings fills all five slots from the layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout leftPanel;
    @NonNull
    private final android.widget.LinearLayout rightPanel;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public SeriesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SeriesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are registered, and slot 2 becomes recyclerView in the base class.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftPanel = (android.widget.LinearLayout) bindings[1];
        this.leftPanel.setTag(null);
        this.rightPanel = (android.widget.LinearLayout) bindings[3];
        this.rightPanel.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask executeBindings tests, so a full invalidate refreshes
                // the panels, the progress bar and the list.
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
            setSeries((com.fenrevik.series.SeriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeries(@Nullable com.fenrevik.series.SeriesViewModel Series) {
        // Moves the local field 1 observation to the new model before storing it, so the old
        // model's notifications no longer mark this binding dirty.
        updateRegistration(1, Series);
        this.mSeries = Series;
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
                return onChangeItem((com.fenrevik.series.SeriesViewModel) object, fieldId);
        }
        return false;
    }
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
     * Maps BR._all to 0x2, BR.empty to 0x4 and BR.items to 0x8. Any other property id returns
     * false and marks nothing.
     */
    private boolean onChangeItem(com.fenrevik.series.SeriesViewModel Item, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrevik.series.SeriesViewModel series = mSeries;
        java.util.ArrayList<app.adapter.ListItem> seriesItems = null;
        boolean seriesLoading = false;
        boolean seriesNotLoading = false;
        boolean seriesIsEmpty = false;
        boolean seriesNotEmpty = false;
        boolean leftPanelVisible = false;
        boolean rightPanelVisible = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x17 (loading, model, empty, invalidate) covers everything panel visibility
            // depends on. So the loading flag is re-read and re-registered whenever any of them
            // changes.
            if ((dirtyFlags & 0x17L) != 0) {
                androidx.databinding.ObservableBoolean seriesLoadingField = null;
                if (series != null) {
                    // read series.loading
                    seriesLoadingField = series.loading;
                }
                updateRegistration(0, seriesLoadingField);

                // read series.loading.get()
                boolean seriesLoadingGet = (seriesLoadingField != null) ? seriesLoadingField.get() : false;
                // Mask 0x13 leaves out the empty bit. When only empty changed, seriesLoading stays
                // false, and the progress bar is not written in that pass.
                if((dirtyFlags & 0x13L) != 0) {
                        dirtyFlags |= seriesLoadingGet ? 0x400L : 0x200L;
                }
                seriesLoading = ((dirtyFlags & 0x13L) != 0) ? seriesLoadingGet : false;
                seriesNotLoading = !seriesLoadingGet;
                // Bit 0x40 marks the not-loading branch and gates the isEmpty read below.
                if(seriesNotLoading) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
            // Mask 0x1a covers model, items and invalidate. A null model leaves the list null.
            if ((dirtyFlags & 0x1aL) != 0 && series != null) {
                seriesItems = series.getItems();
            }
        }
        // the empty state is only read while the list is not loading
        if ((dirtyFlags & 0x1040L) != 0) {
            // This is reached only on the not-loading branch. A null model keeps isEmpty false, so
            // notEmpty becomes true and the left panel shows.
            if (series != null) {
                // read series.isEmpty()
                seriesIsEmpty = series.isEmpty();
            }
            if((dirtyFlags & 0x40L) != 0) {
                seriesNotEmpty = !seriesIsEmpty;
            }
        }
        // Example: loading true makes seriesNotLoading false and sets 0x20 and 0x800, so isEmpty
        // is not read. Both panels then stay false, and on a pass with a 0x13 bit the progress bar
        // fades in.
        if ((dirtyFlags & 0x17L) != 0) {
            leftPanelVisible = seriesNotLoading ? seriesNotEmpty : false;
            rightPanelVisible = seriesNotLoading ? seriesIsEmpty : false;
            dirtyFlags |= leftPanelVisible ? 0x100L : 0x80L;
            dirtyFlags |= rightPanelVisible ? 0x4000L : 0x2000L;
        }

        if ((dirtyFlags & 0x17L) != 0) {
            app.imaging.BindingAdapters.setFade(this.leftPanel, leftPanelVisible);
            app.imaging.BindingAdapters.setFade(this.rightPanel, rightPanelVisible);
        }
        // The progress bar follows the loading flag directly, whatever the empty state.
        if ((dirtyFlags & 0x13L) != 0) {
            app.imaging.BindingAdapters.setFade(this.progressBar, seriesLoading);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            app.imaging.BindingAdapters.setItems(this.recyclerView, seriesItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
