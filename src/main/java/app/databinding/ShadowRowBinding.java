/*
 * Abstract base binding for a row layout made of text views, dividers, a ShadowButton and a
 * ConstraintLayout root. It declares no bindable variables and no inflate helpers, and only stores
 * the views handed to its constructor as public final fields for a subclass or callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.ShadowButton;

public abstract class ShadowRowBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView label;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final CustomTextView amountText;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final CustomTextView dateText;

    @NonNull
    public final View divider;

    @NonNull
    public final ShadowButton shadowButton;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The views arrive in this fixed parameter order. Swapping two arguments of the same type
     * would still compile but store the wrong views, so any caller must keep this order.
     */
    protected ShadowRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView titleText
        , CustomTextView subtitleText
        , View divider
        , ShadowButton shadowButton
        , CustomTextView label
        , CustomTextView valueText
        , CustomTextView amountText
        , CustomTextView dateText
        , View topDivider
        , ImageView icon
        , View middleDivider
        , View bottomDivider
        , ConstraintLayout rootLayout
        , View footerDivider
        ) {
        // The local field count tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.valueText = valueText;
        this.amountText = amountText;
        this.footerDivider = footerDivider;
        this.dateText = dateText;
        this.divider = divider;
        this.shadowButton = shadowButton;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.rootLayout = rootLayout;
        this.label = label;
    }
}
