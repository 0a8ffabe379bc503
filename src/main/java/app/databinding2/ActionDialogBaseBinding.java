/*
 * Base binding type for a dialog layout. It keeps a reference to the layout's button. Its static
 * bind methods turn an already inflated view into the matching binding through the data binding
 * library's lookup. Subclasses supply the view lookup and the rebind logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class ActionDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton button;

  protected ActionDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton button, Guideline centerLine, ConstraintLayout root, Space space,
      CustomTextView subtitle, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public static ActionDialogBaseBinding bind(@NonNull View view) {
    // The default component may be null, and bind accepts a null component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionDialogBaseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The fixed integer is passed as the layout id the library uses to choose which binding class
    // to create, so the cast throws if the created binding is of another type.
    return (ActionDialogBaseBinding)bind(bindingComponent, view, 2131558687);
  }
}
