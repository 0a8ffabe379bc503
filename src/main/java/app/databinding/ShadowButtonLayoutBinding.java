/*
 * Abstract holder of view references for a shadow-button row: a ShadowButton, title, description
 * and action texts, an icon, top, middle and bottom dividers, and the ConstraintLayout that
 * contains them. It declares no bindable variables, so a subclass only supplies the views through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShadowButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.ShadowButton shadowButton;
    @NonNull
    public final com.fenrevik.view.CustomTextView titleText;
    @NonNull
    public final com.fenrevik.view.CustomTextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final com.fenrevik.view.CustomTextView actionText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    protected ShadowButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.ShadowButton shadowButton
        , com.fenrevik.view.CustomTextView titleText
        , com.fenrevik.view.CustomTextView descriptionText
        , android.view.View divider
        , android.widget.ImageView freeImage
        , android.widget.Space space
        , com.fenrevik.view.CustomTextView actionText
        , android.widget.ImageView iconImage
        , android.view.View topDivider
        , android.view.View bottomDivider
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed-field
        // registrations from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowButton = shadowButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentLayout = contentLayout;
    }

}
