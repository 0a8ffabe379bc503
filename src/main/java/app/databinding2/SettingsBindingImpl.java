/*
 * Binds the settings layout to SettingsBinding. The public constructor runs mapBindings once to
 * fill an eighteen-slot array from viewIdMap, and the private constructor casts every slot into
 * the superclass constructor. Unlike the other bindings, it has no root field of its own and uses
 * the inherited rootLayout. The only local state is a dirty bit: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBindingImpl extends SettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * View id to slot, covering slots 1 to 17. Slot 0 is the root, which becomes rootLayout.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // view ids to binding indexes
  static {
    viewIdMap.put(2131363191, 1);
    viewIdMap.put(2131363189, 2);
    viewIdMap.put(2131363188, 3);
    viewIdMap.put(2131363190, 4);
    viewIdMap.put(2131363359, 5);
    viewIdMap.put(2131363214, 6);
    viewIdMap.put(2131363213, 7);
    viewIdMap.put(2131363358, 8);
    viewIdMap.put(2131362386, 9);
    viewIdMap.put(2131363252, 10);
    viewIdMap.put(2131363251, 11);
    viewIdMap.put(2131363205, 12);
    viewIdMap.put(2131363207, 13);
    viewIdMap.put(2131363206, 14);
    viewIdMap.put(2131363204, 15);
    viewIdMap.put(2131362076, 16);
    viewIdMap.put(2131362056, 17);
  }

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 18 is the top slot (17) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIdMap));
  }
  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow SettingsBinding's parameter order. backButton comes from slot 17,
    // saveButton from slot 16 and divider from slot 9, and slot 0 becomes rootLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[17]
        , (com.fenrevik.view.CustomButton) bindings[16]
        , (android.view.View) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (com.fenrevik.view.CustomScrollView) bindings[2]
        , (com.fenrevik.view.CustomTextView) bindings[4]
        , (com.fenrevik.view.CustomTextView) bindings[1]
        , (com.fenrevik.view.CustomTextView) bindings[15]
        , (com.fenrevik.view.CustomRadioButton) bindings[12]
        , (com.fenrevik.view.CustomRadioButton) bindings[14]
        , (com.fenrevik.view.CustomRadioButton) bindings[13]
        , (com.fenrevik.view.CustomRadioButton) bindings[7]
        , (com.fenrevik.view.CustomRadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[11]
        , (com.fenrevik.view.CustomTextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.fenrevik.view.CustomTextView) bindings[8]
        , (android.widget.RadioGroup) bindings[5]);
    // rootLayout is the inherited field assigned from slot 0, so the superclass constructor must
    // have run first, which Java guarantees.
    rootLayout.setTag(null);
    setRootTag(root);
    // The object is left dirty so the first rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, because no variables exist.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a rebind is still owed.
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
    // No observed fields exist, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so a rebind amounts to clearing the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
