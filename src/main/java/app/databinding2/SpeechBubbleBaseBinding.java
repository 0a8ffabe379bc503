package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daasuu.bl.BubbleLayout;
import com.fenrevik.view.CustomTextView;

/**
 * Holds a bubble layout and nine text and image pairs numbered 1 to 9. No bind or inflate helper
 * is declared here, so instances come only through a subclass.
 */
public abstract class SpeechBubbleBaseBinding extends ViewDataBinding {
  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final ImageView imageBubble1;

  @NonNull
  public final ImageView imageBubble2;

  @NonNull
  public final ImageView imageBubble3;

  @NonNull
  public final ImageView imageBubble4;

  @NonNull
  public final ImageView imageBubble5;

  @NonNull
  public final ImageView imageBubble6;

  @NonNull
  public final ImageView imageBubble7;

  @NonNull
  public final ImageView imageBubble8;

  @NonNull
  public final ImageView imageBubble9;

  @NonNull
  public final CustomTextView textBubble1;

  @NonNull
  public final CustomTextView textBubble2;

  @NonNull
  public final CustomTextView textBubble3;

  @NonNull
  public final CustomTextView textBubble4;

  @NonNull
  public final CustomTextView textBubble5;

  @NonNull
  public final CustomTextView textBubble6;

  @NonNull
  public final CustomTextView textBubble7;

  @NonNull
  public final CustomTextView textBubble8;

  @NonNull
  public final CustomTextView textBubble9;

  /**
   * After the bubble, the parameters alternate text then image for each number. Two CustomTextView
   * or two ImageView arguments can be swapped with no compile error, which would put the wrong
   * view into a field.
   */
  protected SpeechBubbleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleLayout bubble, CustomTextView textBubble1, ImageView imageBubble1,
      CustomTextView textBubble2, ImageView imageBubble2, CustomTextView textBubble3,
      ImageView imageBubble3, CustomTextView textBubble4, ImageView imageBubble4,
      CustomTextView textBubble5, ImageView imageBubble5, CustomTextView textBubble6,
      ImageView imageBubble6, CustomTextView textBubble7, ImageView imageBubble7,
      CustomTextView textBubble8, ImageView imageBubble8, CustomTextView textBubble9,
      ImageView imageBubble9) {
    super(_bindingComponent, _root, _localFieldCount);
    // All 19 fields are final, so each one must be assigned here.
    this.bubble = bubble;
    this.textBubble1 = textBubble1;
    this.imageBubble1 = imageBubble1;
    this.textBubble2 = textBubble2;
    this.imageBubble2 = imageBubble2;
    this.textBubble3 = textBubble3;
    this.imageBubble3 = imageBubble3;
    this.textBubble4 = textBubble4;
    this.imageBubble4 = imageBubble4;
    this.textBubble5 = textBubble5;
    this.imageBubble5 = imageBubble5;
    this.textBubble6 = textBubble6;
    this.imageBubble6 = imageBubble6;
    this.textBubble7 = textBubble7;
    this.imageBubble7 = imageBubble7;
    this.textBubble8 = textBubble8;
    this.imageBubble8 = imageBubble8;
    this.textBubble9 = textBubble9;
    this.imageBubble9 = imageBubble9;
  }
}
