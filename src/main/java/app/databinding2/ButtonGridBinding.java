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

/**
 * Abstract binding for the button grid layout. Every public view field is final and set once in
 * the constructor.
 */
public abstract class ButtonGridBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton btn1;

  @NonNull
  public final CustomButton btn2;

  @NonNull
  public final CustomButton btn3;

  @NonNull
  public final CustomButton btn4;

  @NonNull
  public final CustomButton btn5;

  @NonNull
  public final CustomButton btn6;

  /**
   * This is also the layout root, because the Impl passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final InHouseVideoAdView inHouseVideoAdLayout;

  @NonNull
  public final FrameLayout jigsawLayout;

  @NonNull
  public final RelativeLayout jigsawRelativeLayout;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The Impl passes views by position. Several parameters share a type, so reordering them here
   * without changing that call swaps views with no compile error.
   */
  protected ButtonGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton btn1, CustomButton btn2, CustomButton btn3, CustomButton btn4,
      CustomButton btn5, CustomButton btn6, ImageView btn61, ConstraintLayout container,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, InHouseVideoAdView inHouseVideoAdLayout,
      FrameLayout jigsawLayout, RelativeLayout jigsawRelativeLayout, TextView textView6,
      TextView textView7, TextView textView8, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.container = container;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.inHouseVideoAdLayout = inHouseVideoAdLayout;
    this.jigsawLayout = jigsawLayout;
    this.jigsawRelativeLayout = jigsawRelativeLayout;
    this.textView7 = textView7;
    this.topGuideline = topGuideline;
  }
}
