/*
 * Declares the abstract binding for a layout whose only exposed view is a ViewPager, held in a
 * final field set by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager pager;

    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

}
