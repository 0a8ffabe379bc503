/*
 * Binds a PrizeDataLoader model to a prize screen. Each observable the model exposes is registered
 * under a local field id, and a change to one sets its own bit in mDirtyFlags; setModel and
 * invalidateAll also set bits. executeBindings takes and clears those bits under the lock, then
 * recomputes only the view values whose inputs are marked dirty. In this way the loading,
 * network-error, message and tablet state drive the visibility, fades and texts of the views. Two
 * clicks are routed through PositionClickListener back to onItemClick, which calls into the
 * current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import app.imaging.BindingAdapters;
import prize.PrizeDataLoader;

public class DetailBinding extends PagerLoadingBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CustomTextView mboundView3;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final RelativeLayout mboundView8;
    @NonNull
    private final CustomButton mboundView9;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags;

    public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots are mapped, and slots 11 to 15 are located by view id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the base is the number of observable local field ids this binding
        // registers, 0 to 3 in executeBindings.
        super(bindingComponent, root, 4, (CustomTextView)bindings[15], (ConstraintLayout)bindings[1], (CustomTextView)bindings[13], (CustomTextView)bindings[2], (AppBarLayout)bindings[11], (ViewPager)bindings[5], (CoordinatorLayout)bindings[0], (CustomTextView)bindings[7], (ProgressBar)bindings[10], (TabLayout)bindings[14], (Toolbar)bindings[12], (ImageButton)bindings[4]);
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.emptyText.setTag(null);
        this.mboundView3 = (CustomTextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (LinearLayout)bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (RelativeLayout)bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CustomButton)bindings[9];
        this.mboundView9.setTag(null);
        this.pager.setTag(null);
        this.coordinator.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // Ids 1 and 2 are passed back to onItemClick to tell the two clickable views apart.
        this.mCallback5 = new PositionClickListener(this, 1);
        this.mCallback6 = new PositionClickListener(this, 2);
        // invalidateAll overwrites the -1 with 32, the bit that also attaches the click listeners
        // on the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int id, View view) {
        boolean hasModel = true;
        PrizeDataLoader loader;
        // Id 1 calls refreshPrizes and id 2 calls load. The model is read at click time, so a
        // model set after the listeners were attached is still used. A null model or any other id
        // does nothing.
        if(id != 1) {
            if(id == 2) {
                loader = this.model;
                if(loader == null) {
                    hasModel = false;
                }

                if(hasModel) {
                    loader.load();
                }
            }
        } else {
            loader = this.model;
            if(loader == null) {
                hasModel = false;
            }

            if(hasModel) {
                loader.refreshPrizes();
            }
        }

    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this){
            flags = mDirtyFlags;
            // Clearing under the lock lets a change that arrives during binding set new bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0L;
        }
        PrizeDataLoader model = this.model;
        String headerText;
        String footerText;
        String message;
        int rootVisibility;
        int listVisibility;
        boolean headerVisible;
        boolean footerVisible;
        // Bits 1, 2, 4 and 8 mark changes to model.isLoading, errorMessage, hasNetworkError and
        // pointText. Bit 16 marks setModel and 32 marks invalidateAll, and 0x3f covers all six.
        if ((0x3fL & flags) != 0L) {
            // 0x35 is 32|16|4|1, so isLoading is re-read when the model, all views, the loading
            // flag or the network-error flag change, because the network-error and pager fades
            // depend on it.
            if ((flags & 0x35L) != 0L) {
                ObservableBoolean loading = model != null ? model.isLoading : null;
                updateRegistration(0, loading);
                boolean isLoading = loading != null && loading.get();
                if ((flags & 0x31L) != 0L) {
                    flags |= isLoading ? 0x2000L : 0x1000L;
                }
                // headerVisible drives the progress bar fade and is true only while loading;
                // footerVisible, which gates the error view and the pager, is its inverse.
                headerVisible = (flags & 0x31L) != 0L && isLoading;
                footerVisible = !isLoading;
                if ((flags & 0x35L) != 0L) {
                    // Setting 0x8000 and 0x80 once loading has finished is what makes the
                    // hasNetworkError read below happen; while loading, both stay clear and the
                    // error flag is not read.
                    if (footerVisible) {
                        flags |= 0x8000L;
                        flags |= 0x80L;
                    } else {
                        flags |= 0x4000L;
                        flags |= 0x40L;
                    }
                }
            } else {
                footerVisible = false;
                headerVisible = false;
            }

            long tabletMask = flags & 0x30L;
            // isTablet is a plain field and is not registered, so a change to it only shows after
            // setModel or invalidateAll marks bit 16 or 32.
            if (tabletMask != 0L) {
                boolean tablet = model != null && model.isTablet;
                if (tabletMask != 0L) {
                    flags |= tablet ? 0x80000L : 0x40000L;
                    flags |= tablet ? 0x20000L : 0x10000L;
                    flags |= tablet ? 0x800L : 0x400L;
                }
                // For a tablet, root is shown, mboundView6 is hidden and mboundView3 gets no text.
                // Otherwise it is the reverse, with mboundView3 showing the prize_header_text
                // string.
                rootVisibility = tablet ? View.VISIBLE : View.GONE;
                listVisibility = tablet ? View.GONE : View.VISIBLE;
                message = tablet ? null : this.mboundView3.getResources().getString(R.string.prize_header_text);
            } else {
                message = null;
                // These zeros are not applied, since the views that use them are updated only when
                // 0x30 bits are dirty.
                rootVisibility = 0;
                listVisibility = 0;
            }

            if ((flags & 0x32L) != 0L) {
                ObservableField<String> headerField = model != null ? model.errorMessage : null;
                // Registering under id 1 routes later errorMessage changes through onFieldChange
                // to onHeaderChanged, which marks bit 2 for the next pass.
                updateRegistration(1, headerField);
                headerText = headerField != null ? headerField.get() : null;
            } else {
                headerText = null;
            }

            if ((flags & 0x38L) != 0L) {
                ObservableField<String> footerField = model != null ? model.pointText : null;
                // Id 3 routes pointText changes to onFooterChanged and bit 8.
                updateRegistration(3, footerField);
                footerText = footerField != null ? footerField.get() : null;
            } else {
                footerText = null;
            }
        } else {
            headerText = null;
            footerText = null;
            message = null;
            footerVisible = false;
            headerVisible = false;
            listVisibility = 0;
            rootVisibility = 0;
        }

        boolean netError;
        boolean pagerVisible;
        // Example: after setModel with isLoading false and hasNetworkError true, flags is 16.
        // isLoading reads false, so 0x8000 and 0x80 are set. netError then reads true and
        // pagerVisible is false, so the error view fades in and the pager fades out.
        if ((flags & 0x8080L) != 0L) {
            ObservableBoolean netErrorField = model != null ? model.hasNetworkError : null;
            updateRegistration(2, netErrorField);
            netError = netErrorField != null && netErrorField.get();
            pagerVisible = (0x8000L & flags) != 0L && !netError;
        } else {
            netError = false;
            pagerVisible = false;
        }

        // the error view and the pager only show once loading is done
        if ((flags & 0x35L) != 0L) {
            netError = footerVisible && netError;
            pagerVisible = footerVisible && pagerVisible;
            if ((flags & 0x35L) != 0L) {
                flags |= netError ? 0x200L : 0x100L;
            }
            if ((flags & 0x35L) != 0L) {
                flags |= pagerVisible ? 0x200000L : 0x100000L;
            }
        } else {
            netError = false;
            pagerVisible = false;
        }

        if ((0x30L & flags) != 0L) {
            this.root.setVisibility(rootVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, message);
            this.mboundView6.setVisibility(listVisibility);
        }

        if ((0x32L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, headerText);
        }

        if ((flags & 0x35L) != 0L) {
            BindingAdapters.setFade(this.mboundView8, netError);
            BindingAdapters.setFade(this.pager, pagerVisible);
        }

        // Bit 0x20 comes from invalidateAll, so the listeners are attached then, and setModel
        // alone does not re-attach them.
        if ((0x20L & flags) != 0L) {
            this.mboundView9.setOnClickListener(this.mCallback6);
            this.actionButton.setOnClickListener(this.mCallback5);
        }

        if ((flags & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, footerText);
        }

        if ((0x31L & flags) != 0L) {
            BindingAdapters.setFade(this.progressBar, headerVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setModel(@Nullable PrizeDataLoader model) {
        this.model = model;
        synchronized(this){
            // Bit 16 makes the next pass re-read every model-dependent value, including the
            // non-observable isTablet.
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits with 32, which on its own
            // selects every branch in executeBindings.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one passed to updateRegistration in executeBindings: 0
        // isLoading, 1 errorMessage, 2 hasNetworkError, 3 pointText.
        switch (localFieldId) {
            case 0:
                return this.onExpandedChanged((ObservableBoolean)object, fieldId);
            case 1:
                return this.onHeaderChanged((ObservableField<String>)object, fieldId);
            case 2:
                return this.onLoadingChanged((ObservableBoolean)object, fieldId);
            case 3:
                return this.onFooterChanged((ObservableField<String>)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onExpandedChanged(ObservableBoolean field, int fieldId) {
        // Only a change reported as BR._all marks the bit; any other property id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onHeaderChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onLoadingChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onFooterChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Any variable id other than BR.model is reported as not handled.
        if (BR.model == variableId) {
            this.setModel((PrizeDataLoader)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        sIncludes = null;
        // These ids fill slots 11 to 15 of the array mapBindings returns, matching the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.info_text, 15);
    }
}
