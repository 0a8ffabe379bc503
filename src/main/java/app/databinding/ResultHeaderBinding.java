/*
 * Declares a background image view, a caption text view and the ResultModel variable for the
 * result_fragment_lose layout, and leaves setResultModel to an implementing subclass. The static
 * inflate methods build the binding from that layout through ViewDataBinding.inflateInternal.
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
import com.fenrevik.view.CustomTextView;

public abstract class ResultHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CustomTextView captionText;

  /**
   * Holds null until a subclass stores a model; no getter is declared here.
   */
  @Bindable
  protected ResultModel resultModel;

  /**
   * Subclasses must supply the eight views in this order. The backgroundImage field is filled from
   * the fifth argument, backgroundImage1, and captionText from the sixth; the other views are not
   * kept.
   */
  protected ResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, RelativeLayout background, ImageView card2,
      CustomTextView claim, ImageView backgroundImage1, CustomTextView captionText,
      ImageView card1, LinearLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage1;
    this.captionText = captionText;
  }

  public abstract void setResultModel(@Nullable ResultModel resultModel);

  @NonNull
  public static ResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent, which may be null.
    return ViewDataBinding.<ResultHeaderBinding>inflateInternal(inflater, R.layout.result_fragment_lose, parent, attachToParent, component);
  }
}
