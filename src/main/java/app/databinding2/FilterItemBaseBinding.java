/*
 * Base binding type for a filter list item that carries three bindable inputs: a checked-change
 * listener, a puzzle filter and a position. Subclasses implement the setters, which store the
 * value and schedule a rebind. inflate builds a new item view together with its binding in one
 * call.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.jigsaw.data.PuzzleFilter;

public abstract class FilterItemBaseBinding extends ViewDataBinding {
  @Bindable
  protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

  @Bindable
  protected PuzzleFilter mFilter;

  /**
   * Boxed, so it stays null until a position is set.
   */
  @Bindable
  protected Integer mPosition;

  protected FilterItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCheckedChangeListener(
      @Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener);

  public abstract void setFilter(@Nullable PuzzleFilter filter);

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static FilterItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to
    // its own container.
    return ViewDataBinding.inflateInternal(inflater, 2131558722, null, false, bindingComponent);
  }
}
