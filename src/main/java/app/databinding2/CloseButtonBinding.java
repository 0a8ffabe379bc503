/*
 * Declares the public face of the close-button layout binding. It exposes closeButton and offers
 * static helpers that attach an already inflated view to its binding through ViewDataBinding.bind.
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

public abstract class CloseButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton closeButton;

  protected CloseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton closeButton, Guideline guideline, ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  public static CloseButtonBinding bind(@NonNull View inflater) {
    // Uses the default DataBindingComponent that DataBindingUtil holds for the process.
    return bindView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseButtonBinding bindView(@NonNull View inflater,
      @Nullable Object component) {
    // If the layout id resolves to a binding of another class, the cast throws ClassCastException.
    return (CloseButtonBinding) ViewDataBinding.bind(component, inflater, 2131558692);
  }
}
