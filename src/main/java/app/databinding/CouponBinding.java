/*
 * Concrete binding for a coupon list screen. It shows a progress bar while the CouponListViewModel
 * is loading, then reveals the content and, once loading ends, shows either the pending layout or
 * the empty layout according to isEmpty(), and pushes the model's items into the RecyclerView.
 * setCoupon and the two observed fields (slot 0 is the model's loading ObservableBoolean, slot 1
 * the model) set dirty bits under the object lock. executeBindings then takes and clears those
 * bits in one synchronized step and updates only the views whose inputs changed.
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

import java.util.ArrayList;

import app.adapter.ListItem;
import com.fenrevik.BR;
import app.imaging.BindingAdapters;

public class CouponBinding extends CouponFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout contentLayout;

  @NonNull
  private final LinearLayout pendingLayout;

  @NonNull
  private final LinearLayout emptyLayout;

  @NonNull
  private final ProgressBar progressBar;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with the all-views
   * bit 0x10.
   */
  private long mDirtyFlags = -1L;

  public CouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views are collected: bindings[0] content layout, [1] pending layout, [2] the
    // RecyclerView passed to the superclass as couponList, [3] empty layout, [4] progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[2]
        );
    this.contentLayout = (RelativeLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.pendingLayout = (LinearLayout) bindings[1];
    this.pendingLayout.setTag(null);
    this.emptyLayout = (LinearLayout) bindings[3];
    this.emptyLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.couponList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.coupon == variableId) {
      setCoupon((com.fenrevik.main.coupon.CouponListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCoupon(@Nullable com.fenrevik.main.coupon.CouponListViewModel Coupon) {
    // Moves observation slot 1 to the new model, so its empty and items notifications reach
    // onChangeCoupon.
    updateRegistration(1, Coupon);
    this.mCoupon = Coupon;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.coupon);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: slot 0 is registered in executeBindings,
    // slot 1 in setCoupon.
    switch (localFieldId) {
      case 0 :
        return onChangeCouponLoading((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeCoupon((com.fenrevik.main.coupon.CouponListViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCouponLoading(androidx.databinding.ObservableBoolean CouponLoading, int fieldId) {
    // Returning true tells the framework a rebind is needed; any other field id from the
    // ObservableBoolean is ignored.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeCoupon(com.fenrevik.main.coupon.CouponListViewModel Coupon, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == BR.empty) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == BR.items) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.fenrevik.main.coupon.CouponListViewModel coupon = this.mCoupon;
    boolean couponNotLoading = false;
    boolean contentShown = false;
    boolean couponLoading = false;
    ArrayList<ListItem> couponItems = null;
    boolean couponEmpty = false;
    boolean couponNotEmpty = false;
    int pendingVisibility = 0;
    int emptyVisibility = 0;

    // dirty bits: 0x1 coupon.loading, 0x2 coupon, 0x4 coupon.empty, 0x8 coupon.items, 0x10 everything
    if ((dirtyFlags & 0x1fL) != 0) {
        // Mask 0x17 is loading, coupon, empty and the all bit, which covers everything that feeds
        // the two LinearLayouts' visibility; 0x13 drops empty because the fades depend only on
        // loading.
        if ((dirtyFlags & 0x17L) != 0) {
            ObservableBoolean couponLoading1 = null;
            if (coupon != null) {
                couponLoading1 = coupon.loading;
            }
            // Re-registering here keeps slot 0 on the loading field of the current model; with a
            // null model, loading stays false.
            updateRegistration(0, couponLoading1);

            boolean loading = false;
            if (couponLoading1 != null) {
                loading = couponLoading1.get();
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                contentShown = !loading;
                couponLoading = loading;
            }
            couponNotLoading = !loading;
            if ((dirtyFlags & 0x17L) != 0) {
                // Bits from 0x20 up live only in this local copy and record which branch each
                // condition took; 0x400 and 0x10000 mean not loading and gate the isEmpty() read
                // below.
                if(couponNotLoading) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Mask 0x1a is coupon, items and the all bit, so a change to empty or loading alone does
        // not reassign the list.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (coupon != null) {
                    couponItems = coupon.getItems();
                }
        }
    }
    // isEmpty() is called only after loading has finished; while loading, couponEmpty stays false.
    if ((dirtyFlags & 0x10400L) != 0) {
            if (coupon != null) {
                couponEmpty = coupon.isEmpty();
            }
        if ((dirtyFlags & 0x400L) != 0) {
                couponNotEmpty = !couponEmpty;
        }
    }
    if ((dirtyFlags & 0x17L) != 0) {
        // the list and the empty view are only shown once loading has finished
        if (!couponNotLoading) {
            couponNotEmpty = false;
        }
        if (!couponNotLoading) {
            couponEmpty = false;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            dirtyFlags |= couponNotEmpty ? 0x40L : 0x20L;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            dirtyFlags |= couponEmpty ? 0x100L : 0x80L;
        }
        // Example: loading false and isEmpty() true give couponNotEmpty false and couponEmpty
        // true, so the pending layout is GONE and the empty layout VISIBLE; with loading true both
        // stay GONE, whatever isEmpty() would return.
        pendingVisibility = ((couponNotEmpty) ? (View.VISIBLE) : (View.GONE));
        emptyVisibility = ((couponEmpty) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // contentShown and couponLoading always hold opposite values taken from the same loading
        // flag.
        BindingAdapters.setFade(this.contentLayout, contentShown);
        BindingAdapters.setFade(this.progressBar, couponLoading);
    }
    if ((dirtyFlags & 0x17L) != 0) {
        this.pendingLayout.setVisibility(pendingVisibility);
        this.emptyLayout.setVisibility(emptyVisibility);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // couponItems is null when the model is null.
        BindingAdapters.setItems(this.couponList, couponItems);
    }
  }
}
