/*
 * Binds the single action button of the playable_tutorial_skip_view layout and inflates that
 * layout. The class is abstract, so a concrete subclass does the binding. Both inflate overloads
 * end in inflateInternal with the caller's parent and attach choice.
 */
package app.databinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomButton;

public abstract class SingleButtonBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final CustomButton actionButton;
    protected SingleButtonBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , CustomButton actionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
    @androidx.annotation.NonNull
    public static SingleButtonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SingleButtonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
        boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component
    ) {
        // The cast holds because inflateInternal returns the binding created for this layout id.
        return (SingleButtonBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.playable_tutorial_skip_view,
                root, attachToRoot, component);
    }
}
