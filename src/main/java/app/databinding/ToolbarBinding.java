/*
 * Binding for a layout with a background image, an app bar with a toolbar and button, a content
 * container and a banner container. It declares no variables and observes nothing, so its work is
 * locating the views, and each rebind only clears the dirty flag. viewIdMap tells mapBindings
 * which array slot each view found by id goes into, and the constructor hands those slots to the
 * superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.R;
import com.fenrevik.ad.ApplovinMaxBanner;

public class ToolbarBinding extends BannerToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.backgroundImage, 1);
        viewIdMap.put(R.id.appBar, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.toolbarButton, 4);
        viewIdMap.put(R.id.contentContainer, 5);
        viewIdMap.put(R.id.bannerContainer, 6);
        viewIdMap.put(R.id.adBanner, 7);
    }

    private long dirtyFlags = -1;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is ever registered, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
                , (ApplovinMaxBanner) bindings[7]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[1]
                , (AppBarLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[5]
                , (Toolbar) bindings[3]
                , (ImageButton) bindings[4]
                );

        // Only the root's tag is cleared because the other views are located through viewIdMap.
        this.headerLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
