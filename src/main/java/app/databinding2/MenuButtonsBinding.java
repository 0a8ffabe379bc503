/*
 * Same shape as the level toolbar binding: a ConstraintLayout root whose five CustomButtons and
 * five ImageViews are passed to ToolbarButtonsBinding. The layout's views appear in a different
 * tree order here, so the slot numbers differ, but each view id still lands in the same
 * constructor parameter. There are no variables or observed fields; the dirty flag only records
 * whether a rebind is pending, and executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MenuButtonsBinding extends ToolbarButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to bindings-slot table for the ten toolbar views; slot 0, the root, is filled by
     * mapBindings itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362078, 1);
        sViewsWithIds.put(2131362593, 2);
        sViewsWithIds.put(2131362055, 3);
        sViewsWithIds.put(2131362588, 4);
        sViewsWithIds.put(2131362067, 5);
        sViewsWithIds.put(2131362591, 6);
        sViewsWithIds.put(2131362080, 7);
        sViewsWithIds.put(2131362595, 8);
        sViewsWithIds.put(2131362068, 9);
        sViewsWithIds.put(2131362592, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MenuButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: index 0 for the root and 1 to 10 as given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private MenuButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order chosen here undoes this layout's numbering. For example, slot 3 holds the
        // view that LevelButtonsBinding reads from slot 1, and both pass it as the first button.
        super(bindingComponent, root, 0, (com.fenrevik.view.CustomButton) bindings[3], (com.fenrevik.view.CustomButton) bindings[5], (com.fenrevik.view.CustomButton) bindings[9], (com.fenrevik.view.CustomButton) bindings[1], (com.fenrevik.view.CustomButton) bindings[7], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[8]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single pending bit; the initial all-ones value never survives the constructor.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything, since the layout has no variables to receive.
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
            // No expressions to evaluate, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
