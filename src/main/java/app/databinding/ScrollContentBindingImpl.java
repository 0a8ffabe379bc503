/*
 * Binds a scroll layout that contains a background, a header image with an overlay, two
 * icon-and-text rows split by a divider, and a message, caption and button; no variable feeds any
 * of them. The constructor looks up sixteen views, passes fifteen to PrizeLayoutBinding, keeps the
 * root ScrollView itself and queues one rebind. Because there are no variables or observed fields,
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class ScrollContentBindingImpl extends PrizeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root ScrollView, so the ids run from 1 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_background, 1);
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.header_overlay, 3);
        sViewsWithIds.put(R.id.first_row_icon, 4);
        sViewsWithIds.put(R.id.first_row_text, 5);
        sViewsWithIds.put(R.id.first_row_space, 6);
        sViewsWithIds.put(R.id.first_row_end_icon, 7);
        sViewsWithIds.put(R.id.row_divider, 8);
        sViewsWithIds.put(R.id.second_row_icon, 9);
        sViewsWithIds.put(R.id.second_row_text, 10);
        sViewsWithIds.put(R.id.second_row_space, 11);
        sViewsWithIds.put(R.id.second_row_end_icon, 12);
        sViewsWithIds.put(R.id.content_message, 13);
        sViewsWithIds.put(R.id.content_caption, 14);
        sViewsWithIds.put(R.id.content_button, 15);
    }
    @NonNull
    private final ScrollView rootScroll;

    /**
     * Every bit is set at start, which keeps hasPendingBindings true until the first
     * executeBindings; invalidateAll uses only bit 1.
     */
    private long mDirtyFlags = -1L;

    public ScrollContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 must exceed the highest slot in sViewsWithIds, which is 15 here, or the array has no
        // room for the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }
    private ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, slot 15 (content_button) comes first and slot 1 (content_background) comes
        // second to last. Swapping two slots of the same type still compiles but binds the wrong
        // view.
        super(bindingComponent, root, 0
                , (com.fenrevik.view.ShadowButton) bindings[15]
                , (com.fenrevik.view.CustomTextView) bindings[14]
                , (com.fenrevik.view.CustomTextView) bindings[13]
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
        // Slot 0 is the tagged root, and this class is the only place it is kept.
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Queues the first rebind, so the initial all-ones dirty state is cleared after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
            mDirtyFlags = 0;
        }
    }
}
