/*
 * Binds the promotion detail layout, which has no variables or binding expressions. All of its
 * views are located by id and handed to the superclass constructor, and the ScrollView at index 0
 * is the only view this class keeps for itself. A rebind does nothing beyond clearing the dirty
 * flag. hasPendingBindings therefore turns false after the first pass and stays false until
 * invalidateAll is called again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.PromotionPointBadgeView;
import com.fenrevik.view.ShadowButton;

public class PromotionDetailBinding extends PromotionLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the 26-entry bindings array. This table fills slots 1 to 25,
        // and slot 0, the root ScrollView, is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.s1, 1);
        sViewsWithIds.put(R.id.o1, 2);
        sViewsWithIds.put(R.id.p1, 3);
        sViewsWithIds.put(R.id.y0, 4);
        sViewsWithIds.put(R.id.w0, 5);
        sViewsWithIds.put(R.id.v0, 6);
        sViewsWithIds.put(R.id.x0, 7);
        sViewsWithIds.put(R.id.f0, 8);
        sViewsWithIds.put(R.id.e0, 9);
        sViewsWithIds.put(R.id.g0, 10);
        sViewsWithIds.put(R.id.t0, 11);
        sViewsWithIds.put(R.id.s0, 12);
        sViewsWithIds.put(R.id.l0, 13);
        sViewsWithIds.put(R.id.u0, 14);
        sViewsWithIds.put(R.id.m0, 15);
        sViewsWithIds.put(R.id.k0, 16);
        sViewsWithIds.put(R.id.n0, 17);
        sViewsWithIds.put(R.id.h0, 18);
        sViewsWithIds.put(R.id.o0, 19);
        sViewsWithIds.put(R.id.i0, 20);
        sViewsWithIds.put(R.id.j0, 21);
        sViewsWithIds.put(R.id.r0, 22);
        sViewsWithIds.put(R.id.q0, 23);
        sViewsWithIds.put(R.id.p0, 24);
        sViewsWithIds.put(R.id.Q2, 25);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ScrollView scrollView;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed slots, so no field change ever needs a rebind.
        return false;
    }
    public PromotionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private PromotionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings indices do not follow the superclass parameter order, so each index is cast
        // to the type of the parameter it feeds. If the table above changes, these casts and
        // indices must change with it.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[8]
            , (View) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (ShadowButton) bindings[20]
            , (ShadowButton) bindings[21]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[15]
            , (View) bindings[17]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[24]
            , (android.widget.Space) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[11]
            , (View) bindings[14]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[5]
            , (View) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (PromotionPointBadgeView) bindings[25]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags to 0x1 and schedules a pass, which executeBindings answers by clearing
        // it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to update. Clearing the flags under the lock is what makes
        // hasPendingBindings return false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
