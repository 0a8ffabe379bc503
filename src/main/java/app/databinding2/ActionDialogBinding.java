/*
 * Concrete binding for the dialog layout. The public constructor walks the inflated view tree
 * once, collects the views into a slot array and hands them to the base class. It holds no
 * variables, so its binding work is a single dirty bit: set on creation or invalidation, cleared
 * when the library runs executeBindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

public class ActionDialogBinding extends ActionDialogBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is taken by the
     * root, so these six ids give slots 1 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362672, 1);
        sViewsWithIds.put(2131363476, 2);
        sViewsWithIds.put(2131363469, 3);
        sViewsWithIds.put(2131362499, 4);
        sViewsWithIds.put(2131362084, 5);
        sViewsWithIds.put(2131363399, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActionDialogBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root plus the six ids above, so the highest index, 6, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActionDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenrevik.view.CustomButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Space) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[3]
            , (com.fenrevik.view.CustomTextView) bindings[2]
            );
        // Slot 0 is the root view; its tag is cleared once mapBindings has read it, and setRootTag
        // then links the root to this binding so DataBindingUtil can find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; the field starts at all ones and is reset
                // here to 0x1 during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, for example 0x1 after
            // construction and 0 after the pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held here, so nothing is stored, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock; with no expressions there are no view updates to
        // apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
