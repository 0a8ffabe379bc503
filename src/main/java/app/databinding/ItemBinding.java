/*
 * Abstract binding base for the settings_item_section layout that holds a bindable HeaderViewModel
 * item for subclasses to set through setItem. The static inflate methods build the concrete
 * binding through ViewDataBinding.inflateInternal, using either the default component or one the
 * caller passes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import app.settings.HeaderViewModel;

public abstract class ItemBinding extends ViewDataBinding {
  @Bindable
  protected HeaderViewModel item;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HeaderViewModel item);

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to inflateWithComponent with DataBindingUtil's default binding component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding generated for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.settings_item_section, root, attachToRoot, bindingComponent);
  }
}
