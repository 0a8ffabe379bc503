/*
 * Base binding type for a content screen layout. It exposes a back button, a logo, a scrolling
 * body, a header, a title, a footer and three buttons as public final fields. The constructor
 * receives the views a subclass found in the layout and stores the ones it exposes. There are no
 * bind or inflate helpers, so instances come only from a subclass constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomScrollView;
import com.fenrevik.view.CustomTextView;

public abstract class ContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final CustomTextView bodyView;

  @NonNull
  public final CustomButton primaryButton;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final CustomButton tertiaryButton;

  @NonNull
  public final CustomTextView footerView;

  @NonNull
  public final CustomTextView headerView;

  @NonNull
  public final CustomTextView titleView;

  /**
   * The views arrive already cast by the subclass in its slot order, so a wrong slot shows up
   * there as a ClassCastException, not here; each parameter goes to the field of the same name.
   */
  protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, ImageButton backButton, CustomTextView titleView,
      ConstraintLayout rootLayout, ImageView logoView, Space space,
      CustomTextView bodyView, Space space1, CustomButton primaryButton,
      CustomButton secondaryButton, CustomButton tertiaryButton,
      CustomTextView headerView, CustomTextView footerView, CustomScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
    // In the subclass this is the layout's root view, whose tag it clears after mapping.
    this.rootLayout = rootLayout;
    this.logoView = logoView;
    this.bodyView = bodyView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.headerView = headerView;
    this.footerView = footerView;
    this.scrollView = scrollView;
  }
}
