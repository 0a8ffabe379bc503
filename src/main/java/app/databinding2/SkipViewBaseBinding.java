/*
 * Base binding type for a layout whose only exposed view is a tutorial skip view. Its static bind
 * methods wrap an already inflated view in its binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.playabletutorial.TutorialSkipView;

public abstract class SkipViewBaseBinding extends ViewDataBinding {
  @NonNull
  public final TutorialSkipView skipView;

  protected SkipViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TutorialSkipView skipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipView = skipView;
  }

  public static SkipViewBaseBinding bind(@NonNull View view) {
    // Relies on the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkipViewBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The fixed integer is passed as the layout id used to pick the binding class; the cast throws
    // if the created binding is of another type.
    return (SkipViewBaseBinding)bind(bindingComponent, view, 2131558688);
  }
}
