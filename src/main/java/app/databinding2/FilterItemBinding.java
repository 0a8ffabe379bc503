/*
 * Binds a single check box item to a filter, a position and a listener. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings later snapshots and clears
 * the bits, recomputes the checked state when the position or filter changed, and reattaches the
 * listener when that changed. Setters may be called in any order, since every pass reads the
 * current value of each field it updates.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.fenrevik.jigsaw.data.PuzzleFilter;
import com.fenrevik.view.CustomCheckBox;

public class FilterItemBinding extends FilterItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id lookups: the only bound view is the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final CustomCheckBox mboundView0;

  public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the root check box.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (CustomCheckBox) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 stands for a full refresh; both masks in executeBindings include it, so both view
        // updates run.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // variable ids: 41 position, 17 filter, 57 checked-change listener
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // A value of the wrong type throws ClassCastException at the cast; null is passed through to
    // the setter.
    if (41 == variableId) {
      setPosition((Integer) variable);
    }
    else if (17 == variableId) {
      setFilter((PuzzleFilter) variable);
    }
    else if (57 == variableId) {
      setCheckedChangeListener((CompoundButton.OnCheckedChangeListener) variable);
    }
    else {
      // Unknown ids leave the state untouched and return false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCheckedChangeListener(
      @Nullable CompoundButton.OnCheckedChangeListener CheckedChangeListener) {
    this.mCheckedChangeListener = CheckedChangeListener;
    synchronized(this) {
      // The bit is ORed in, so earlier changes that have not been processed stay pending for the
      // next pass.
      mDirtyFlags |= 0x4L;
    }
    // Notifies property callbacks with the same id that setVariable uses for this variable.
    notifyPropertyChanged(57);
    // requestRebind schedules executeBindings rather than running it, so several setters in a row
    // lead to one pass.
    super.requestRebind();
  }

  @Override
  public void setFilter(@Nullable PuzzleFilter Filter) {
    this.mFilter = Filter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under one lock means a setter that runs during this pass sets its bit
      // again for the following pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer position = mPosition;
    boolean filterHasGenre = false;
    PuzzleFilter filter = mFilter;
    CompoundButton.OnCheckedChangeListener checkedChangeListener = mCheckedChangeListener;
    // Mask 0xb covers position, filter and full refresh: after setFilter alone the flags are 0x2,
    // and 0x2 & 0xb is 2, so the checked state is recomputed.
    if ((dirtyFlags & 0xbL) != 0) {
      // With a null filter the box ends up unchecked, because filterHasGenre keeps its default of
      // false.
      if (filter != null) {
        filterHasGenre = filter.hasGenre(position);
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // The library adapter only calls setChecked when the state differs, so an unchanged value
      // does not fire the listener.
      CompoundButtonBindingAdapter.setChecked(this.mboundView0, filterHasGenre);
    }
    // Mask 0xc covers the listener and full refresh: after setFilter alone, 0x2 & 0xc is 0, so the
    // listener is left as it is.
    if ((dirtyFlags & 0xcL) != 0) {
      // With no attribute-change listener, the adapter sets checkedChangeListener directly on the
      // box, and null removes it.
      CompoundButtonBindingAdapter.setListeners(this.mboundView0, checkedChangeListener, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): filter
      flag 2 (0x4L): checkedChangeListener
      flag 3 (0x8L): null
  flag mapping end*/
}
