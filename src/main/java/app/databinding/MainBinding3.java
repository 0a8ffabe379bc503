/*
 * Binds a PromotionPresenter model to a main screen using a dirty-bit scheme. Five observables of
 * the model each get a local field id and a bit, setModel adds bit 32 and invalidateAll sets bit
 * 64. executeBindings snapshots and clears the bits, then reads the loading flag first and uses it
 * to decide which other observables are read at all. As a result, the unavailable and clearable
 * states, and the back button's fade that follows from them, count as true only when nothing is
 * loading. Two click listeners call back into onItemClick, which forwards to the current
 * presenter.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.CustomViewPager;
import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import app.imaging.BindingAdapters;
import promotion.PromotionPresenter;

public class MainBinding3 extends MainActivityBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ProgressBar mboundView10;
    @NonNull
    private final CustomTextView mboundView3;
    @NonNull
    private final CustomButton mboundView8;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback22;
    private long mDirtyFlags;

    public MainBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots are mapped, and slots 11 to 16 come from the view ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MainBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local field ids, 0 to 4, registered in executeBindings.
        super(bindingComponent, root, 5, (FrameLayout)bindings[7], (DrawerLayout)bindings[0], (LinearLayout)bindings[1], (CustomTextView)bindings[13], (CustomTextView)bindings[2], (AppBarLayout)bindings[11], (CustomViewPager)bindings[4], (LinearLayout)bindings[5], (Space)bindings[16], (CustomTextView)bindings[6], (TabLayout)bindings[15], (Toolbar)bindings[12], (ImageButton)bindings[14], (ImageButton)bindings[9]);
        this.mDirtyFlags = -1L;
        this.contentFrame.setTag(null);
        this.drawerLayout.setTag(null);
        this.header.setTag(null);
        this.titleText.setTag(null);
        this.viewPager.setTag(null);
        this.footer.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView10 = (ProgressBar)bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (CustomTextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (CustomButton)bindings[8];
        this.mboundView8.setTag(null);
        this.backButton.setTag(null);
        this.setRootTag(root);
        this.mCallback21 = new PositionClickListener(this, 1);
        this.mCallback22 = new PositionClickListener(this, 2);
        // invalidateAll replaces the -1 with 64, the bit that selects every branch and attaches
        // the listeners on the first pass.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int id, View view) {
        boolean hasModel = true;
        PromotionPresenter presenter;
        // Id 1, from mboundView8, calls clearRecent, and id 2, from backButton, calls
        // refreshActivity. The presenter is read at click time, and a null presenter or any other
        // id does nothing.
        if(id != 1) {
            if(id == 2) {
                presenter = this.model;
                if(presenter == null) {
                    hasModel = false;
                }

                if(hasModel) {
                    presenter.refreshActivity();
                }
            }
        } else {
            presenter = this.model;
            if(presenter == null) {
                hasModel = false;
            }

            if(hasModel) {
                presenter.clearRecent();
            }
        }

    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this){
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PromotionPresenter model = this.model;
        String tabText;
        String sub;
        String label;
        int headerVisibility;
        boolean subVisible;
        boolean headerVisible;
        boolean headerVisibleFade;
        boolean footerVisible;
        // Bits 1, 2, 4, 8 and 16 mark changes to loading, unavailable, pointsText, clearable and
        // pointsLabel. Bit 32 marks setModel and 64 marks invalidateAll, and 0x7f covers all
        // seven.
        if ((flags & 0x7fL) != 0L) {
            // 0x6b is 64|32|8|2|1, so loading is re-read when the model, all views, loading,
            // unavailable or clearable changes, because the last two are shown only when not
            // loading.
            if ((0x6bL & flags) != 0L) {
                ObservableBoolean loading = model != null ? model.loading : null;
                updateRegistration(0, loading);
                boolean isLoading = loading != null && loading.get();
                if ((flags & 0x61L) != 0L) {
                    flags |= isLoading ? 0x1000L : 0x800L;
                    flags |= isLoading ? 0x4000000L : 0x2000000L;
                }
                // The pager fades in once loading ends, while mboundView10 fades in during
                // loading; both are applied only when 0x61 bits are dirty.
                if ((flags & 0x61L) != 0L) {
                    headerVisible = !isLoading;
                    headerVisibleFade = isLoading;
                } else {
                    headerVisible = false;
                    headerVisibleFade = false;
                }
                footerVisible = !isLoading;
                // Bit 0x100, set when not loading, is what lets clearable be read below; 0x80, set
                // while loading, leaves it unread.
                if ((flags & 0x69L) != 0L) {
                    flags |= isLoading ? 0x80L : 0x100L;
                }
                // Likewise, 0x4000 is set only when not loading and is the condition for reading
                // unavailable.
                if ((flags & 0x63L) != 0L) {
                    flags |= isLoading ? 0x2000L : 0x4000L;
                }
            } else {
                footerVisible = false;
                headerVisible = false;
                headerVisibleFade = false;
            }

            long subMask = flags & 0x64L;
            if (subMask != 0L) {
                ObservableField<String> subText = model != null ? model.pointsText : null;
                updateRegistration(2, subText);
                sub = subText != null ? subText.get() : null;
                // TextUtils.isEmpty treats null and an empty string alike, so the footer is faded
                // out for both.
                boolean subEmpty = TextUtils.isEmpty(sub);
                if (subMask != 0L) {
                    flags |= subEmpty ? 0x40000L : 0x20000L;
                }
                subVisible = !subEmpty;
            } else {
                sub = null;
                subVisible = false;
            }

            long headerMask = flags & 0x60L;
            if (headerMask != 0L) {
                // compactMode is a plain field and is not registered, so it is only re-read after
                // setModel or invalidateAll.
                boolean compact = model != null && model.compactMode;
                if (headerMask != 0L) {
                    flags |= compact ? 0x100000L : 0x80000L;
                    flags |= compact ? 0x1000000L : 0x800000L;
                }
                // Compact mode shows header and leaves mboundView3 empty. Otherwise header is gone
                // and mboundView3 shows the promotion_header_text string.
                headerVisibility = compact ? View.VISIBLE : View.GONE;
                tabText = compact ? null : this.mboundView3.getResources().getString(R.string.promotion_header_text);
            } else {
                tabText = null;
                headerVisibility = 0;
            }

            if ((flags & 0x70L) != 0L) {
                ObservableField<String> tabField = model != null ? model.pointsLabel : null;
                // Id 4 routes pointsLabel changes to onTitleChanged and bit 16.
                updateRegistration(4, tabField);
                label = tabField != null ? tabField.get() : null;
            } else {
                label = null;
            }
        } else {
            footerVisible = false;
            headerVisible = false;
            sub = null;
            tabText = null;
            headerVisibility = 0;
            subVisible = false;
            label = null;
            headerVisibleFade = false;
        }

        boolean unavailable = false;
        // unavailable is read and registered only after the loading check has set 0x4000, so while
        // loading its registration is not refreshed in this pass.
        if ((flags & 0x4000L) != 0L) {
            ObservableBoolean unavailableField = model != null ? model.unavailable : null;
            updateRegistration(1, unavailableField);
            unavailable = unavailableField != null && unavailableField.get();
        }

        boolean clearable = false;
        // clearable follows the same rule, gated by 0x100.
        if ((flags & 0x100L) != 0L) {
            ObservableBoolean clearableField = model != null ? model.clearable : null;
            updateRegistration(3, clearableField);
            clearable = clearableField != null && clearableField.get();
        }

        // the optional states only count while nothing is loading
        if ((flags & 0x69L) != 0L) {
            // Example: loading true gives footerVisible false, so clearable is false and
            // contentFrame fades out even if the presenter's clearable is true.
            clearable = footerVisible && clearable;
            if ((flags & 0x69L) != 0L) {
                flags |= clearable ? 0x400000L : 0x200000L;
            }
        } else {
            clearable = false;
        }

        if ((flags & 0x63L) != 0L) {
            unavailable = footerVisible && unavailable;
            if ((flags & 0x63L) != 0L) {
                flags |= unavailable ? 0x400L : 0x200L;
            }
        } else {
            unavailable = false;
        }

        boolean lessMode = false;
        // tabletMode is read only when unavailable came out true and a model exists; otherwise
        // lessMode stays false.
        if ((flags & 0x400L) != 0L && model != null) {
            lessMode = model.tabletMode;
        }

        // Example: with only bit 2 dirty, loading false, unavailable true and tabletMode true, 2 &
        // 0x63 sets 0x4000. unavailable then reads true and sets 0x400, tabletMode is read, and
        // lessMode comes out true, which fades the back button in.
        if ((flags & 0x63L) != 0L) {
            lessMode = unavailable && lessMode;
            if ((flags & 0x63L) != 0L) {
                flags |= lessMode ? 0x10000L : 0x8000L;
            }
        } else {
            lessMode = false;
        }

        if ((flags & 0x69L) != 0L) {
            BindingAdapters.setFade(this.contentFrame, clearable);
        }

        if ((0x60L & flags) != 0L) {
            this.header.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, tabText);
        }

        if ((0x70L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }

        if ((flags & 0x61L) != 0L) {
            BindingAdapters.setFade(this.viewPager, headerVisible);
            BindingAdapters.setFade(this.mboundView10, headerVisibleFade);
        }

        if ((0x64L & flags) != 0L) {
            BindingAdapters.setFade(this.footer, subVisible);
            TextViewBindingAdapter.setText(this.subtitleText, sub);
        }

        // Bit 0x40 comes from invalidateAll, so setModel alone does not re-attach the listeners.
        // They still reach a new model because onItemClick reads it when clicked.
        if ((0x40L & flags) != 0L) {
            this.mboundView8.setOnClickListener(this.mCallback21);
            this.backButton.setOnClickListener(this.mCallback22);
        }

        // The back button's fade depends on loading, unavailable and tabletMode together, so it is
        // re-applied whenever any 0x63 bit is dirty.
        if ((flags & 0x63L) != 0L) {
            BindingAdapters.setFade(this.backButton, lessMode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setModel(@Nullable PromotionPresenter model) {
        this.model = model;
        synchronized(this){
            // Bit 32 re-evaluates every model-dependent branch, including the non-observable
            // compactMode and tabletMode reads.
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment discards any pending bits and leaves 64, which alone selects every
            // branch.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id given to updateRegistration: 0 loading, 1 unavailable, 2
        // pointsText, 3 clearable, 4 pointsLabel.
        switch (localFieldId) {
            case 0:
                return this.onFlagChanged((ObservableBoolean)object, fieldId);
            case 1:
                return this.onEnabledChanged((ObservableBoolean)object, fieldId);
            case 2:
                return this.onSubtitleChanged((ObservableField<String>)object, fieldId);
            case 3:
                return this.onMenuChanged((ObservableBoolean)object, fieldId);
            case 4:
                return this.onTitleChanged((ObservableField<String>)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFlagChanged(ObservableBoolean field, int fieldId) {
        // Only BR._all marks bit 1 and returns true; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onEnabledChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onMenuChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Any variable id other than BR.model returns false.
        if (BR.model == variableId) {
            this.setModel((PromotionPresenter)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        sIncludes = null;
        // These ids fill slots 11 to 16 of the mapped array, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_app_bar, 11);
        sViewsWithIds.put(R.id.main_toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.main_menu_button, 14);
        sViewsWithIds.put(R.id.main_tab_layout, 15);
        sViewsWithIds.put(R.id.main_tab_space, 16);
    }
}
