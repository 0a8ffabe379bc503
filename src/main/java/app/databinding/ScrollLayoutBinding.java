/*
 * Attaches a fixed scroll layout to its binding: the constructor locates the views by id and hands
 * them to ShadowButtonLayoutBinding. No variables or observed fields exist, so a rebind only
 * clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class ScrollLayoutBinding extends ShadowButtonLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  @NonNull
  private final ScrollView scrollView;

  static {
    sViewsWithIds.put(R.id.s1, 1);
    sViewsWithIds.put(R.id.o1, 2);
    sViewsWithIds.put(R.id.p1, 3);
    sViewsWithIds.put(R.id.i1, 4);
    sViewsWithIds.put(R.id.j1, 5);
    sViewsWithIds.put(R.id.l1, 6);
    sViewsWithIds.put(R.id.k1, 7);
    sViewsWithIds.put(R.id.m1, 8);
    sViewsWithIds.put(R.id.o0, 9);
    sViewsWithIds.put(R.id.k0, 10);
    sViewsWithIds.put(R.id.i0, 11);
  }

  public ScrollLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, one per view: the root plus the eleven id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ScrollLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields; the views are passed in the superclass's parameter order, not in
    // slot order.
    super(bindingComponent, root, 0
        , (com.fenrevik.view.ShadowButton) bindings[11]
        , (com.fenrevik.view.CustomTextView) bindings[10]
        , (com.fenrevik.view.CustomTextView) bindings[9]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.Space) bindings[7]
        , (com.fenrevik.view.CustomTextView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Until executeBindings clears this bit, hasPendingBindings reports true.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set, and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // There is nothing to copy into views, so the pass only clears the flag and touches no view.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
