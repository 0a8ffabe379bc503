/*
 * Binds the single title text view of the help_list_item_section layout and inflates that layout.
 * The class is abstract and defines no variables. Both inflate overloads end in inflateInternal
 * with the caller's parent and attach choice.
 */
package app.databinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

public abstract class TitleTextBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final CustomTextView titleText;
    protected TitleTextBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , CustomTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    @androidx.annotation.NonNull
    public static TitleTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. Passing a parent with attachToRoot false applies
        // the layout's parameters without adding the view to the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static TitleTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
        boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component
    ) {
        // The cast holds because inflateInternal returns the binding created for this layout id.
        return (TitleTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.help_list_item_section,
                root, attachToRoot, component);
    }
}
