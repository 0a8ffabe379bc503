/*
 * Binds one coupon row: executeBindings copies a CouponGiftItem's image and texts into the row's
 * views and wires its two buttons, and onItemClick turns button taps into calls on that coupon.
 * setCoupon and invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then updates only the views the set bits cover. Bit
 * 0x1 means the coupon changed and bit 0x2 means a full refresh, which is also the only time the
 * button listeners are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;

public class CouponItemBinding extends CouponBinding2 implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any binding
   * runs.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final RelativeLayout container;

  @Nullable
  private final android.view.View.OnClickListener cancelListener;

  @Nullable
  private final android.view.View.OnClickListener applyListener;

  static {
    sViewsWithIds.put(R.id.K0, 7);
    sViewsWithIds.put(R.id.P0, 8);
    sViewsWithIds.put(R.id.J0, 9);
  }

  public CouponItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 10-slot array: slot 0 is the root container, slots 1 to 6 are the tagged
    // views, and slots 7 to 9 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (com.fenrevik.view.CustomButton) bindings[6]
        , (com.fenrevik.view.CustomButton) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (com.fenrevik.view.CustomTextView) bindings[3]
        , (com.fenrevik.view.CustomTextView) bindings[7]
        , (com.fenrevik.view.CustomTextView) bindings[1]
        , (com.fenrevik.view.CustomTextView) bindings[4]
        , (com.fenrevik.view.CustomTextView) bindings[8]
        );
    // Removes the binding tags that mapBindings used to locate these views.
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.logoImage.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.codeText.setTag(null);
    this.container = (android.widget.RelativeLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    cancelListener = new com.fenrevik.callback.PositionClickListener(this, 2);
    applyListener = new com.fenrevik.callback.PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still passes both
        // masks executeBindings tests, so the coupon is reread anyway.
        dirtyFlags = 0x2L;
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
      // Only the BR.viewModel id is accepted, and it sets the coupon; any other id returns false
      // and stores nothing.
      if (BR.viewModel == variableId) {
          setCoupon((com.fenrevik.main.coupon.CouponGiftItem) variable);
      }
      else {
          variableSet = false;
      }

    return variableSet;
  }

  @Override
  public void setCoupon(@Nullable com.fenrevik.main.coupon.CouponGiftItem Coupon) {
    this.mCoupon = Coupon;
    synchronized(this) {
        // Sets only the coupon bit, so the next executeBindings refreshes the texts and image but
        // does not reattach the listeners.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the flags in one synchronized block means a change made during
        // binding sets new bits for the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String CouponName = null;
    java.lang.String CouponCodeString = null;
    java.lang.String CouponCost = null;
    java.lang.String CouponLogoURL = null;
    com.fenrevik.main.coupon.CouponGiftItem Coupon = this.mCoupon;

    // Example: right after construction the flags are 0x2, so with no coupon yet all four values
    // stay null and are bound as null; a later setCoupon gives 0x1 and fills them from the coupon.
    if ((dirtyFlags & 0x3L) != 0) {
        if (Coupon != null) {
          // read Coupon.name
          CouponName = Coupon.name;
          // read Coupon.countText
          CouponCodeString = Coupon.countText;
          // read Coupon.costText
          CouponCost = Coupon.costText;
          // read Coupon.couponCode
          CouponLogoURL = Coupon.getImage();
        }
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.cancelButton.setOnClickListener(cancelListener);
        this.confirmButton.setOnClickListener(applyListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        app.imaging.BindingAdapters.loadImageUrl(this.logoImage, CouponLogoURL);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, CouponCost);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, CouponName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, CouponCodeString);
    }
  }

  @Override
  public final void onItemClick(int index, android.view.View view) {
    com.fenrevik.main.coupon.CouponGiftItem coupon = this.mCoupon;
    boolean couponJavaLangObjectNull = false;

    couponJavaLangObjectNull = (coupon) != (null);
    // With no coupon a tap does nothing; index 1 calls openUrl, index 2 calls redeem, and any
    // other index is ignored.
    if (couponJavaLangObjectNull) {
        switch(index) {
            case 1: {
                coupon.openUrl();
                break;
            }
            case 2: {
                coupon.redeem();
                break;
            }
        }
    }
  }
  /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
