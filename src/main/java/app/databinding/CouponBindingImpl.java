/*
 * Binds a CouponHistoryItem to a coupon row: setCoupon stores the item and marks it dirty, and
 * executeBindings later copies its texts and image URL into the views and sets the action button's
 * enabled state and alpha from coupon.available. The class is also the button's click callback,
 * routed through a PositionClickListener to onItemClick, which redeems the current coupon. Dirty
 * bits are read and cleared together under the instance lock, so a change arriving mid-bind is
 * kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;
import com.fenrevik.main.coupon.CouponHistoryItem;
import com.fenrevik.BR;
import app.imaging.BindingAdapters;

public class CouponBindingImpl extends CouponBinding3 implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the four views without bound expressions are found by id, at slots 7 to 10; the views
    // at slots 1 to 6 are located through binding tags in the layout.
    sViewsWithIds.put(R.id.coupon_note_text, 7);
    sViewsWithIds.put(R.id.coupon_caption_text, 8);
    sViewsWithIds.put(R.id.coupon_label_text, 9);
    sViewsWithIds.put(R.id.coupon_details_layout, 10);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public CouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: root at 0, tagged views 1 to 6, id-mapped views 7 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CouponBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[10]
        , (com.fenrevik.view.CustomButton) bindings[6]
        , (com.fenrevik.view.CustomTextView) bindings[5]
        , (com.fenrevik.view.CustomTextView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (com.fenrevik.view.CustomTextView) bindings[4]
        , (com.fenrevik.view.CustomTextView) bindings[8]
        , (com.fenrevik.view.CustomTextView) bindings[3]
        , (com.fenrevik.view.CustomTextView) bindings[7]
        , (com.fenrevik.view.CustomTextView) bindings[1]
        );
    // Clears the binding tags mapBindings read from these views.
    this.actionButton.setTag(null);
    this.titleText.setTag(null);
    this.icon.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.expiryText.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // BR.A0 is the id setCoupon reports changes under; any other id returns false so the caller
    // knows the variable is not part of this layout.
    if (BR.A0 == variableId) {
      setCoupon((CouponHistoryItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCoupon(@Nullable CouponHistoryItem Coupon) {
    // No observer is registered on the coupon and onFieldChange returns false, so edits made
    // inside the item do not refresh the views; pass the item through setCoupon again.
    this.mCoupon = Coupon;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.A0);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float viewAlpha = 0;
    java.lang.String CouponStatusText = null;
    java.lang.String CouponUrlString = null;
    boolean CouponAvailable = false;
    java.lang.String CouponExpiryText = null;
    java.lang.String CouponCountText = null;
    java.lang.String CouponName = null;
    CouponHistoryItem coupon = mCoupon;
    boolean CouponAvailable1 = false;

    // 0x3 covers both a new coupon and a full rebind. With a null coupon every string stays null
    // and available reads false, so !available is true and the button ends up enabled at alpha
    // 1.0.
    if ((dirtyFlags & 0x3L) != 0) {
        if (coupon != null) {
          // read coupon.statusText
          CouponStatusText = coupon.statusText;
          // read coupon.available
          CouponAvailable = coupon.available;
          // read coupon.countText
          CouponCountText = coupon.countText;
          // read coupon.getUrl()
          CouponUrlString = coupon.getImage();
          // read coupon.expiryText
          CouponExpiryText = coupon.expiryText;
          // read coupon.name
          CouponName = coupon.name;
        }
        // read !coupon.available
        CouponAvailable1 = !CouponAvailable;

        if((dirtyFlags & 0x3L) != 0) {
            if(CouponAvailable1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
        // read !coupon.available ? 1.0f : 0.4f
        viewAlpha = (CouponAvailable1) ? (1.0f) : (0.4f);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // View.setAlpha exists only from API 11, hence the build check.
      if (getBuildSdkInt() >= 11) {
            this.actionButton.setAlpha(viewAlpha);
        }
      this.actionButton.setEnabled(CouponAvailable1);
      // Views are filled as the code pairs them, not by their names: the title view gets
      // expiryText and the expiry view gets name.
      TextViewBindingAdapter.setText(this.titleText, CouponExpiryText);
      BindingAdapters.loadImageUrl(this.icon, CouponUrlString);
      TextViewBindingAdapter.setText(this.subtitleText, CouponStatusText);
      TextViewBindingAdapter.setText(this.priceText, CouponCountText);
      TextViewBindingAdapter.setText(this.expiryText, CouponName);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The listener never changes, so it is attached only on the initial or a full rebind (0x2),
      // not on each coupon change.
      this.actionButton.setOnClickListener(mCallback1);
    }
  }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads mCoupon at click time, so the coupon bound most recently is redeemed; with no
        // coupon set the click does nothing. position and view are not consulted.
        CouponHistoryItem coupon = mCoupon;
        if((coupon != null ? 1 : 0) != 0) {
            coupon.redeem();
        }
    }
    // dirty flags: 0x1 coupon changed, 0x2 full rebind; 0x4 to 0x20 record the alpha/enabled branch taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
