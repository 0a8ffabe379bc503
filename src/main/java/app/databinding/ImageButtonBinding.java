/*
 * Abstract data-binding base whose constructor only forwards the component, root view and
 * observable-slot count to ViewDataBinding; it declares no fields or methods.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding  {

    protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 android.widget.ImageView imageView, com.fenrevik.view.CustomButton ticketsCount,
                                 com.fenrevik.view.CustomTextView lowerTextView) {
        super (_bindingComponent, _root, _localFieldCount);

    }
}
