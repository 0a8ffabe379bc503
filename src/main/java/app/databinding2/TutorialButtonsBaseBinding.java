/*
 * Base binding type for a tutorial button bar that exposes a close button and a skip view. Its
 * static bind methods wrap an already inflated view in its binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.playabletutorial.TutorialSkipView;
import com.fenrevik.view.CustomButton;

public abstract class TutorialButtonsBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton closeButton;

  @NonNull
  public final TutorialSkipView skipView;

  /**
   * Views arrive already cast by the subclass, in the order set by its slot array.
   */
  protected TutorialButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton closeButton, ConstraintLayout rootLayout, TutorialSkipView skipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.skipView = skipView;
  }

  public static TutorialButtonsBaseBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialButtonsBaseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The integer is passed as the layout id for choosing the binding class; the cast throws if
    // the result is of another type.
    return (TutorialButtonsBaseBinding)bind(bindingComponent, view, 2131558686);
  }
}
