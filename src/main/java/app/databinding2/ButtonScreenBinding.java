/*
 * Abstract data-binding base for a screen whose only exposed view is a CustomButton; its static
 * helpers attach a binding to a view tree that already exists instead of building new views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;

public abstract class ButtonScreenBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton actionButton;

    /**
     * Only actionButton is stored; the Guideline and ConstraintLayout arguments are received but
     * not kept in any field.
     */
    protected ButtonScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomButton actionButton, Guideline gdLine, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    /**
     * Binds the given root through bindView with the library's default binding component, so the
     * views must already be inflated.
     */
    public static ButtonScreenBinding inflate(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonScreenBinding bindView(@NonNull View view, @Nullable Object component) {
        return (ButtonScreenBinding) ViewDataBinding.bind(component, view, 2131558681);
    }
}
