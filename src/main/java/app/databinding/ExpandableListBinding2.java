/*
 * Binds an expandable-list screen layout that carries no data. The constructor finds seven views
 * by ID (a header, a title, two images, the list and two buttons) plus the root ConstraintLayout,
 * and passes them to ExpandableListBinding. A single dirty flag only records whether a rebind is
 * pending. invalidateAll sets it and requests the rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExpandableListBinding2 extends ExpandableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indices 1 to 7 point into the array that mapBindings returns. Index 0 is kept for the
        // root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrevik.R.id.listHeaderLayout, 1);
        sViewsWithIds.put(com.fenrevik.R.id.listTitleText, 2);
        sViewsWithIds.put(com.fenrevik.R.id.listIcon, 3);
        sViewsWithIds.put(com.fenrevik.R.id.expandableList, 4);
        sViewsWithIds.put(com.fenrevik.R.id.listImage, 5);
        sViewsWithIds.put(com.fenrevik.R.id.listActionButton, 6);
        sViewsWithIds.put(com.fenrevik.R.id.listImageButton, 7);
    }

    /**
     * Starts at -1L, with all bits set, so the binding counts as pending from the moment it is
     * created.
     */
    private long mDirtyFlags = -1L;

    public ExpandableListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover index 0 for the root plus the seven mapped IDs. A count below 8 would
        // leave listImageButton's index 7 out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExpandableListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of ExpandableListBinding's constructor, not slot order. Slot
        // 7, the image button, comes first, and slot 0, the root, comes last.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[7]
                , (com.fenrevik.view.CustomButton) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (com.fenrevik.view.CustomTextView) bindings[2]
                , (com.fenrevik.view.CustomExpandableListView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // rootLayout is the superclass field filled from slot 0. Its marker tag is cleared once
        // the view has been mapped.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so that DataBindingUtil.getBinding returns it.
        setRootTag(root);
        // Marks the binding dirty, so the first frame after construction runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1L, means executeBindings has not yet
            // consumed a requested rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every id gives false and never triggers a
        // rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock that invalidateAll shares, which returns
        // hasPendingBindings to false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
