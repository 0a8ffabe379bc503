/*
 * Concrete binding for a gallery layout with six image views and several text views. The
 * constructor fills thirteen slots, the root plus twelve ids, through mapBindings and passes them
 * by slot to GalleryBaseBinding. It then clears the tag on the view held in header and links the
 * root to this binding. No variables are bound, so the only state is a one-bit dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

public class GalleryBinding extends GalleryBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 12 by view id; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362507, 1);
        sViewsWithIds.put(2131362508, 2);
        sViewsWithIds.put(2131362509, 3);
        sViewsWithIds.put(2131362510, 4);
        sViewsWithIds.put(2131362511, 5);
        sViewsWithIds.put(2131362512, 6);
        sViewsWithIds.put(2131363490, 7);
        sViewsWithIds.put(2131362503, 8);
        sViewsWithIds.put(2131363492, 9);
        sViewsWithIds.put(2131363491, 10);
        sViewsWithIds.put(2131363488, 11);
        sViewsWithIds.put(2131363486, 12);
    }

    public GalleryBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Thirteen slots, enough for index 12, the highest listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed first, slots 1 to 6 become the six image views in order,
        // and slot 8 is passed as a plain View.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[12]
            , (com.fenrevik.view.CustomTextView) bindings[11]
            , (com.fenrevik.view.CustomTextView) bindings[7]
            , (com.fenrevik.view.CustomTextView) bindings[10]
            , (com.fenrevik.view.CustomTextView) bindings[9]
            );
        // header is assigned by the base constructor, so it is set by this point; its tag is
        // cleared after mapping has read it.
        this.header.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings has cleared the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; every id is accepted without effect.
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
            // Nothing to apply beyond resetting the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
