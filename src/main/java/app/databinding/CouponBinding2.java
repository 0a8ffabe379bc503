/*
 * Abstract binding for the coupon gift item layout. It holds references to the cancel and confirm
 * buttons, the logo and the title, subtitle and code texts, plus a bindable CouponGiftItem that a
 * concrete subclass stores and applies through setCoupon. The static inflate methods build it from
 * coupon_content_item_gift; the three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBinding2 extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.CustomButton cancelButton;
    @NonNull
    public final com.fenrevik.view.CustomButton confirmButton;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final com.fenrevik.view.CustomTextView titleText;
    @NonNull
    public final com.fenrevik.view.CustomTextView subtitleText;
    @NonNull
    public final com.fenrevik.view.CustomTextView codeText;

    @Bindable
    protected com.fenrevik.main.coupon.CouponGiftItem mCoupon;

    protected CouponBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , com.fenrevik.view.CustomButton cancelButton
        , com.fenrevik.view.CustomButton confirmButton
        , android.widget.ImageView logoImage
        , com.fenrevik.view.CustomTextView titleText
        , com.fenrevik.view.CustomTextView labelText
        , com.fenrevik.view.CustomTextView subtitleText
        , com.fenrevik.view.CustomTextView codeText
        , com.fenrevik.view.CustomTextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.codeText = codeText;
    }

    /**
     * Accepts null, as its annotation allows.
     */
    public abstract void setCoupon(@Nullable com.fenrevik.main.coupon.CouponGiftItem Coupon);

    @NonNull
    public static CouponBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CouponBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding created for that layout, typed as CouponBinding2.
        return ViewDataBinding.<CouponBinding2>inflateInternal(inflater, com.fenrevik.R.layout.coupon_content_item_gift, root, attachToRoot, component);
    }

}
