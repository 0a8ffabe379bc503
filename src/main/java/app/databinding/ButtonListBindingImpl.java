/*
 * Concrete binding for the list-filter layout: mapBindings walks the inflated tree once and fills
 * a seven-slot array, which the constructor casts into the superclass's view fields. The layout
 * binds no expressions, so the dirty-flag cycle (invalidateAll, then executeBindings) only sets
 * and clears a single flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

public class ButtonListBindingImpl extends ButtonListBinding {



    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_list_title_text, 1);
        sViewsWithIds.put(R.id.button_list_secondary_button, 2);
        sViewsWithIds.put(R.id.button_list_recycler_view, 3);
        sViewsWithIds.put(R.id.button_list_buttons_layout, 4);
        sViewsWithIds.put(R.id.button_list_primary_button, 5);
        sViewsWithIds.put(R.id.button_list_tertiary_button, 6);
    }

    public ButtonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root plus the six id-mapped views; sIncludes is null
        // because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.fenrevik.view.CustomButton) bindings[5]
            , (com.fenrevik.view.CustomButton) bindings[2]
            , (com.fenrevik.view.CustomButton) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );

        // Clears the binding tag on the root before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so nothing is stored; the method returns true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flags makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
