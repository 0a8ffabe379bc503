/*
 * Holds the resolved views of a dialog layout so callers can reach them as fields. A subclass
 * constructor supplies the views, and the binding component, root and observable-slot count go on
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button messageText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RelativeLayout container;

  /**
   * The parameter order differs from the field order, and messageText arrives last, typed as a
   * Button. Subclasses must pass views in this parameter order.
   */
  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, CheckBox agreeCheckBox, TextView titleText, TextView confirmButton,
      TextView detailText, RelativeLayout container, Button messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.agreeCheckBox = agreeCheckBox;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.detailText = detailText;
    this.messageText = messageText;
    this.container = container;
  }
}
