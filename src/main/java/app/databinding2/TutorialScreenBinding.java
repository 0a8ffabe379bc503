/*
 * Concrete binding for a tutorial screen layout, built on TutorialSkipDialogBinding. The
 * constructor gathers eight slots, the root plus seven ids, through mapBindings. It passes slots 1
 * to 7 to the base constructor and keeps the root. It binds no variables, so its state is one
 * dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

public class TutorialScreenBinding extends TutorialSkipDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 by view id; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362672, 1);
        sViewsWithIds.put(2131363222, 2);
        sViewsWithIds.put(2131363502, 3);
        sViewsWithIds.put(2131363493, 4);
        sViewsWithIds.put(2131362067, 5);
        sViewsWithIds.put(2131362040, 6);
        sViewsWithIds.put(2131363851, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TutorialScreenBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots, enough for index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TutorialScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is passed first as a Space and slot 7 last as the skip view; each cast must match
        // the type in the layout or construction throws.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[6]
            , (com.fenrevik.view.CustomButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (com.fenrevik.view.CustomTextView) bindings[4]
            , (com.fenrevik.view.CustomTextView) bindings[3]
            , (com.fenrevik.playabletutorial.TutorialSkipView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        // Bit 0 is set so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 overwrites the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables; every id reports success without storing anything.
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
            // Only clears the flags under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
