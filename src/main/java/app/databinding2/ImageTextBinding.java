/*
 * Abstract base for the image-and-text panel bindings; it receives their arrow, button, text and
 * image views but keeps none, forwarding only the component, root and field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class ImageTextBinding extends ViewDataBinding {

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView arrow
        , CustomButton furtherButton
        , CustomTextView tvText
        , ImageView image
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
