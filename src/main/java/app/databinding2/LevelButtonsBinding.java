/*
 * Wraps a ConstraintLayout root holding five CustomButtons and five ImageViews, and hands those
 * views to ToolbarButtonsBinding in a fixed parameter order. No data is bound: setVariable ignores
 * its arguments, onFieldChange reacts to nothing, and executeBindings only clears the pending
 * flag. invalidateAll sets that flag and asks for a rebind, and hasPendingBindings reads it under
 * the same lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LevelButtonsBinding extends ToolbarButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the root sits in slot 0 and is not
     * listed. MenuButtonsBinding lists the same ten ids under other slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362055, 1);
        sViewsWithIds.put(2131362588, 2);
        sViewsWithIds.put(2131362067, 3);
        sViewsWithIds.put(2131362591, 4);
        sViewsWithIds.put(2131362080, 5);
        sViewsWithIds.put(2131362595, 6);
        sViewsWithIds.put(2131362078, 7);
        sViewsWithIds.put(2131362593, 8);
        sViewsWithIds.put(2131362068, 9);
        sViewsWithIds.put(2131362592, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LevelButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 11 slots: the root plus the ten views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private LevelButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of numeric order so that each view id reaches the same parameter as
        // in MenuButtonsBinding. For example, the view this table puts in slot 1 is the one
        // MenuButtonsBinding puts in slot 3, and both classes pass it as the first CustomButton.
        super(bindingComponent, root, 0, (com.fenrevik.view.CustomButton) bindings[1], (com.fenrevik.view.CustomButton) bindings[3], (com.fenrevik.view.CustomButton) bindings[9], (com.fenrevik.view.CustomButton) bindings[7], (com.fenrevik.view.CustomButton) bindings[5], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value; 0x1 is the only bit this class sets afterwards.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this stays true from invalidateAll until executeBindings has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is computed from data, so a rebind only marks itself done.
            mDirtyFlags = 0;
        }
    }
}
