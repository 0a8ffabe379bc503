/*
 * Declares the typed view fields for a promotion layout, which concrete subclasses fill with views
 * found in the inflated tree. All fields are final and assigned once in the constructor, so they
 * stay fixed for the binding's lifetime. Callers read the views straight from these fields without
 * looking them up again. The superclass receives the component, root and local field count before
 * any field is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.PromotionPointBadgeView;
import com.fenrevik.view.ShadowButton;

/**
 * Abstract, so an instance comes only from a subclass that supplies every view in the
 * constructor's parameter order.
 */
public abstract class PromotionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShadowButton primaryButton;

    @NonNull
    public final ShadowButton secondaryButton;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final CustomTextView captionText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final CustomTextView infoText;

    @NonNull
    public final CustomTextView detailText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final CustomTextView noteText;

    @NonNull
    public final CustomTextView footerText;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final CustomTextView statusText;

    @NonNull
    public final CustomTextView hintText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View spacerView;

    /**
     * The layout's container; a subclass may pass the inflated root here.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as the badge view class, so callers reach its own methods without a cast.
     */
    @NonNull
    public final PromotionPointBadgeView pointBadge;

    /**
     * Parameters are positional, and several share a type such as CustomTextView or View. Swapping
     * two of them compiles but sends each view to the wrong field.
     */
    protected PromotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomTextView titleText, CustomTextView subtitleText, View divider, ImageView iconImage,
            ShadowButton primaryButton, ShadowButton secondaryButton, CustomTextView labelText,
            CustomTextView valueText, CustomTextView captionText, View separatorView, CustomTextView infoText,
            CustomTextView detailText, Space mvSpacer, ImageView badgeImage, CustomTextView noteText,
            CustomTextView footerText, View footerDivider, CustomTextView statusText, CustomTextView hintText,
            View topDivider, ImageView ivChevron, View bottomDivider, View spacerView, ConstraintLayout rootLayout,
            PromotionPointBadgeView pointBadge) {
        // Must come first in the constructor. _localFieldCount tells ViewDataBinding how many
        // observable fields it has to track listeners for.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged; the @NonNull marks make the subclass responsible for
        // passing a real view to every field.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.separatorView = separatorView;
        this.infoText = infoText;
        this.detailText = detailText;
        this.badgeImage = badgeImage;
        this.noteText = noteText;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.statusText = statusText;
        this.hintText = hintText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.spacerView = spacerView;
        this.rootLayout = rootLayout;
        this.pointBadge = pointBadge;
    }
}
