/*
 * Shows a PuzzleAddActions model's information and updated strings in two text views inside a
 * scroll view, and wires one button to the model's requestClose. The constructor maps nine views,
 * clears tags, creates a PositionClickListener with position 1 and invalidates. Dirty bit 1 marks
 * a new model and bit 2 a full invalidation. executeBindings attaches the click listener only on
 * bit 2 and rewrites the two texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomScrollView;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.ShadowButton;
import dialogs.PuzzleAddActions;
import com.fenrevik.BR;

public class DetailScrollBinding extends DetailBinding2 implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 8 are found only by id and are passed to the superclass without data bindings
    // here.
    sViewsWithIds.put(R.id.o1, 4);
    sViewsWithIds.put(R.id.Z, 5);
    sViewsWithIds.put(R.id.a0, 6);
    sViewsWithIds.put(R.id.Y, 7);
    sViewsWithIds.put(R.id.I4, 8);
  }

  @Nullable
  private final View.OnClickListener listener;
  @NonNull
  private final ScrollView scrollView;
  /**
   * Starting at -1 leaves every bit set until the constructor's invalidateAll assigns 2.
   */
  private long dirtyFlags = -1L;

  public DetailScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DetailScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are registered, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0, (ShadowButton) bindings[3], (LinearLayout) bindings[7],
            (CustomTextView) bindings[5], (CustomTextView) bindings[1], (CustomScrollView) bindings[6], (CustomTextView) bindings[2], (View) bindings[4], (CustomTextView) bindings[8]);
    this.button.setTag(null);
    this.subtitleText.setTag(null);
    this.actionText.setTag(null);
    scrollView = (ScrollView) bindings[0];
    scrollView.setTag(null);
    setRootTag(root);
    // listeners
    listener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void onItemClick(int position, View v) {
    // The position argument is ignored; any click while a model is set calls requestClose.
    PuzzleAddActions model = this.mModel;
    boolean modelPositionBoolean0 = model != null;
    if (modelPositionBoolean0) {
      model.requestClose();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 matches both mask 2 (listener) and mask 3 (texts), so a full invalidation redoes
      // everything.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
      // The model is set through variable id BR.viewModel; other ids return false.
      setModel((PuzzleAddActions) variable);
      }
      else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public void setModel(@Nullable PuzzleAddActions Model) {
    this.mModel = Model;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String modelInformationString = null;
    // dirty flag binding
    PuzzleAddActions model = this.mModel;
    // Mask 3 covers a new model (bit 1) and a full invalidation (bit 2).
    long dirtyFlagsAndModel1 = dirtyFlags & 3;
    String modelUpdatedString = null;
    if (dirtyFlagsAndModel1 != 0) {
      //   model not null
      if (model != null) {
        //   read model information
        modelInformationString = model.information;
        modelUpdatedString = model.updated;
      }
    }
    long dirtyFlagsAndSelf2 = dirtyFlags & 2;
    if (dirtyFlagsAndSelf2 != 0) {
      this.button.setOnClickListener(listener);
    }
    if (dirtyFlagsAndModel1 != 0) {
      // With no model both strings stay null, so the two text views are cleared.
      TextViewBindingAdapter.setText(this.subtitleText, modelInformationString);
      TextViewBindingAdapter.setText(this.actionText, modelUpdatedString);
    }
  }


}
