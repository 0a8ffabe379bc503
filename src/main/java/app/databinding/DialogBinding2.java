/*
 * Binds a dialog layout that shows no data. The constructor finds six views by ID, plus the root
 * container, in one pass and hands them to DialogBinding, which exposes them. The other methods
 * only manage one dirty flag. invalidateAll sets it and requests a rebind, and executeBindings
 * resets it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class DialogBinding2 extends DialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its index in the array that mapBindings returns. Index 0 holds the
        // root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitleText, 1);
        sViewsWithIds.put(R.id.dialogMessageText, 2);
        sViewsWithIds.put(R.id.dialogButton, 3);
        sViewsWithIds.put(R.id.dialogCheckBox, 4);
        sViewsWithIds.put(R.id.dialogCheckText, 5);
        sViewsWithIds.put(R.id.dialogBottomButton, 6);
    }

    /**
     * Starts at -1L, with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count, 7, must exceed the largest index in sViewsWithIds, which is 6. With
        // fewer slots, the bottom button would have no place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. The casts fix each slot
        // to the view type DialogBinding expects, and a layout that does not match fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.Button) bindings[6]
        );
        // Clears the marker tag the root container carried from the layout, now that mapBindings
        // has located it.
        this.container.setTag(null);
        // Ties this binding to the root view so that DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Leaves the binding dirty, so the first frame after construction runs executeBindings
        // once.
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
        // With zero observed fields, no field change can mark the binding dirty, so every id gives
        // false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock that invalidateAll uses. Resetting them
        // is what makes hasPendingBindings return false afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
