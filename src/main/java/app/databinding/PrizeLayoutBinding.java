/*
 * Abstract binding base that exposes a layout's views as public final fields for subclasses and
 * callers to use directly. A subclass constructor passes in the binding component, the root, the
 * observable field count and the views, and the first three go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.ShadowButton;

public abstract class PrizeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ShadowButton shadowButton;

    @NonNull
    public final View divider, bottomSeparator, topSeparator;

    @NonNull
    public final CustomTextView titleText, subtitleText, priceText, descriptionText;

    @NonNull
    public final ImageView backgroundImage, iconImage, arrowImage;

    /**
     * The argument order is the contract with subclass constructors. Swapping two views of the
     * same type still compiles but binds the wrong view, and every argument given to a final field
     * must be non-null to honour its annotation.
     */
    protected PrizeLayoutBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton shadowButton,
                                 CustomTextView titleText,
                                 CustomTextView subtitleText, ImageView iconImage, Space bottomSpace,
                                 ImageView backgroundImage, CustomTextView priceText, View divider, ImageView button,
                                 Space topSpace, CustomTextView descriptionText, ImageView arrowImage, ImageView imageView,
                                 View bottomSeparator, View topSeparator)
    {
        super(bindingComponent, root, localFieldCount);
        this.shadowButton = shadowButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.backgroundImage = backgroundImage;
        this.priceText = priceText;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.arrowImage = arrowImage;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
    }
}
