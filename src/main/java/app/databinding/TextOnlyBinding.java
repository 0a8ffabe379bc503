/*
 * Declares the binding for the faq_answer_item layout, which exposes a single CustomTextView and
 * has no model; inflate creates it through the default component.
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
import com.fenrevik.view.CustomTextView;

public abstract class TextOnlyBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView textView;

    /**
     * Only the text view is kept; super records the top-level view and the observable field count,
     * which the concrete subclass passes as zero.
     */
    protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextOnlyBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.faq_answer_item, root, attachToRoot, component);
    }
}
