/*
 * Abstract binding whose constructor passes the component, root and local field count to
 * ViewDataBinding and declares no view fields.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;

public abstract class GuidelineTextBinding extends ViewDataBinding {
  protected GuidelineTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, CustomTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
