/*
 * Holds typed references to the views of a detail layout: buttons, text views, icons and dividers.
 * A concrete subclass locates these views in the inflated root and hands them to the protected
 * constructor, and callers then read the public final fields directly. No model variable or
 * inflate method is declared here, so binding data and inflation are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.ShadowButton;

public abstract class BaseDetailBinding extends ViewDataBinding {

    @NonNull
    public final ShadowButton leftButton;
    @NonNull
    public final ShadowButton rightButton;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final ImageView iconCenter;
    @NonNull
    public final CustomTextView priceText;
    @NonNull
    public final ImageView iconTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerEnd;

    /**
     * Forwards bindingComponent, root and localFieldCount to ViewDataBinding, where
     * localFieldCount sizes the observable registrations a subclass may make. It then stores each
     * view once, so the fields stay fixed for the life of the binding.
     */
    protected BaseDetailBinding(Object bindingComponent, View root, int localFieldCount,
            Barrier bottomBarrier, ShadowButton leftButton, ShadowButton rightButton, CustomTextView titleText, ImageView iconLeft, Space guidelineLeft, ImageView iconRight, CustomTextView subtitleText, View dividerTop, ImageView iconCenter, Space guidelineRight, CustomTextView priceText, ImageView iconTop, ImageView iconBottom, View dividerBottom, View dividerEnd) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.iconCenter = iconCenter;
        this.priceText = priceText;
        this.iconTop = iconTop;
        this.dividerBottom = dividerBottom;
        this.dividerEnd = dividerEnd;
    }
}
