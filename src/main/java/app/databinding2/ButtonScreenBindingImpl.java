/*
 * Concrete binding for the button screen: the public constructor has mapBindings fill a four-slot
 * view array, passes slots 3, 2 and 1 to the base class as button, guideline and layout, and keeps
 * slot 0 as the root. It declares no variables, so its dirty-flag bookkeeping only schedules and
 * clears an empty rebind: invalidateAll sets the flag, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;

public class ButtonScreenBindingImpl extends ButtonScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps three view ids to array slots 1 to 3; slot 0 holds the root, which is why
        // mapBindings is asked for 4 slots.
        sViewsWithIds.put(2131362672, 1);
        sViewsWithIds.put(2131362499, 2);
        sViewsWithIds.put(2131362067, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // Number of Pending Bindings
    private long mDirtyFlags = -1L;
    /**
     * This constructor can be used by external classes to instantiate the layout.
     */
    public ButtonScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomButton) bindings[3]
            , (Guideline) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then associates this
        // binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with the single bit 0x1 and requests a rebind,
        // so hasPendingBindings stays true until the first executeBindings pass.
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
        // With no variables declared, this returns true for every id and stores nothing.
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
            // Clearing the flag is the whole pass, since there is no variable to push into any
            // view.
            mDirtyFlags = 0;
        }
    }
}
