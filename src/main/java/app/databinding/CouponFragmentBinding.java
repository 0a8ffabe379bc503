/*
 * Holds the coupon list layout's RecyclerView and the CouponListViewModel variable, and inflates
 * coupon_content_fragment into a binding object. A concrete subclass supplies setCoupon and the
 * binding logic, and both inflate overloads end in inflateInternal.
 */
package app.databinding;

import com.fenrevik.R;
import com.fenrevik.main.coupon.CouponListViewModel;

public abstract class CouponFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView couponList;
    @androidx.databinding.Bindable
    protected CouponListViewModel mCoupon;
    protected CouponFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView couponList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponList = couponList;
    }
    public abstract void setCoupon(@androidx.annotation.Nullable CouponListViewModel Coupon);
    @androidx.annotation.NonNull
    public static CouponFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static CouponFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
        boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component
    ) {
        // With attachToRoot false, root only supplies layout parameters. The cast holds because
        // inflateInternal returns the binding created for this layout id.
        return (CouponFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.coupon_content_fragment,
                root, attachToRoot, component);
    }
}
