/*
 * Declares the tutorial-skip overlay binding. It keeps public references to its container, dim
 * overlay, title text and skip view, and offers static helpers that attach an already inflated
 * view to this binding through ViewDataBinding.bind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.playabletutorial.TutorialSkipView;
import com.fenrevik.view.CustomTextView;

public abstract class TutorialSkipBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout skipLayout;

  @NonNull
  public final View dimOverlay;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final TutorialSkipView skipView;

  protected TutorialSkipBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout skipLayout, View dimOverlay, CustomTextView textOne,
      CustomTextView titleText, TutorialSkipView skipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipLayout = skipLayout;
    this.dimOverlay = dimOverlay;
    this.titleText = titleText;
    this.skipView = skipView;
  }

  /**
   * Despite its name, this binds an already inflated view with the default component; it does not
   * inflate anything.
   */
  public static TutorialSkipBinding3 inflate(@NonNull View inflater) {
    return bindView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialSkipBinding3 bindView(@NonNull View inflater,
      @Nullable Object component) {
    // The cast throws ClassCastException if the layout id resolves to a binding of another type.
    return (TutorialSkipBinding3) ViewDataBinding.bind(component, inflater, 2131558689);
  }
}
