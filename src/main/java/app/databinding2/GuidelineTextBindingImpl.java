/*
 * Concrete binding for a ConstraintLayout holding a guideline and a CustomTextView. mapBindings
 * fills a three-slot array, and the constructor casts slots 1 and 2 for the base class and keeps
 * slot 0 as the root layout. invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags under this object's lock, and a rebind only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomTextView;

public class GuidelineTextBindingImpl extends GuidelineTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Sends the two mapped view ids to slots 1 and 2; slot 0 is left for the root layout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362499, 1);
    sViewsWithIds.put(2131363481, 2);
  }

  /**
   * Root layout taken from slot 0; its tag is cleared right after mapping.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 sets every bit, so bindings count as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public GuidelineTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    // Accepts any id and value and reports true without storing anything.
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


  private GuidelineTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[1]
        , (CustomTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
