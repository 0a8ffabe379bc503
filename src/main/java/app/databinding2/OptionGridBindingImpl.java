/*
 * Binds the option-grid layout to OptionGridBinding. One mapBindings pass places fourteen
 * id-matched views into slots 1 to 14 and the root into slot 0. The private constructor casts all
 * fifteen slots for the superclass. The class keeps one dirty bit: invalidateAll sets it and asks
 * for a rebind, and executeBindings clears it, because the layout has no bound expressions.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OptionGridBindingImpl extends OptionGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // view ids to binding indexes
  static {
    viewIdMap.put(2131362507, 1);
    viewIdMap.put(2131362508, 2);
    viewIdMap.put(2131362509, 3);
    viewIdMap.put(2131362510, 4);
    viewIdMap.put(2131362511, 5);
    viewIdMap.put(2131362512, 6);
    viewIdMap.put(2131363489, 7);
    viewIdMap.put(2131363486, 8);
    viewIdMap.put(2131361979, 9);
    viewIdMap.put(2131362466, 10);
    viewIdMap.put(2131363360, 11);
    viewIdMap.put(2131363361, 12);
    viewIdMap.put(2131363364, 13);
    viewIdMap.put(2131363363, 14);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public OptionGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 15 covers slots 0 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
  }
  private OptionGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not the slots. For example, the first two come from
    // slots 9 and 10, and slot 0 is passed in ninth place as a LinearLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[11]
        , (com.fenrevik.view.CustomTextView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (com.fenrevik.view.CustomTextView) bindings[8]
        , (com.fenrevik.view.CustomTextView) bindings[7]
        );
    // The same slot 0 object the superclass received is kept here as rootLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then links this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty so the first frame's rebind runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Under the lock, a single bit stands for "needs rebinding".
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending.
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
    // No observed fields, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag completes the rebind; no view is changed.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
