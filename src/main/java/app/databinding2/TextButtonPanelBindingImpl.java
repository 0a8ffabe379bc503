/*
 * Binding for a panel with only a text view, arrow and button mapped by id: slots 1 to 3 go to the
 * ImageTextBinding constructor and null fills the image position. Slot 0 is the RelativeLayout
 * root kept here. With no variables, the dirty flag only marks the constructor's rebind as pending
 * until executeBindings clears it.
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

public class TextButtonPanelBindingImpl extends ImageTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three ids fill slots 1 to 3 and the root takes slot 0, so mapBindings is sized 4.
        sViewsWithIds.put(2131362337, 1);
        sViewsWithIds.put(2131361978, 2);
        sViewsWithIds.put(2131362335, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // Number of Pending Bindings
    private long mDirtyFlags = -1L;
    /**
     * This constructor can be used by external classes to instantiate the layout.
     */
    public TextButtonPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table, with slot 1 the text view, 2 the arrow image and 3 the
        // button; a view of another type in a slot would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CustomButton) bindings[3]
            , (CustomTextView) bindings[1]
            , null
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it is set under the lock that executeBindings also
                // takes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction, when the flag is -1, until the first executeBindings
            // resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value, as there are no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is pushed into views; the pass just marks the binding as up to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
