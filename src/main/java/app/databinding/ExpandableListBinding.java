/*
 * Exposes the close button, action button, expandable list and root layout of a list layout as
 * fields. A subclass constructor supplies them already resolved, and the binding component, root
 * and observable-slot count go on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomExpandableListView;
import com.fenrevik.view.CustomTextView;

public abstract class ExpandableListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CustomExpandableListView expandableList;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Subclasses must pass the eight views in this order. Only closeButton, actionButton,
   * expandableList and rootLayout become fields reachable through this class.
   */
  protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, CustomButton actionButton, ConstraintLayout background,
      ImageView icon, ImageView leftBr, CustomTextView title,
      CustomExpandableListView expandableList, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.expandableList = expandableList;
    this.rootLayout = rootLayout;
  }
}
