/*
 * Abstract base binding for the coupon history item layout. It holds final references to its views
 * and a bindable CouponHistoryItem, and a concrete subclass supplies setCoupon and the binding
 * logic. The static inflate methods build it from the layout resource through ViewDataBinding's
 * internal inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.main.coupon.CouponHistoryItem;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class CouponBinding3 extends ViewDataBinding {

    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final CustomTextView expiryText;

    @NonNull
    public final CustomTextView priceText;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final ImageView icon;

    /**
     * Set by the subclass's setCoupon and read during its binding pass; null is allowed.
     */
    @Bindable
    protected CouponHistoryItem mCoupon;

    /**
     * The views arrive in this fixed parameter order. Two CustomTextView arguments swapped by a
     * caller would still compile but bind the wrong views.
     */
    protected CouponBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout couponContent
        , CustomButton actionButton
        , CustomTextView titleText
        , CustomTextView couponTitle
        , ImageView icon
        , CustomTextView subtitleText
        , CustomTextView couponSubtitle
        , CustomTextView priceText
        , CustomTextView couponPrice
        , CustomTextView expiryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.expiryText = expiryText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
    }
    public abstract void setCoupon(@Nullable CouponHistoryItem Coupon);
    @NonNull
    public static CouponBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds at call time, which may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CouponBinding3 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object injectedScope) {
        // Inflates the layout and returns it typed as this binding. root and attachToRoot behave
        // as in LayoutInflater.inflate.
        return ViewDataBinding.<CouponBinding3>inflateInternal(inflater, R.layout.coupon_content_item_history, root, attachToRoot, injectedScope);
    }
}
