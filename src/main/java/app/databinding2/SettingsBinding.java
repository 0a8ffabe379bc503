/*
 * Declares the settings screen binding as public final view references that callers read directly.
 * The constructor takes each view from the subclass that ran mapBindings and stores it in the
 * matching field. rootLayout is public here, and SettingsBindingImpl relies on it instead of
 * keeping its own root field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomRadioButton;
import com.fenrevik.view.CustomScrollView;
import com.fenrevik.view.CustomTextView;

public abstract class SettingsBinding extends ViewDataBinding {
  /**
   * The buttons, text views and radio groups below are set once in the constructor and never
   * change, so a caller can hold them for the binding's lifetime.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CustomButton saveButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView descriptionText;

  /**
   * optionOne to optionFive are the radio buttons; the grouping is set in the layout, not in this
   * class.
   */
  @NonNull
  public final CustomRadioButton optionOne;

  @NonNull
  public final CustomRadioButton optionTwo;

  @NonNull
  public final CustomRadioButton optionThree;

  @NonNull
  public final CustomRadioButton optionFour;

  @NonNull
  public final CustomRadioButton optionFive;

  /**
   * optionGroup and secondaryGroup are separate groups, so a choice in one does not clear the
   * other.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final CustomTextView footerText;

  /**
   * This is the root view, used by SettingsBindingImpl to clear its tag.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView labelText;

  @NonNull
  public final RadioGroup secondaryGroup;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, CustomButton saveButton, View divider, LinearLayout linearLayout,
      CustomScrollView scrollView, CustomTextView titleText, CustomTextView subtitleText,
      CustomTextView descriptionText, CustomRadioButton optionOne, CustomRadioButton optionTwo,
      CustomRadioButton optionThree, CustomRadioButton optionFour, CustomRadioButton optionFive,
      RadioGroup optionGroup, CustomTextView footerText, ConstraintLayout rootLayout,
      CustomTextView labelText, RadioGroup secondaryGroup) {
    // Stores the binding component and root in ViewDataBinding before the views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.divider = divider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionGroup = optionGroup;
    this.footerText = footerText;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.secondaryGroup = secondaryGroup;
  }
}
