/*
 * Declares the view references and the bound item for a list row, plus static inflate methods that
 * create it. The overloads without a component argument fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal
 * with a fixed resource id. A subclass passes the views to the protected constructor and
 * implements setItem, declared for the same type as mItem.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.jigsaw.main.list.ListContentItemViewModel;
import com.fenrevik.view.CustomTextView;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final CustomTextView boldText;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final View lineView;

  @NonNull
  public final CustomTextView normalText;

  @NonNull
  public final View starImg1;

  @NonNull
  public final View starImg2;

  @NonNull
  public final View starImg3;

  @NonNull
  public final View starImg4;

  @NonNull
  public final View starImg5;

  @NonNull
  public final View transBg1;

  @NonNull
  public final View transBg2;

  @NonNull
  public final View transBg3;

  @NonNull
  public final View transBg4;

  @NonNull
  public final View transBg5;

  @NonNull
  public final View transBg6;

  @NonNull
  public final View transBg7;

  @NonNull
  public final View transBg8;

  @NonNull
  public final View transBg9;

  @NonNull
  public final View transBg10;

  @NonNull
  public final View transBg11;

  @NonNull
  public final View transBg12;

  @NonNull
  public final CustomTextView tvMore;

  @NonNull
  public final CustomTextView tvPhoto;

  @NonNull
  public final ImageView viewContestFour;

  @NonNull
  public final CustomTextView viewStatus;

  @NonNull
  public final ImageView viewTagRed;

  @NonNull
  public final ImageView viewTagRed1;

  @NonNull
  public final ImageView viewTagRed2;

  @NonNull
  public final ImageView viewTagRed3;

  @NonNull
  public final ImageView viewTagRed4;

  @NonNull
  public final ImageView viewTagRed5;

  @NonNull
  public final ImageView viewTagRed6;

  @NonNull
  public final CustomTextView viewTagShare;

  @NonNull
  public final CustomTextView viewTagView;

  @Bindable
  protected ListContentItemViewModel mItem;

  /**
   * Views are bound by position, and several parameter names differ from the fields they fill, so
   * a change in parameter order silently reassigns views.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, View backgroundView, CustomTextView boldText, ImageView imageView9,
      LinearLayout llText1, View lineView, CustomTextView normalText, Guideline topPaddingBg,
      LinearLayout transBg, View starImg1, View starImg2, View starImg3, View starImg4,
      View starImg5, View transBg1, View transBg2, View transBg3, View transBg4, View transBg5,
      View transBg6, View transBg7, View transBg8, View transBg9, View transBg10, View transBg11,
      View transBg12, CustomTextView tvHeading, CustomTextView tvHeading1, ImageView viewContest,
      CustomTextView viewContestMin, ImageView viewContestOne, ImageView viewContestThree,
      ImageView viewContestThree1, ImageView viewContestThree2, ImageView viewContestThree3,
      ImageView viewContestThree4, ImageView viewContestThree5, CustomTextView viewDetail,
      CustomTextView viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.boldText = boldText;
    this.imageView9 = imageView9;
    this.lineView = lineView;
    this.normalText = normalText;
    this.starImg1 = starImg1;
    this.starImg2 = starImg2;
    this.starImg3 = starImg3;
    this.starImg4 = starImg4;
    this.starImg5 = starImg5;
    this.transBg1 = transBg1;
    this.transBg2 = transBg2;
    this.transBg3 = transBg3;
    this.transBg4 = transBg4;
    this.transBg5 = transBg5;
    this.transBg6 = transBg6;
    this.transBg7 = transBg7;
    this.transBg8 = transBg8;
    this.transBg9 = transBg9;
    this.transBg10 = transBg10;
    this.transBg11 = transBg11;
    this.transBg12 = transBg12;
    // From here the names stop matching: tvHeading and tvHeading1 fill tvMore and tvPhoto, and
    // viewContestOne through viewContestThree5 fill viewTagRed through viewTagRed6.
    this.tvMore = tvHeading;
    this.tvPhoto = tvHeading1;
    this.viewContestFour = viewContest;
    // The field viewStatus takes viewContestMin, while the parameter named viewStatus goes to
    // viewTagView below.
    this.viewStatus = viewContestMin;
    this.viewTagRed = viewContestOne;
    this.viewTagRed1 = viewContestThree;
    this.viewTagRed2 = viewContestThree1;
    this.viewTagRed3 = viewContestThree2;
    this.viewTagRed4 = viewContestThree3;
    this.viewTagRed5 = viewContestThree4;
    this.viewTagRed6 = viewContestThree5;
    this.viewTagShare = viewDetail;
    this.viewTagView = viewStatus;
  }

  /**
   * Accepts a null item, as the annotation allows.
   */
  public abstract void setItem(@Nullable ListContentItemViewModel item);

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally on DataBindingUtil, possibly
    // null, and it is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads pass the same fixed resource id, so they always inflate the same
    // layout; root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, 2131558546, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without parent layout parameters and
    // left detached; the caller must add it to a view group.
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, 2131558546, null, false, component);
  }
}
