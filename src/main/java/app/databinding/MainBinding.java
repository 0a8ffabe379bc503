/*
 * Binds the main screen layout, which carries no data. The constructor maps eight views by ID,
 * from the app bar to the ad banner, into slots 1 to 8, and passes them to MainBaseBinding. It
 * keeps the root ConstraintLayout from slot 0 for itself. The dirty flag only records that a
 * rebind was requested: invalidateAll sets it and requests the rebind, and executeBindings clears
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class MainBinding extends MainBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indices 1 to 8 point into the mapBindings array. Index 0 is kept for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainAppBar, 1);
        sViewsWithIds.put(R.id.mainToolbar, 2);
        sViewsWithIds.put(R.id.mainTitleText, 3);
        sViewsWithIds.put(R.id.mainMenuButton, 4);
        sViewsWithIds.put(R.id.mainTabLayout, 5);
        sViewsWithIds.put(R.id.mainViewPager, 6);
        sViewsWithIds.put(R.id.mainContainer, 7);
        sViewsWithIds.put(R.id.mainAdBanner, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1L, with all bits set, so hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root plus IDs up to 8. A smaller count would leave the ad
        // banner's slot 8 out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MainBaseBinding's parameter order, not slot order. adBanner (slot 8)
        // comes first and menuButton (slot 4) comes last.
        super(bindingComponent, root, 0
                , (com.fenrevik.ad.ApplovinMaxBanner) bindings[8]
                , (android.widget.FrameLayout) bindings[7]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[6]
                , (com.fenrevik.view.CustomTextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.ImageButton) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root now that mapBindings has found it.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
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
            // Any nonzero value, including the initial -1L, means a rebind is still pending.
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
        // Resets the flags under the shared lock, so hasPendingBindings turns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
