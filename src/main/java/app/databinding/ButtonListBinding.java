/*
 * Abstract binding for the list-filter layout, keeping three custom buttons, a RecyclerView and
 * the RelativeLayout root as public final fields for callers to wire up. It declares no bindable
 * variables, so callers drive these views directly, and ButtonListBindingImpl supplies the
 * concrete views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton primaryButton;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final CustomButton tertiaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Receives each view located in the inflated layout, in the order the subclass passes them;
   * _localFieldCount is the number of observable slots the base class tracks.
   */
  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, CustomButton primaryButton, CustomButton secondaryButton,
      CustomButton tertiaryButton, CustomTextView titleText, RecyclerView recyclerView,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.list_filter_fragment; the inflated tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ButtonListBinding>inflateInternal(inflater, R.layout.list_filter_fragment, root, attachToRoot, component);
  }
}
