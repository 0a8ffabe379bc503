/*
 * Concrete binding for a promotion screen whose root is a ScrollView and whose 25 other views are
 * found by id and handed to PromotionLayoutBinding. It has no variables and no observed fields, so
 * it tracks a single dirty bit, and executeBindings clears that bit without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class PromotionBinding extends PromotionLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets its own index from 1 to 25, and index 0 is the root, so mapBindings is sized
    // 26.
    sViewsWithIds.put(R.id.constraintLayout, 1);
    sViewsWithIds.put(R.id.view2, 2);
    sViewsWithIds.put(R.id.view3, 3);
    sViewsWithIds.put(R.id.imageView4, 4);
    sViewsWithIds.put(R.id.textView5, 5);
    sViewsWithIds.put(R.id.textView6, 6);
    sViewsWithIds.put(R.id.view7, 7);
    sViewsWithIds.put(R.id.textView8, 8);
    sViewsWithIds.put(R.id.textView9, 9);
    sViewsWithIds.put(R.id.view10, 10);
    sViewsWithIds.put(R.id.textView11, 11);
    sViewsWithIds.put(R.id.textView12, 12);
    sViewsWithIds.put(R.id.textView13, 13);
    sViewsWithIds.put(R.id.view14, 14);
    sViewsWithIds.put(R.id.textView15, 15);
    sViewsWithIds.put(R.id.textView16, 16);
    sViewsWithIds.put(R.id.view17, 17);
    sViewsWithIds.put(R.id.imageView18, 18);
    sViewsWithIds.put(R.id.textView19, 19);
    sViewsWithIds.put(R.id.shadowButton20, 20);
    sViewsWithIds.put(R.id.shadowButton21, 21);
    sViewsWithIds.put(R.id.imageView22, 22);
    sViewsWithIds.put(R.id.space23, 23);
    sViewsWithIds.put(R.id.textView24, 24);
    sViewsWithIds.put(R.id.promotionPointBadge, 25);
  }
  @NonNull
  private final android.widget.ScrollView scrollView;

  private long mDirtyFlags = -1L;

  public PromotionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private PromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order, not index order, starting
    // with bindings[9] and then bindings[8]. If this order changes, swapping views of different
    // types throws ClassCastException at construction, while swapping same-typed views would
    // quietly bind the wrong view to a field. The 0 means no observed fields.
    super(bindingComponent, root, 0
        , (com.fenrevik.view.CustomTextView) bindings[9]
        , (com.fenrevik.view.CustomTextView) bindings[8]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[18]
        , (com.fenrevik.view.ShadowButton) bindings[20]
        , (com.fenrevik.view.ShadowButton) bindings[21]
        , (com.fenrevik.view.CustomTextView) bindings[16]
        , (com.fenrevik.view.CustomTextView) bindings[13]
        , (com.fenrevik.view.CustomTextView) bindings[15]
        , (android.view.View) bindings[17]
        , (com.fenrevik.view.CustomTextView) bindings[19]
        , (com.fenrevik.view.CustomTextView) bindings[24]
        , (android.widget.Space) bindings[23]
        , (android.widget.ImageView) bindings[22]
        , (com.fenrevik.view.CustomTextView) bindings[12]
        , (com.fenrevik.view.CustomTextView) bindings[11]
        , (android.view.View) bindings[14]
        , (com.fenrevik.view.CustomTextView) bindings[6]
        , (com.fenrevik.view.CustomTextView) bindings[5]
        , (android.view.View) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.fenrevik.view.PromotionPointBadgeView) bindings[25]
        );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    // Queues the first binding pass; mDirtyFlags goes from all bits set to 0x1.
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
    // No variable is kept; every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a binding pass consists only of clearing the dirty flags.
            mDirtyFlags = 0;
        }
    }
}
