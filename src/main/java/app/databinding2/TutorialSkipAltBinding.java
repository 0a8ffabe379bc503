/*
 * Abstract binding base for a tutorial skip layout that keeps only its TutorialSkipView; static
 * helpers bind an existing view tree through ViewDataBinding.bind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.playabletutorial.TutorialSkipView;
import com.fenrevik.view.CustomTextView;

public abstract class TutorialSkipAltBinding extends ViewDataBinding {
  @NonNull
  public final TutorialSkipView skipView;

  /**
   * The CustomTextView argument is accepted but not stored, so callers can reach only skipView.
   */
  protected TutorialSkipAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView skip, TutorialSkipView skipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipView = skipView;
  }

  public static TutorialSkipAltBinding inflate(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialSkipAltBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding of another type for this
    // view.
    return (TutorialSkipAltBinding) ViewDataBinding.bind(component, view, 2131558683);
  }
}
