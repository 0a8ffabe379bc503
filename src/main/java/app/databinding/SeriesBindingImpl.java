/*
 * Drives a tabbed series screen from an AccountViewModel: a progress bar shows while data loads,
 * and afterwards either an error container or the view pager shows, along with an icon tint, a
 * button background and a refresh click. setModel and the observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the model once, uses those bits to
 * choose which views to update, and fades views in or out through BindingAdapters.setFade.
 * Observer slot 0 holds dataLoading, slot 1 holds networkError and slot 2 holds the model itself;
 * onFieldChange routes each change by that slot.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.imaging.BindingAdapters;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;
import com.fenrevik.series.AccountViewModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.BR;

/**
 * Implements the item click callback so the button's PositionClickListener can call back into
 * onItemClick.
 */
public class SeriesBindingImpl extends TabsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id-only views to slots 6 to 10. Slots 0 to 5 are the tagged views that take part in
     * bindings, so the lookup array has 11 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.series_app_bar, 6);
        sViewsWithIds.put(R.id.series_toolbar, 7);
        sViewsWithIds.put(R.id.series_toolbar_button, 8);
        sViewsWithIds.put(R.id.series_tabs, 9);
        sViewsWithIds.put(R.id.header_text, 10);
    }
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final CustomButton actionButton;
    /**
     * Built once in the constructor with id 1, and attached to actionButton only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    // dirty bits: 0x1 dataLoading, 0x2 networkError, 0x4 model, 0x8 model.tintColor,
    // 0x10 model.icon, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public SeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }
    private SeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observer slots 0, 1 and 2 for dataLoading, networkError and the model. The
        // casts follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 3
                , (com.fenrevik.view.CustomTextView) bindings[10]
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.ImageButton) bindings[8]
        );
        // Slots 2, 3 and 4 are views that only this class updates, so it keeps them in its own
        // fields; each setTag(null) clears the lookup tag after the view is found.
        this.container = (android.widget.RelativeLayout) bindings[2];
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.actionButton = (com.fenrevik.view.CustomButton) bindings[4];
        this.actionButton.setTag(null);
        this.viewPager.setTag(null);
        this.coordinator.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings, which sees bit 0x20, has a
        // listener to attach.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, the full-rebind bit, which every view-updating mask in executeBindings
            // includes.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including the initial all-ones value, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false, telling the caller this
        // layout does not declare it.
        if (BR.model == variableId) {
            setModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AccountViewModel Model) {
        // Moves slot 2's observer from the old model to the new one, so changes on the old model
        // stop arriving.
        updateRegistration(2, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 alone is enough, because each model-dependent mask below (0x27, 0x25, 0x34,
            // 0x2c) contains it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks for a rebind,
        // and false drops the change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSecondFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((AccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property-level changes mark only the views that read them: tintColor sets 0x8, icon sets
     * 0x10, and BR._all marks the whole model. Any other property id is ignored and causes no
     * rebind.
     */
    private boolean onChangeViewModel(AccountViewModel model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.tintColor) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.icon) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is handled, because an ObservableBoolean reports a value change under that id.
     */
    private boolean onChangeFirstFlag(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondFlag(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable modelIcon = null;
        AccountViewModel model = this.model;
        int modelTintColor = 0;
        ObservableBoolean modelDataLoading = null;
        ObservableBoolean modelNetworkError = null;
        boolean modelDataLoadingGet = false;
        boolean notModelDataLoading = false;
        boolean progressVisible = false;
        boolean modelNetworkErrorGet = false;
        boolean notModelNetworkError = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x27 combines the full, model, networkError and dataLoading bits; any of them can
            // change which state view shows, so dataLoading is read again and re-registered in
            // slot 0.
            if ((dirtyFlags & 0x27L) != 0) {
                if (model != null) {
                    modelDataLoading = model.dataLoading;
                }
                updateRegistration(0, modelDataLoading);

                if (modelDataLoading != null) {
                    modelDataLoadingGet = modelDataLoading.get();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (modelDataLoadingGet) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    // The progress bar depends only on the dataLoading, model and full bits
                    // (0x25), so a networkError change alone leaves it untouched.
                    progressVisible = modelDataLoadingGet;
                }

                notModelDataLoading = !modelDataLoadingGet;
                if ((dirtyFlags & 0x27L) != 0) {
                    // 0x80 and 0x2000 are set only once loading has finished, so networkError is
                    // read below only then; while loading, it is neither read nor re-registered.
                    if (notModelDataLoading) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            // 0x34 combines the full, model and icon bits, so a tintColor change alone leaves the
            // button background untouched.
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    modelIcon = model.icon;
                }
            }
            // 0x2c combines the full, model and tintColor bits.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (model != null) {
                    modelTintColor = model.tintColor;
                }
            }
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            if (model != null) {
                modelNetworkError = model.networkError;
            }
            updateRegistration(1, modelNetworkError);

            if (modelNetworkError != null) {
                modelNetworkErrorGet = modelNetworkError.get();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                // 0x2000 is always set together with 0x80 above, so this runs whenever the
                // enclosing block does.
                notModelNetworkError = !modelNetworkErrorGet;
            }
        }

        // the error view shows on a network error and the pager when there is none, both only once loading is done
        boolean errorVisible = false;
        boolean pagerVisible = false;
        if ((dirtyFlags & 0x27L) != 0) {
            // Example: loading false and networkError true give errorVisible true and pagerVisible
            // false. Loading true gives both false, while progressVisible becomes true.
            errorVisible = notModelDataLoading ? modelNetworkErrorGet : false;
            pagerVisible = notModelDataLoading ? notModelNetworkError : false;
            if ((dirtyFlags & 0x27L) != 0) {
                dirtyFlags |= errorVisible ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x27L) != 0) {
                dirtyFlags |= pagerVisible ? 0x8000L : 0x4000L;
            }
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Both views get a value on every state change, and the two values are never both
            // true.
            BindingAdapters.setFade(this.container, errorVisible);
            BindingAdapters.setFade(this.viewPager, pagerVisible);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // setImageTintList exists only from API 21, so on older devices the tint is skipped.
            if (getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTintColor));
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, modelIcon);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, because the listener never changes after
            // construction.
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setFade(this.progressBar, progressVisible);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Copies the field so that the null check and the call use the same model.
        AccountViewModel model = this.model;
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        // Position and view are ignored: with no model the click does nothing, and otherwise it
        // asks the model to refresh.
        if (modelJavaLangObjectNull) {
            model.refresh();
        }
    }
}
