/*
 * Abstract binding for a layout whose one exposed view is a custom button, with a bindable
 * ActionModel slot that concrete subclasses fill through setModel. Callers get an instance through
 * inflate, which inflates R.layout.tutorial_fragment and returns the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import dialogs.ActionModel;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton button;

  @Bindable
  protected ActionModel model;

  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, CustomButton button, LinearLayout titleLayout,
      LinearLayout womanDetailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setModel(@Nullable ActionModel model);

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.tutorial_fragment, root, attachToRoot, component);
  }
}
