/*
 * Binds the ad banner layout, which has no variables or expressions. The one-slot view array holds
 * only the root banner view, and executeBindings only clears the dirty flags, so no view is ever
 * changed by a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.ad.ApplovinMaxBanner;

public class AdBannerBindingImpl extends AdBannerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        // Both are null because the layout has no included layouts and no views found by id alone,
        // so mapBindings is asked for just slot 0.
        includedLayouts = null;
        sparseIds = null;
    }


    /**
     * Starts with every bit set until invalidateAll in the constructor replaces the flags with 1.
     */
    private long dirtyFlags = -1L;

    public AdBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sparseIds));
    }

    private AdBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ApplovinMaxBanner)bindings[0]);
        adView.setTag((Object)null);
        setRootTag(root);

        // Sets flag 1 and schedules a rebind. That pass only resets the flag to 0, after which
        // hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int idx, @Nullable Object value) {
        return true;
    }
}
