/*
 * Abstract binding for the coupon result screen, exposing three buttons, title, subtitle and body
 * texts and an icon image as public final fields, and holding a ResultModel in a bindable slot set
 * through setResult. Instances come from inflate, which uses R.layout.result_fragment_coupon.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.main.result.ResultModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class ResultBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton firstButton;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomButton secondButton;

  @NonNull
  public final CustomButton thirdButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView bodyText;

  @Bindable
  protected ResultModel mResult;

  /**
   * The subclass passes each view it found in the layout here; only the seven assigned below
   * become fields of this class.
   */
  protected ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton firstButton, ImageView iconHolder, RelativeLayout iconLayout,
      CustomTextView titleText, CustomTextView title, CustomButton secondButton,
      CustomTextView caption, CustomButton thirdButton, LinearLayout buttonsLayout,
      ImageView iconImage, ImageView decoration, RelativeLayout introLayout,
      CustomTextView subtitleText, CustomTextView subtitle, ImageView icon,
      CustomTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
  }

  public abstract void setResult(@Nullable ResultModel result);

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResultBinding>inflateInternal(inflater, R.layout.result_fragment_coupon, root, attachToRoot, component);
  }
}
