/*
 * Binds the two-button layout. mapBindings fills a seven-slot array from viewIdMap in one walk of
 * the view tree. The private constructor casts the slots into DualButtonBinding's arguments and
 * keeps slot 0 as rootLayout. A single dirty bit drives rebinding: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DualButtonBindingImpl extends DualButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Assigns slots 1 to 6 by view id. Slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray viewIdMap;

  // view ids to binding indexes
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131363476, 2);
    viewIdMap.put(2131363469, 3);
    viewIdMap.put(2131362499, 4);
    viewIdMap.put(2131362067, 5);
    viewIdMap.put(2131362066, 6);
    viewIdMap.put(2131362672, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DualButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      ) {
    // The size 7 is the top slot (6) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }
  private DualButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters, not the slots. leftButton comes from slot 6 and
    // rightButton from slot 5, and the two labels are taken from slots 3 and 2, in that order.
    super(bindingComponent, root, 0
        , (com.fenrevik.view.CustomButton) bindings[6]
        , (com.fenrevik.view.CustomButton) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.fenrevik.view.CustomTextView) bindings[3]
        , (com.fenrevik.view.CustomTextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag before setRootTag links the binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The constructor ends dirty, so the first rebind runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; there are no variables.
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
    // Returning false means no observed field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to bind, so only the flag is reset.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
