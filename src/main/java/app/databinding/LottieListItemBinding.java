/*
 * Binds the help_content_fragment layout to a bindable ItemModel and keeps direct references to
 * seven of its views, including a LottieAnimationView. inflate passes the default binding
 * component to inflateWithComponent, which inflates the layout and casts the result to this type.
 * The model is written only through setItem, which a concrete subclass supplies.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import model.ItemModel;

public abstract class LottieListItemBinding extends ViewDataBinding {

    /**
     * Written only through setItem in the implementing subclass.
     */
    @Bindable
    protected ItemModel listItem;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final CustomTextView priceView;
    @NonNull
    public final CustomTextView actionView;

    /**
     * extraImage is accepted but not stored; every other view is kept in a final field.
     */
    protected LottieListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView titleView, LinearLayout containerLayout, ImageView extraImage, ImageView iconView
        , LottieAnimationView animationView, CustomTextView subtitleView, CustomTextView priceView
        , CustomTextView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.animationView = animationView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.actionView = actionView;
    }
    /**
     * Accepts null, so implementations must cope with no item being set.
     */
    public abstract void setItem(@Nullable ItemModel item);

    @NonNull
    public static LottieListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LottieListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object extraComponent) {
        // The cast holds only while help_content_fragment's binding class is this type or a
        // subclass; a mismatch fails here with ClassCastException.
        return (LottieListItemBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.help_content_fragment, root, attachToRoot, extraComponent
        );
    }

}
