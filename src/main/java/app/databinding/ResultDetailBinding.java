/*
 * Declares the bound views and the CampaignPrizeViewModel variable for the
 * prize_content_item_campaign layout, and leaves setViewModel to an implementing subclass that
 * pushes values into the views. The static inflate methods build the binding from that layout
 * through ViewDataBinding.inflateInternal and return it typed as this class. The stored model is
 * read back through getViewModel.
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
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import prize.CampaignPrizeViewModel;

public abstract class ResultDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomButton primaryButton;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomTextView codeText;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final CustomTextView footerText;

  /**
   * Protected so the implementing subclass can store into it; it holds null until a model is set.
   */
  @Bindable
  protected CampaignPrizeViewModel viewModel;

  /**
   * Sixteen views arrive, but only nine are kept as fields. The rest fix the argument order that
   * subclasses must follow.
   */
  protected ResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout brandLabel, ImageView logoImage, CustomTextView titleText,
      CustomTextView subtitleText, CustomTextView fifthTitle, CustomButton primaryButton,
      LinearLayout puzzleSection, CustomButton secondaryButton, CustomTextView priceText,
      CustomTextView offerTitle, CustomTextView codeText, CustomTextView secondDesc,
      CustomTextView statusText, CustomTextView thirdTitle, CustomTextView footerText,
      CustomTextView firstDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.priceText = priceText;
    this.codeText = codeText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable CampaignPrizeViewModel viewModel);

  @Nullable
  public CampaignPrizeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the DataBindingComponent currently set as default on DataBindingUtil, which
    // is null if none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent. With a null parent, no
    // layout params come from it.
    return ViewDataBinding.<ResultDetailBinding>inflateInternal(inflater, R.layout.prize_content_item_campaign, parent, attachToParent, component);
  }
}
