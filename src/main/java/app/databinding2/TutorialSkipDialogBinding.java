/*
 * Defines the abstract binding for the tutorial skip dialog layout, exposing its close button,
 * divider and TutorialSkipView. The static bind methods attach to a view that already exists,
 * using the default component unless one is given.
 */
package app.databinding2;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.playabletutorial.TutorialSkipView;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class TutorialSkipDialogBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton closeButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TutorialSkipView skipView;

    /**
     * Receives the dialog's views in a fixed order; only closeButton, divider and skipView are
     * kept as fields.
     */
    protected TutorialSkipDialogBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            Space panel, CustomButton closeButton, ConstraintLayout constraintLayout,
            View divider, CustomTextView titleText,
            CustomTextView summaryText, TutorialSkipView skipView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.divider = divider;
        this.skipView = skipView;
    }

    public static TutorialSkipDialogBinding bind(@NonNull View view) {
        // Attaches to view rather than inflating, so view must already hold the dialog layout.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialSkipDialogBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The result of the library's bind is cast to this type, so it must have been made for
        // this layout.
        return (TutorialSkipDialogBinding) bind(component, view, 2131558685);
    }
}
