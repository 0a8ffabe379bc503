/*
 * Declares a binding base for a layout that holds a ProgressBar; it exposes no view fields and no
 * bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressOnlyBinding extends ViewDataBinding {

    protected ProgressOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
