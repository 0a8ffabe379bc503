/*
 * Base binding for a bubble layout; it takes five views in its constructor but keeps no field for
 * any of them, so they are reached only through the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.daasuu.bl.BubbleLayout;
import com.fenrevik.view.CustomTextView;

public abstract class BubbleBinding extends ViewDataBinding {

    protected BubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BubbleLayout bubbleContainer, CustomTextView iconView, ImageView imageView
        , CustomTextView titleView, ImageView wheelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
