/*
 * Builds the button grid binding from an inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings collect the views into a 21-slot array using the id-to-slot table.
 * The private constructor then casts each slot and hands it to the base class. mDirtyFlags is
 * guarded by this object's lock: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.jigsaw.puzzle.view.InHouseVideoAdView;
import com.fenrevik.view.CustomButton;

public class ButtonGridBindingImpl extends ButtonGridBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array, one entry each for slots 1 to 20; slot 0 has
   * no entry and is later cast to the ConstraintLayout container.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363845, 1);
    sViewsWithIds.put(2131363165, 2);
    sViewsWithIds.put(2131362599, 3);
    sViewsWithIds.put(2131363166, 4);
    sViewsWithIds.put(2131362280, 5);
    sViewsWithIds.put(2131362085, 6);
    sViewsWithIds.put(2131362596, 7);
    sViewsWithIds.put(2131363503, 8);
    sViewsWithIds.put(2131362067, 9);
    sViewsWithIds.put(2131362591, 10);
    sViewsWithIds.put(2131363482, 11);
    sViewsWithIds.put(2131362055, 12);
    sViewsWithIds.put(2131362588, 13);
    sViewsWithIds.put(2131363470, 14);
    sViewsWithIds.put(2131362078, 15);
    sViewsWithIds.put(2131362593, 16);
    sViewsWithIds.put(2131362068, 17);
    sViewsWithIds.put(2131362592, 18);
    sViewsWithIds.put(2131362080, 19);
    sViewsWithIds.put(2131362595, 20);
  }

  /**
   * Every bit is set at the start, so hasPendingBindings reports true from construction until
   * executeBindings first clears the flag.
   */
  private long mDirtyFlags = -1L;

  public ButtonGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the slot count: the twenty mapped ids plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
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


  private ButtonGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real class or a ClassCastException is thrown; for example,
    // the view mapped to slot 12 becomes btn1 and so playButton, and slot 9 becomes prevButton.
    super(bindingComponent, root, 0
        , (CustomButton) bindings[12]
        , (CustomButton) bindings[9]
        , (CustomButton) bindings[17]
        , (CustomButton) bindings[15]
        , (CustomButton) bindings[19]
        , (CustomButton) bindings[6]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[13]
        , (ImageView) bindings[10]
        , (ImageView) bindings[18]
        , (ImageView) bindings[16]
        , (ImageView) bindings[20]
        , (ImageView) bindings[7]
        , (InHouseVideoAdView) bindings[3]
        , (FrameLayout) bindings[2]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        , (TextView) bindings[8]
        , (Guideline) bindings[1]
        );
    // Clears the container's tag once it has been collected, then tags the root with this binding
    // before scheduling the first rebind.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
