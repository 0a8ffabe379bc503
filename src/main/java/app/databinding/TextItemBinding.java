/*
 * Abstract binding for R.layout.list_filter_item_section that exposes its single title text view.
 * The static inflate methods inflate that layout and return the concrete binding that the
 * data-binding mapper creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public abstract class TextItemBinding extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.CustomTextView titleText;

    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              com.fenrevik.view.CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot,
                                          @Nullable Object bindingComponent) {
        // Throws ClassCastException if the layout maps to a binding outside this hierarchy. When
        // attachToRoot is true, the inflated view is added to root.
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_filter_item_section,
                root, attachToRoot, bindingComponent);
    }
}
