/*
 * Base binding for a prize list item built from the lottery_winner_item layout. It exposes the
 * title, icon, subtitle, label and detail views as public final fields and holds a bindable
 * GiftItemViewModel set through the abstract setInfo. The inflate overloads create the item inside
 * an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

import app.ui.GiftItemViewModel;

public abstract class PrizeInfoBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomTextView subtitle;

    @NonNull
    public final CustomTextView label;

    @NonNull
    public final CustomTextView detail;

    @Bindable
    protected GiftItemViewModel info;

    /**
     * Ten views arrive but only five are stored. layoutHeader, stickyBadge, unusedSub1, unusedSub2
     * and layoutFooter are dropped after the super call.
     */
    protected PrizeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout layoutHeader, CustomTextView title, CustomTextView stickyBadge, ImageView icon,
        CustomTextView subtitle, CustomTextView unusedSub1, CustomTextView label,
        CustomTextView unusedSub2, LinearLayout layoutFooter, CustomTextView detail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.label = label;
        this.detail = detail;
    }

    public abstract void setInfo(@Nullable GiftItemViewModel info);

    /**
     * Falls back to DataBindingUtil's default component.
     */
    @NonNull
    public static PrizeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters when non-null, and with attachToRoot true the inflated view
     * is added to root. component may be null.
     */
    @Deprecated
    @NonNull
    public static PrizeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PrizeInfoBinding>inflateInternal(inflater,
            R.layout.lottery_winner_item, root, attachToRoot, component);
    }
}
