/*
 * Holds the three views of the list_filter_item_entry layout as final fields and inflates that
 * layout through data binding. The three-argument inflate fills in DataBindingUtil's default
 * component and delegates to the four-argument form, which passes the layout id to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public abstract class CheckableItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView checkedLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  /**
   * Parameter order differs from field order: icon goes to icon, label to checkedLabel and root to
   * container, so callers must pass the views positionally in this order.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CheckedTextView label, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.checkedLabel = label;
    this.container = root;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckableItemBinding>inflateInternal(inflater, R.layout.list_filter_item_entry, root, attachToRoot, component);
  }
}
