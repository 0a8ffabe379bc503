/*
 * Binds the tutorial-skip layout. mapBindings fills six slots from viewIdMap in a single tree
 * walk, with the root in slot 0. The private constructor casts slots 1 to 5 into
 * TutorialSkipBinding3's arguments and keeps slot 0 as rootLayout. A dirty bit set in
 * invalidateAll and cleared in executeBindings is the only state, since the layout binds no
 * variables.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TutorialSkipBindingImpl extends TutorialSkipBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * View id to slot, covering slots 1 to 5.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // view ids to binding indexes
  static {
    viewIdMap.put(2131363222, 1);
    viewIdMap.put(2131362672, 2);
    viewIdMap.put(2131363463, 3);
    viewIdMap.put(2131363461, 4);
    viewIdMap.put(2131363851, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public TutorialSkipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 6 covers slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }
  private TutorialSkipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: skipLayout comes from slot 2, dimOverlay from slot
    // 1, the two text views from slots 4 and 3, and skipView from slot 5.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[1]
        , (com.fenrevik.view.CustomTextView) bindings[4]
        , (com.fenrevik.view.CustomTextView) bindings[3]
        , (com.fenrevik.playabletutorial.TutorialSkipView) bindings[5]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag before setRootTag links the binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The binding starts dirty, so hasPendingBindings is true until the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there are no variables.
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
    // No fields are observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
