/*
 * Keeps typed references to two views of a card layout, divider and actionButton, as public final
 * fields. The constructor also receives header, icon and background views but stores none of them,
 * and hands the root and binding component to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.ShadowButton;

public abstract class CardActionBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final ShadowButton actionButton;

    protected CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, ShadowButton actionButton, CustomTextView header, ImageView icon,
        LottieAnimationView background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.actionButton = actionButton;
    }
}
