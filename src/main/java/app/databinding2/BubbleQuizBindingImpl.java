/*
 * Wires the quiz speech-bubble layout to its binding object. The public constructor walks the
 * inflated view tree once with mapBindings, which uses viewIdMap to put each matching view into a
 * fixed slot of an Object array. The private constructor then casts those slots and passes them to
 * SpeechBubbleBaseBinding. With no variables to bind, the only state is mDirtyFlags: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BubbleQuizBindingImpl extends SpeechBubbleBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps a view id to its slot in the bindings array. Slots here run from 1 to 19, and slot 0
   * holds the root view, as the cast to rootLayout below relies on.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // view ids to binding indexes
  static {
    viewIdMap.put(2131362954, 1);
    viewIdMap.put(2131362960, 2);
    viewIdMap.put(2131362959, 3);
    viewIdMap.put(2131362962, 4);
    viewIdMap.put(2131362961, 5);
    viewIdMap.put(2131362964, 6);
    viewIdMap.put(2131362963, 7);
    viewIdMap.put(2131362968, 8);
    viewIdMap.put(2131362967, 9);
    viewIdMap.put(2131362972, 10);
    viewIdMap.put(2131362971, 11);
    viewIdMap.put(2131362970, 12);
    viewIdMap.put(2131362969, 13);
    viewIdMap.put(2131362958, 14);
    viewIdMap.put(2131362957, 15);
    viewIdMap.put(2131362966, 16);
    viewIdMap.put(2131362965, 17);
    viewIdMap.put(2131362956, 18);
    viewIdMap.put(2131362955, 19);
  }

  // views
  @NonNull
  private final FrameLayout  rootLayout;

  public BubbleQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 20 is the highest slot (19) plus one. mapBindings has to finish before the
    // private constructor runs, because the superclass takes the views as constructor arguments.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIdMap));
  }
  private BubbleQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order: the first view comes
    // from slot 1 and the second from slot 19. Any change to a slot in viewIdMap needs the
    // matching cast here changed as well.
    super(bindingComponent, root, 0
        , (com.daasuu.bl.BubbleLayout) bindings[1]
        , (com.fenrevik.view.CustomTextView) bindings[19]
        , (android.widget.ImageView) bindings[18]
        , (com.fenrevik.view.CustomTextView) bindings[15]
        , (android.widget.ImageView) bindings[14]
        , (com.fenrevik.view.CustomTextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (com.fenrevik.view.CustomTextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.fenrevik.view.CustomTextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (com.fenrevik.view.CustomTextView) bindings[17]
        , (android.widget.ImageView) bindings[16]
        , (com.fenrevik.view.CustomTextView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (com.fenrevik.view.CustomTextView) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (com.fenrevik.view.CustomTextView) bindings[11]
        , (android.widget.ImageView) bindings[10]);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's plain tag before setRootTag links this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so the first scheduled rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use, because there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed.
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
      // There is nothing to bind, so executing only clears the flag. hasPendingBindings then
      // returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
