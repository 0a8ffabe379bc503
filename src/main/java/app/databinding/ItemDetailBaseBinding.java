/*
 * Exposes ten of the item layout's views as public fields for direct use, and offers inflate
 * methods that produce the concrete subclass. The three-argument inflate passes the default
 * binding component on to the four-argument one, which calls inflateInternal with the layout id. A
 * caller then gives the returned binding its item through setItem, after which getItem returns it.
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

import com.fenrevik.R;

/**
 * Base for R.layout.prize_content_item_prize bindings. It carries a PrizeViewModel item, which the concrete
 * class applies in setItem.
 */
public abstract class ItemDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.CustomTextView footerText;
    @NonNull
    public final com.fenrevik.view.CustomTextView valueText;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final com.fenrevik.view.CustomTextView titleText;
    @NonNull
    public final com.fenrevik.view.CustomTextView labelText;
    @NonNull
    public final com.fenrevik.view.CustomTextView subtitleText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.fenrevik.view.CustomButton secondaryButton;
    @NonNull
    public final com.fenrevik.view.CustomTextView countText;
    @Bindable
    protected prize.PrizeViewModel item;
    @NonNull
    public final com.fenrevik.view.CustomButton primaryButton;

    protected ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    android.widget.RelativeLayout rootLayout,
                                    android.widget.ImageView iconView,
                                    com.fenrevik.view.CustomTextView titleText,
                                    com.fenrevik.view.CustomTextView subtitleText,
                                    com.fenrevik.view.CustomTextView subtitleAccent,
                                    com.fenrevik.view.CustomButton actionButton,
                                    android.widget.LinearLayout actionLayout,
                                    com.fenrevik.view.CustomButton actionCountButton,
                                    com.fenrevik.view.CustomTextView countText,
                                    com.fenrevik.view.CustomTextView messageText,
                                    com.fenrevik.view.CustomTextView labelText,
                                    com.fenrevik.view.CustomTextView footerLabelText,
                                    com.fenrevik.view.CustomTextView footerText,
                                    com.fenrevik.view.CustomTextView footerCountText,
                                    com.fenrevik.view.CustomTextView valueText,
                                    com.fenrevik.view.CustomTextView footerValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Two buttons take names that differ from their arguments: secondaryButton receives
        // actionButton and primaryButton receives actionCountButton. Subclasses must pass views in
        // this exact parameter order.
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryButton = actionButton;
        this.primaryButton = actionCountButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.countText = countText;
    }

    @Nullable
    public prize.PrizeViewModel getItem() {
        // Returns null before any call to setItem.
        return item;
    }

    public abstract void setItem(@Nullable prize.PrizeViewModel item);

    @NonNull
    public static ItemDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, the one installed through
        // setDefaultComponent, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For callers that pass an explicit component. When attachToRoot is true, the inflated view is
     * also added to root.
     */
    @Deprecated
    @NonNull
    public static ItemDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if R.layout.prize_content_item_prize is bound to a class outside
        // this hierarchy.
        return (ItemDetailBaseBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.prize_content_item_prize, root, attachToRoot,
                        bindingComponent);
    }
}
