/*
 * Abstract binding base for a sound item layout that carries only a bindable SoundItemViewModel
 * and no view references; a generated subclass implements setSound, and instances come from the
 * inflate overloads.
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
import com.fenrevik.sound.SoundItemViewModel;

public abstract class SoundSettingsBinding2 extends ViewDataBinding {
  @Bindable
  protected SoundItemViewModel sound;

  protected SoundSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSound(@Nullable SoundItemViewModel sound);

  @NonNull
  public static SoundSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component, which the four-argument overload
    // passes on to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoundSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.sound_bgm_item. The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<SoundSettingsBinding2>inflateInternal(inflater, R.layout.sound_bgm_item, root, attachToRoot, component);
  }
}
