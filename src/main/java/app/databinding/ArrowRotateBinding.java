/*
 * Binds one Boolean variable to the rotation of the inherited icon view: 180 degrees when the
 * value is true, 0 when it is false or null. The constructor maps three views from the root,
 * clears the tags on the icon and the root container, and calls invalidateAll so the first binding
 * pass runs. setVariable and setEnabled store the value, set dirty bit 1 and request a rebind.
 * executeBindings takes and clears the flags under the object's lock, then applies the rotation
 * when bit 1 or bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.BR;

public class ArrowRotateBinding extends ImageLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The label view with id R.id.A1 lands in slot 2 of the bindings array, and the constructor
    // hands it to the superclass as the CustomTextView.
    sViewsWithIds.put(R.id.A1, 2);
  }

  @NonNull
  private final ConstraintLayout constraintRoot;
  /**
   * Bit 1 marks a changed enabled value and bit 2 a full invalidation; starting at -1 sets every
   * bit, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ArrowRotateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ArrowRotateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (CustomTextView) bindings[2]);
    this.icon.setTag(null);
    constraintRoot = (ConstraintLayout) bindings[0];
    constraintRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      // Assigning instead of OR-ing replaces a pending bit 1, yet the next pass still rebinds,
      // because executeBindings tests mask 3, which covers bit 2.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Any other variable id leaves the binding untouched and returns false.
      if (BR.enabled == variableId) {
      // The cast throws ClassCastException if the value passed under BR.enabled is not a Boolean.
      setEnabled((java.lang.Boolean) variable);
      }
      else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    this.enabled = Enabled;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.enabled);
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
      // The flags are copied and cleared under the lock, so a change made while binding runs sets
      // fresh bits and schedules another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean enabled = this.enabled;
    int iconAndroidDatabindingRotationInt11 = 0;
    // dirty flag binding
    long dirtyFlagsAndEnabled1 = dirtyFlags & 3;
    boolean enabledBoolean0 = false;
    if (dirtyFlagsAndEnabled1 != 0) {
      //   boolean unbox enabledBoolean0

      enabledBoolean0 = ViewDataBinding.safeUnbox(enabled);
      if ((dirtyFlagsAndEnabled1) != 0) { if (enabledBoolean0) { dirtyFlags |= 8L; } else { dirtyFlags |= 4L; } }
      //   int enabledBoolean0 ? 180 : 0
      iconAndroidDatabindingRotationInt11 = enabledBoolean0 ? 180 : 0;
    }

    if ((dirtyFlags & 3L) != 0) {
      // View.setRotation exists only from API 11, so older builds skip the rotation.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.icon.setRotation(iconAndroidDatabindingRotationInt11 );
        } }
  }
}
