/*
 * Base binding type for a speech bubble layout: a BubbleLayout container plus nine numbered pairs
 * of a text view and an image view. The constructor receives the views interleaved pair by pair
 * and stores each one in the public field with the same number, so text3 and image3 always come
 * from the third pair. There are no bind or inflate helpers, so instances come from a subclass
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daasuu.bl.BubbleLayout;
import com.fenrevik.view.CustomTextView;

public abstract class SpeechBubbleBaseBinding extends ViewDataBinding {
  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView text3;

  @NonNull
  public final CustomTextView text4;

  @NonNull
  public final CustomTextView text5;

  @NonNull
  public final CustomTextView text6;

  @NonNull
  public final CustomTextView text7;

  @NonNull
  public final CustomTextView text8;

  @NonNull
  public final CustomTextView text9;

  /**
   * Parameter order is bubble, then textN and imageN alternating for N from 1 to 9. Because the
   * types alternate, a swapped text and image would fail the cast in the subclass, but two swapped
   * texts would not.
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
    this.bubbleLayout = bubble;
    this.text1 = textBubble1;
    this.image1 = imageBubble1;
    this.text2 = textBubble2;
    this.image2 = imageBubble2;
    this.text3 = textBubble3;
    this.image3 = imageBubble3;
    this.text4 = textBubble4;
    this.image4 = imageBubble4;
    this.text5 = textBubble5;
    this.image5 = imageBubble5;
    this.text6 = textBubble6;
    this.image6 = imageBubble6;
    this.text7 = textBubble7;
    this.image7 = imageBubble7;
    this.text8 = textBubble8;
    this.image8 = imageBubble8;
    this.text9 = textBubble9;
    this.image9 = imageBubble9;
  }
}
