/*
 * Keeps a coupon screen in step with a CouponLoader. setCoupon stores the loader and marks it
 * dirty. Three observables on the loader (loading, ticketText, error) are registered in
 * executeBindings and report changes through onFieldChange. executeBindings then derives the pager
 * and error layout visibility, the title text, and the fade flags for content and progress. Each
 * source sets its own bit in mDirtyFlags, so a pass recomputes only the views that depend on what
 * changed. The retry and back buttons route clicks through PositionClickListener to onItemClick,
 * which calls the loader.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;

public class CouponScreenBindingImpl extends CouponBinding4 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CustomButton retryButton;
    @Nullable
    private final android.view.View.OnClickListener retryClickListener;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final RelativeLayout errorLayout;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Bit 0x1 is loading, 0x2 ticketText, 0x4 error, 0x8 the coupon variable and 0x10 a full
     * refresh. Bits from 0x20 up are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.header_text, 11);
    }

    public CouponScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: indices 0 to 7 are the layout's views that are not in the id table, and 8
        // to 11 come from the ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CouponScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves observable slots 0, 1 and 2, which updateRegistration and
        // onFieldChange use for loading, ticketText and error.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.google.android.material.tabs.TabLayout) bindings[10]
                , (com.fenrevik.view.CustomTextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[9]
                , (android.widget.ImageButton) bindings[1]
                , (com.fenrevik.view.CustomTextView) bindings[11]
        );
        this.viewPager.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[2];
        this.contentFrame.setTag(null);
        this.errorLayout = (android.widget.RelativeLayout) bindings[5];
        this.errorLayout.setTag(null);
        this.retryButton = (com.fenrevik.view.CustomButton) bindings[6];
        this.retryButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 are the values onItemClick switches on to tell retry from back.
        retryClickListener = new PositionClickListener(this, 2);
        backClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches the masks 0x1f, 0x1d, 0x1a, 0x19 and 0x10. So the first pass
            // reads every observable and is the only pass that attaches the click listeners.
            mDirtyFlags = 16L;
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
        // Only BR.viewModel is accepted, and it is routed to setCoupon. A value of another type
        // fails the cast with ClassCastException, and any other id returns false without storing
        // anything.
        if (BR.viewModel == variableId) {
            setCoupon((com.fenrevik.main.coupon.CouponLoader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(@Nullable com.fenrevik.main.coupon.CouponLoader Coupon) {
        this.coupon = Coupon;
        synchronized (this) {
            // Bit 0x8 lies inside the 0x1d, 0x1a and 0x19 masks, so a new loader makes the next
            // pass re-read and re-register every observable taken from it.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 is loading, 1 ticketText
        // and 2 error. A true result reports the change as one that needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBooleanField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeStringField((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBooleanField2((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBooleanField(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        // Only a whole-object notice (BR._all) counts here. Any other field id returns false and
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField(androidx.databinding.ObservableField<String> StringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBooleanField2(androidx.databinding.ObservableBoolean BooleanField2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrevik.main.coupon.CouponLoader coupon = this.coupon;
        androidx.databinding.ObservableBoolean couponLoading = null;
        androidx.databinding.ObservableField<String> couponTicketText = null;
        androidx.databinding.ObservableBoolean couponError = null;
        boolean couponLoadingGet = false;
        boolean couponLoadingNot = false;
        boolean showContent = false;
        boolean showProgress = false;
        java.lang.String couponTicketTextGet = null;
        boolean couponErrorGet = false;
        boolean couponErrorNot = false;
        boolean showErrorLayout = false;
        boolean showViewPager = false;
        int errorLayoutVisibility = 0;
        int viewPagerVisibility = 0;

        // 0x1f covers all five source bits, and the nested masks limit each read to what the
        // changed sources affect.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d is loading, error, coupon and full refresh. The loading value is needed both
            // for the fades and to decide whether the error value matters.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (coupon != null) {
                    // read coupon.loading
                    couponLoading = coupon.loading;
                }
                // Registering null when there is no loader releases any observable held in slot 0
                // from an earlier loader.
                updateRegistration(0, couponLoading);

                if (couponLoading != null) {
                    // read coupon.loading.get()
                    couponLoadingGet = couponLoading.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (couponLoadingGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    showContent = !couponLoadingGet;
                    showProgress = couponLoadingGet;
                }
                // read !coupon.loading.get()
                couponLoadingNot = !couponLoadingGet;
                // Only the not-loading case sets 0x40 and 0x400, which open the error block below.
                // While loading, error is neither read nor re-registered and stays false here.
                if ((dirtyFlags & 0x1dL) != 0) {
                    // coupon.error is only read while not loading
                    if (couponLoadingNot) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x1a is ticketText, coupon and full refresh, so a change to loading or error alone
            // leaves the title untouched.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (coupon != null) {
                    // read coupon.ticketText
                    couponTicketText = coupon.ticketText;
                }
                updateRegistration(1, couponTicketText);

                if (couponTicketText != null) {
                    // read coupon.ticketText.get()
                    couponTicketTextGet = couponTicketText.get();
                }
            }
        }
        // Example with loading false: the 0x440 bits are set and error is read. If error is true,
        // the error layout becomes VISIBLE and the pager INVISIBLE. With loading true, the error
        // layout is GONE and the pager INVISIBLE whatever error holds.
        if ((dirtyFlags & 0x440L) != 0) {
            if (coupon != null) {
                // read coupon.error
                couponError = coupon.error;
            }
            updateRegistration(2, couponError);

            if (couponError != null) {
                // read coupon.error.get()
                couponErrorGet = couponError.get();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // read !coupon.error.get()
                couponErrorNot = !couponErrorGet;
            }
        }
        // A layout can show only when loading is false. The pager shows when there is no error,
        // and the error layout when there is one.
        if ((dirtyFlags & 0x1dL) != 0) {
            // read !coupon.loading.get() ? coupon.error.get() : false
            showErrorLayout = couponLoadingNot ? couponErrorGet : false;
            // read !coupon.loading.get() ? !coupon.error.get() : false
            showViewPager = couponLoadingNot ? couponErrorNot : false;
            if ((dirtyFlags & 0x1dL) != 0) {
                if (showErrorLayout) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (showViewPager) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // View.VISIBLE : View.GONE
            errorLayoutVisibility = showErrorLayout ? 0 : 8;
            // View.VISIBLE : View.INVISIBLE
            viewPagerVisibility = showViewPager ? 0 : 4;
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            this.viewPager.setVisibility(viewPagerVisibility);
            this.errorLayout.setVisibility(errorLayoutVisibility);
        }
        // The loader's ticketText goes into titleText. With no loader, or an empty observable,
        // null is passed to setText.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, couponTicketTextGet);
        }
        // The listeners never change after construction, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.retryButton.setOnClickListener(retryClickListener);
        }
        // Content and progress always get opposite flags: with loading true, content gets false
        // and progress true.
        if ((dirtyFlags & 0x19L) != 0) {
            app.imaging.BindingAdapters.setFade(this.contentFrame, showContent);
            app.imaging.BindingAdapters.setFade(this.progressBar, showProgress);
        }
    }

    /**
     * Clicks are ignored while no loader is set. Source 2 (retry) calls loadCoupons, source 1
     * (back) calls close, and any other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackView) {
        com.fenrevik.main.coupon.CouponLoader Coupon = this.coupon;
        // coupon != null
        boolean CouponJavaLangObjectNull = false;

        switch(sourceId) {
            case 2: {
                CouponJavaLangObjectNull = (Coupon) != (null);
                if (CouponJavaLangObjectNull) {
                    Coupon.loadCoupons();
                }
                break;
            }
            case 1: {
                CouponJavaLangObjectNull = (Coupon) != (null);
                if (CouponJavaLangObjectNull) {
                    Coupon.close();
                }
                break;
            }
        }
    }
}
