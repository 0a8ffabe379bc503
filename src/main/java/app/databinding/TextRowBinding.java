/*
 * Declares the abstract binding for the help_list_item_entry layout, exposing its RelativeLayout
 * root and a CustomTextView label as public final fields. Its two inflate factories follow the
 * usual pair: one supplies the default binding component and forwards to the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

public abstract class TextRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomTextView labelView;

    protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, CustomTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component, then forwards the same parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, LayoutInflater adds the row to root; with
        // false, root only supplies LayoutParams for the row.
        return (TextRowBinding)ViewDataBinding.<TextRowBinding>inflateInternal(inflater, R.layout.help_list_item_entry, root, attachToRoot, bindingComponent);
    }
}
