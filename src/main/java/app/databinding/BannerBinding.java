/*
 * Binds a banner-ad layout that has no data variables. It maps four views from the inflated root
 * and hands them to the BannerAdBinding2 base. After that it tracks a single dirty bit:
 * invalidateAll sets the bit and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.ad.ApplovinMaxBanner;

public class BannerBinding extends BannerAdBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: slot 0 is the root RelativeLayout, and slots 1 to 3 are found by
        // view id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ApplovinMaxBanner)bindings[3], (FrameLayout)bindings[2], (ImageView)bindings[1], (RelativeLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        this.adRoot.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the -1 set above with 1, so hasPendingBindings reports true until
        // the first executeBindings runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // no variables are bound, so only the dirty flags are cleared
        synchronized(this){
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything, because executeBindings binds
        // nothing.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_image, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.max_banner, 3);
    }
}
