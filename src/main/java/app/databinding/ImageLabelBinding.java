/*
 * Declares the abstract binding for an item with an icon and a label. Its static inflate helpers
 * build it from R.layout.faq_question_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

/**
 * Binding for R.layout.image_label with an icon and a label. enabled is a Boolean, so null is a
 * third state beside true and false.
 */
public abstract class ImageLabelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomTextView label;
    @Bindable
    protected Boolean enabled;

    protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, CustomTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding. When attachToRoot is true the inflated view
        // is added to root; root may be null when not attaching.
        return ViewDataBinding.<ImageLabelBinding>inflateInternal(inflater, R.layout.faq_question_item, root, attachToRoot, component);
    }

}
