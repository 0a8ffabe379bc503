/*
 * Binds a layout whose root is a ScrollView to the sixteen child views that BaseDetailBinding
 * takes. A static table maps each view id to a slot in the array that mapBindings fills from the
 * root. The private constructor casts those slots and hands them to the superclass, and keeps slot
 * 0, the root ScrollView, for itself. No variables or observable fields are bound, so the dirty
 * flag is the only state: invalidateAll sets it and requests a rebind, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class FormBinding2 extends BaseDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Each id maps to its index in the bindings array. Index 0 is not listed because it holds
        // the root, so the array needs 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.header_divider, 3);
        sViewsWithIds.put(R.id.title_icon, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.title_space, 6);
        sViewsWithIds.put(R.id.title_background, 7);
        sViewsWithIds.put(R.id.content_view, 8);
        sViewsWithIds.put(R.id.content_image, 9);
        sViewsWithIds.put(R.id.content_text, 10);
        sViewsWithIds.put(R.id.content_space, 11);
        sViewsWithIds.put(R.id.content_background, 12);
        sViewsWithIds.put(R.id.buttons_barrier, 13);
        sViewsWithIds.put(R.id.message_text, 14);
        sViewsWithIds.put(R.id.positive_button, 15);
        sViewsWithIds.put(R.id.negative_button, 16);
    }
    @NonNull
    private final android.widget.ScrollView scrollView;
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public FormBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at 0 plus the sixteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example slot
        // 13, the barrier, comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (com.fenrevik.view.ShadowButton) bindings[15]
            , (com.fenrevik.view.ShadowButton) bindings[16]
            , (com.fenrevik.view.CustomTextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Space) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.fenrevik.view.CustomTextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Space) bindings[11]
            , (com.fenrevik.view.CustomTextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks bindings as pending so a rebind is scheduled right after construction.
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
            // Read under the same lock that invalidateAll and executeBindings use when they write
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and the result is true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
