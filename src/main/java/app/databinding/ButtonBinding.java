/*
 * Concrete binding for a layout whose only mapped view is a CustomButton, passed to
 * SingleButtonBinding as actionButton. It declares no variables and no observed fields, so a
 * binding pass has nothing to evaluate and only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;

  public class ButtonBinding extends SingleButtonBinding {
    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 1 view; with no includes and no id table, bindings[0] is the button
    // that the private constructor hands to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomButton) bindings[0]
        );

    this.actionButton.setTag(null);
    setRootTag(root);
    // Sets the dirty flags and requests a rebind, so a first binding pass is queued right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored here; the method returns true for any id.
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
