/*
 * Gives typed access to the main tabbed screen's views: image, pager, banner, progress bar and tab
 * strip under a content layout. mapBindings finds them in one pass over the inflated tree, and the
 * private constructor hands them to the superclass. The dirty flag lives in mDirtyFlags and is
 * read and written under the instance lock. invalidateAll marks it and requests a rebind, and
 * executeBindings just clears it because nothing is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MainTabsBinding2 extends MainTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 5 hold the five ids and slot 0 the root, so mapBindings is asked for 5 + 1 = 6
     * entries.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.fenrevik.R.id.mainImage, 1);
        viewIdMap.put(com.fenrevik.R.id.viewPager, 2);
        viewIdMap.put(com.fenrevik.R.id.adBanner, 3);
        viewIdMap.put(com.fenrevik.R.id.progressBar, 4);
        viewIdMap.put(com.fenrevik.R.id.tabLayout, 5);
    }

    // standard constructors


    public MainTabsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private MainTabsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, cast to the content layout type. The layout root therefore has
        // to be that class, or construction fails.
        super(bindingComponent, root, 0
            , (com.fenrevik.ad.ApplovinMaxBanner) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.fenrevik.view.CustomViewPager) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.fenrevik.main.MainContentLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Removes the tag that identified the layout root to mapBindings.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the first pending pass starts from the single bit
        // 0x1.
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
            // Any set bit means executeBindings has not yet run since the last invalidation.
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
        // Clearing the flags is the whole pass, as no views take bound values.
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
