/*
 * Binding for a panel with a RelativeLayout root: mapBindings fills a five-slot array, slots 3, 4,
 * 2 and 1 go to the ImageTextBinding constructor as arrow, button, text view and image, and slot 0
 * is kept as the root. It has no variables, so the flag field only tracks whether the rebind
 * requested by the constructor has run yet.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public class ImageTextPanelAltBindingImpl extends ImageTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four ids fill slots 1 to 4 and slot 0 is the root, hence the size of 5 passed to
        // mapBindings.
        sViewsWithIds.put(2131362374, 1);
        sViewsWithIds.put(2131362337, 2);
        sViewsWithIds.put(2131361978, 3);
        sViewsWithIds.put(2131362335, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // Number of Pending Bindings
    private long mDirtyFlags = -1L;
    /**
     * This constructor can be used by external classes to instantiate the layout.
     */
    public ImageTextPanelAltBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextPanelAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (CustomButton) bindings[4]
            , (CustomTextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because executeBindings clears the same field; 0x1 is the only bit this class
        // ever sets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1 seen before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists here, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is updated because the class holds no variables.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
