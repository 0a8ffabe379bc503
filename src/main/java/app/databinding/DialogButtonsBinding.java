/*
 * Holds a dialog layout's confirm and cancel buttons as final fields set once in the constructor;
 * it declares no inflate method or bound variables, so an instance comes only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final CustomButton confirmButton;

  protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton confirmButton, CustomButton cancelButton, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }
}
