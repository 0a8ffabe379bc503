/*
 * Defines the abstract binding that exposes the TutorialSkipView of an already inflated layout.
 * bind attaches to an existing view instead of inflating one.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.playabletutorial.TutorialSkipView;

public abstract class TutorialSkipBinding2 extends ViewDataBinding {


    @NonNull
    public final TutorialSkipView skipView;

    protected TutorialSkipBinding2(Object _bindingComponent, View _root, int _localFieldCount
                                   , TutorialSkipView skipView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipView = skipView;
    }

    public static TutorialSkipBinding2 bind(@NonNull View view) {
        // Uses the default component registered with DataBindingUtil.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialSkipBinding2 bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The library looks up or creates the binding for view as that layout; the result is cast
        // to this type.
        return (TutorialSkipBinding2) bind(component, view, 2131558684);
    }
}
