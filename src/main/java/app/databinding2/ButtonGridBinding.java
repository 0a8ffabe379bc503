/*
 * Holds typed references to the views of one screen: six CustomButton controls, three images, a
 * video ad view, frame and relative holders, a title text and a guideline inside a
 * ConstraintLayout. A subclass finds the views and passes them to the protected constructor. The
 * constructor stores a chosen subset of its arguments in public final fields, which callers read
 * directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.jigsaw.puzzle.view.InHouseVideoAdView;
import com.fenrevik.view.CustomButton;

public abstract class ButtonGridBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton playButton;

  @NonNull
  public final CustomButton prevButton;

  @NonNull
  public final CustomButton nextButton;

  @NonNull
  public final CustomButton pauseButton;

  @NonNull
  public final CustomButton shareButton;

  @NonNull
  public final CustomButton closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final InHouseVideoAdView videoAd;

  @NonNull
  public final FrameLayout frameHolder;

  @NonNull
  public final RelativeLayout relativeHolder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  /**
   * Parameter names differ from field names, so each field is tied to its argument by the
   * assignments below and not by name; renaming or reordering a parameter changes which view a
   * field holds.
   */
  protected ButtonGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton btn1, CustomButton btn2, CustomButton btn3, CustomButton btn4,
      CustomButton btn5, CustomButton btn6, ImageView btn61, ConstraintLayout container,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, InHouseVideoAdView inHouseVideoAdLayout,
      FrameLayout jigsawLayout, RelativeLayout jigsawRelativeLayout, TextView textView6,
      TextView textView7, TextView textView8, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = btn1;
    this.prevButton = btn2;
    this.nextButton = btn3;
    this.pauseButton = btn4;
    this.shareButton = btn5;
    this.closeButton = btn6;
    this.constraintLayout = container;
    // The three image fields come from imageView4, imageView5 and imageView6 in that order, not
    // from the first image arguments.
    this.topImage = imageView4;
    this.middleImage = imageView5;
    this.bottomImage = imageView6;
    this.videoAd = inHouseVideoAdLayout;
    this.frameHolder = jigsawLayout;
    this.relativeHolder = jigsawRelativeLayout;
    // titleText comes from the middle text argument, textView7.
    this.titleText = textView7;
    this.guideline = topGuideline;
  }
}
