/*
 * Concrete binding for a scrolling form layout that extends ShadowRowBinding: mapBindings finds
 * fourteen views by id plus the ScrollView root, and the constructor hands them to the superclass.
 * The layout has no bound expressions, so the dirty-flag cycle only sets the single full-rebind
 * bit in invalidateAll and clears it in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

public class ScrollFormBindingImpl extends ShadowRowBinding {



    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot from 1 to 14 in the bindings array; the superclass
        // constructor below reads the slots in its own argument order, not in slot order.
        sViewsWithIds.put(R.id.scroll_form_header_layout, 1);
        sViewsWithIds.put(R.id.scroll_form_header_background, 2);
        sViewsWithIds.put(R.id.scroll_form_header_shadow, 3);
        sViewsWithIds.put(R.id.scroll_form_header_image, 4);
        sViewsWithIds.put(R.id.scroll_form_title_text, 5);
        sViewsWithIds.put(R.id.scroll_form_subtitle_text, 6);
        sViewsWithIds.put(R.id.scroll_form_title_divider, 7);
        sViewsWithIds.put(R.id.scroll_form_label_text, 8);
        sViewsWithIds.put(R.id.scroll_form_value_text, 9);
        sViewsWithIds.put(R.id.scroll_form_value_divider, 10);
        sViewsWithIds.put(R.id.scroll_form_description_text, 11);
        sViewsWithIds.put(R.id.scroll_form_notice_text, 12);
        sViewsWithIds.put(R.id.scroll_form_button_spacer, 13);
        sViewsWithIds.put(R.id.scroll_form_button, 14);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public ScrollFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root ScrollView at index 0 plus the fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ScrollFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the view types in the layout; a mismatched slot fails with
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (com.fenrevik.view.CustomTextView) bindings[9]
            , (com.fenrevik.view.CustomTextView) bindings[8]
            , (android.view.View) bindings[10]
            , (com.fenrevik.view.ShadowButton) bindings[14]
            , (com.fenrevik.view.CustomTextView) bindings[12]
            , (com.fenrevik.view.CustomTextView) bindings[11]
            , (com.fenrevik.view.CustomTextView) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[13]
            );
        // The root ScrollView is not among the superclass arguments, so it is cast and kept here.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so hasPendingBindings reports true until it runs.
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
        // With no variables declared, any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag set by invalidateAll; no view values are written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
