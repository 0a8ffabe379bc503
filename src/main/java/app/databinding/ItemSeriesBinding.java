/*
 * Abstract binding base for the series_content_item_prize layout that exposes public references to
 * eleven of its views and a bindable PrizeViewModel. The constructor receives sixteen views in
 * layout order and stores the eleven it exposes. Subclasses supply setSeries, and getSeries
 * returns the stored model. The static inflate methods build the concrete binding through
 * ViewDataBinding.inflateInternal, using either the default component or one the caller passes.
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
import com.fenrevik.series.PrizeViewModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class ItemSeriesBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomButton primaryButton;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CustomTextView countText;

  @NonNull
  public final CustomTextView statusText;

  @Bindable
  protected PrizeViewModel series;

  /**
   * The four spareTextView parameters and spareLayout are not stored, so those views are reachable
   * only through the inflated layout.
   */
  protected ItemSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ImageView image, CustomTextView titleText,
      CustomTextView descriptionText, CustomTextView spareTextView1, CustomButton primaryButton,
      LinearLayout spareLayout, CustomButton secondaryButton, CustomTextView priceText,
      CustomTextView spareTextView2, CustomTextView dateText, CustomTextView spareTextView3,
      CustomTextView nameText, CustomTextView countText, CustomTextView statusText,
      CustomTextView spareTextView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.priceText = priceText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.countText = countText;
    this.statusText = statusText;
  }

  /**
   * Concrete subclasses store the model and schedule the rebind that updates the views.
   */
  public abstract void setSeries(@Nullable PrizeViewModel series);

  @Nullable
  public PrizeViewModel getSeries() {
    // Returns null until a series model has been set.
    return series;
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to inflateWithComponent with DataBindingUtil's default binding component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeriesBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the prize layout and returns the binding generated for it, attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ItemSeriesBinding>inflateInternal(inflater, R.layout.series_content_item_prize, root, attachToRoot, bindingComponent);
  }

}
