/*
 * Binds the close-button layout. A single mapBindings pass over the inflated tree fills a
 * four-slot array through viewIdMap. The private constructor casts those slots into
 * CloseButtonBinding's fields and keeps slot 0 as its own root. The dirty flag is the only state:
 * the constructor sets it through invalidateAll, and executeBindings clears it, since there is
 * nothing to bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CloseButtonBindingImpl extends CloseButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  /**
   * Keys are view ids and values are slots 1 to 3. Slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray viewIdMap;

  // view ids to binding indexes
  static {
    // A null includes means mapBindings expects no included sub-layouts in this tree.
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131362067, 3);
    viewIdMap.put(2131362499, 2);
    viewIdMap.put(2131362672, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public CloseButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      ) {
    // The size 4 covers slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }
  private CloseButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order: the button from slot 3, then the views from slots 2
    // and 1.
    super(bindingComponent, root, 0
        , (com.fenrevik.view.CustomButton) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests one rebind, so hasPendingBindings is true right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writes happen under this object's lock, so a call from another thread and
        // executeBindings agree on the value.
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
      // Clearing the flag completes the rebind; no views are updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
