/*
 * Builds typed references to a banner layout's views and runs an empty binding cycle for them. The
 * public constructor has mapBindings walk the inflated tree once, and the private one casts the
 * found views into the superclass fields. invalidateAll sets the dirty bit and requests a rebind,
 * and executeBindings later clears it. With no variables or observable fields, hasPendingBindings
 * is true only between those two calls.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdBannerBinding2 extends BannerFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 holds the layout root,
     * so ids start at 1 and the array size is the highest slot plus one, here 3 + 1 = 4.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.fenrevik.R.id.contentContainer, 1);
        viewIdMap.put(com.fenrevik.R.id.bannerContainer, 2);
        viewIdMap.put(com.fenrevik.R.id.adBanner, 3);
    }

    // standard constructors


    public AdBannerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private AdBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot its id got in viewIdMap, or it throws ClassCastException;
        // the order follows the superclass parameters, not slot order.
        super(bindingComponent, root, 0
            , (com.fenrevik.ad.ApplovinMaxBanner) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears the tag by which mapBindings recognised the layout root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has just set all 64 bits; this narrows them to one bit and
        // schedules the first pass.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags change, since no expressions are bound to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
