/*
 * Concrete binding for the content screen layout. Its public constructor calls mapBindings to
 * collect fourteen views, the root plus thirteen ids, into an array. It then passes them by slot
 * to the base constructor, which stores the root as rootLayout. Without variables or observables,
 * rebinding only sets and clears a one-bit dirty flag.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

public class ContentBinding extends ContentBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index; slots 1 to 13 come from here, and slot 0 is the root found by
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362543, 1);
        sViewsWithIds.put(2131362536, 2);
        sViewsWithIds.put(2131362537, 3);
        sViewsWithIds.put(2131362054, 4);
        sViewsWithIds.put(2131362539, 5);
        sViewsWithIds.put(2131362538, 6);
        sViewsWithIds.put(2131363183, 7);
        sViewsWithIds.put(2131362987, 8);
        sViewsWithIds.put(2131362533, 9);
        sViewsWithIds.put(2131362540, 10);
        sViewsWithIds.put(2131362541, 11);
        sViewsWithIds.put(2131362542, 12);
        sViewsWithIds.put(2131362056, 13);
    }

    public ContentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size of 14 must exceed the largest slot, 13, or mapBindings would index past
        // the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position: slot 4 becomes backView, slot 13 backButton and
        // slot 0 the root layout; each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[13]
            , (com.fenrevik.view.CustomTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[3]
            , (com.fenrevik.view.CustomTextView) bindings[6]
            , (android.widget.Space) bindings[5]
            , (com.fenrevik.view.CustomButton) bindings[10]
            , (com.fenrevik.view.CustomButton) bindings[11]
            , (com.fenrevik.view.CustomButton) bindings[12]
            , (com.fenrevik.view.CustomTextView) bindings[1]
            , (com.fenrevik.view.CustomTextView) bindings[8]
            , (com.fenrevik.view.CustomScrollView) bindings[7]
            );
        // Clears the root's tag after mapBindings has read it, then links the root back to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the dirty bit set so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending while bit 0 is set; executeBindings resets it to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables; any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Taken under the lock shared with invalidateAll and hasPendingBindings, so flag reads
            // and writes from different threads stay consistent.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
