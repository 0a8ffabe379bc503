/*
 * Binds a list row layout that carries no data. The constructor maps seven views by ID into slots
 * 1 to 7 and passes them to ItemBaseBinding in that class's parameter order. It keeps the root
 * RelativeLayout from slot 0 privately. The methods below only keep a pending-rebind flag, which
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class RowBinding extends ItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indices 1 to 7 point into the mapBindings array. Index 0 is kept for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rowImage, 1);
        sViewsWithIds.put(R.id.rowMessageText, 2);
        sViewsWithIds.put(R.id.rowNoteText, 3);
        sViewsWithIds.put(R.id.rowContentLayout, 4);
        sViewsWithIds.put(R.id.rowActionButton, 5);
        sViewsWithIds.put(R.id.rowFooterLayout, 6);
        sViewsWithIds.put(R.id.rowButton, 7);
    }

    /**
     * Root view from slot 0. Only its tag is cleared here.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1L, with all bits set, so hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;

    public RowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 for the root plus IDs up to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes in as the first button, slot 5 as actionButton and slot 2 as subtitleText,
        // which ItemBaseBinding stores as messageText.
        super(bindingComponent, root, 0
                , (com.fenrevik.view.CustomButton) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (com.fenrevik.view.CustomTextView) bindings[3]
                , (com.fenrevik.view.CustomButton) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.fenrevik.view.CustomTextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag once mapBindings has found it.
        this.rootLayout.setTag(null);
        // Registers this binding on the root so that DataBindingUtil.getBinding returns it.
        setRootTag(root);
        // Leaves the binding dirty, so one executeBindings pass follows construction.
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
            // Any nonzero value, including the initial -1L, means a requested rebind has not run
            // yet.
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
        // With no observed fields, every id returns false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the shared lock is what turns hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
