/*
 * Declares the public face of the two-button layout binding. It exposes leftButton and
 * rightButton, and its static helpers attach an existing inflated view to this binding type
 * through ViewDataBinding.bind using the default or a given component.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class DualButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton leftButton;

  @NonNull
  public final CustomButton rightButton;

  protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton leftButton, CustomButton rightButton, Guideline guideline, ConstraintLayout view,
      CustomTextView leftLabel, CustomTextView rightLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public static DualButtonBinding bind(@NonNull View inflater) {
    // Passes the default component that DataBindingUtil keeps.
    return bindView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DualButtonBinding bindView(@NonNull View inflater,
      @Nullable Object component) {
    // The cast fails with ClassCastException when the layout id maps to a different binding class.
    return (DualButtonBinding) ViewDataBinding.bind(component, inflater, 2131558693);
  }
}
