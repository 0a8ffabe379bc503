/*
 * Concrete tutorial skip binding: mapBindings builds a three-slot array, slots 1 and 2 go to
 * TutorialSkipBinding as the text view and skip view, and slot 0, the ConstraintLayout root, is
 * kept here. It declares no variables, so its only state is a dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, all under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.playabletutorial.TutorialSkipView;
import com.fenrevik.view.CustomTextView;

public class TutorialSkipScreenBindingImpl extends TutorialSkipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two ids fill slots 1 and 2; slot 0 is the root, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(2131363474, 1);
        sViewsWithIds.put(2131363851, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // Number of Pending Bindings
    private long mDirtyFlags = -1L;
    /**
     * This constructor can be used by external classes to instantiate the layout.
     */
    public TutorialSkipScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TutorialSkipScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the id table: a CustomTextView in slot 1 and a
        // TutorialSkipView in slot 2, otherwise ClassCastException.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[1]
            , (TutorialSkipView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1 in place of the initial -1, then asks the library to
                // rebind later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag is non-zero, that is, from construction until an executeBindings
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag, since this binding has no variables to apply to its
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
