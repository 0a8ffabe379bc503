/*
 * Binds a result dialog layout by filling the view fields of ButtonGridBinding. It has no
 * variables and no observed fields. The constructor collects the views into a 19-slot array and
 * passes them to the superclass. After that the binding tracks only a pending flag, which
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class ResultDialogBinding extends ButtonGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slots 1 to 18 are found by view id. Slot 0, which is passed on as the ConstraintLayout,
        // is filled outside this table.
        sViewIds.put(R.id.list_view, 1);
        sViewIds.put(R.id.arrow_down, 2);
        sViewIds.put(R.id.btn_grid0, 3);
        sViewIds.put(R.id.arrow_down2, 4);
        sViewIds.put(R.id.btn_pagination0, 5);
        sViewIds.put(R.id.btn_pagination_start, 6);
        sViewIds.put(R.id.btn_grid1, 7);
        sViewIds.put(R.id.btn_pagination_next, 8);
        sViewIds.put(R.id.result_message, 9);
        sViewIds.put(R.id.btn_pagination1, 10);
        sViewIds.put(R.id.btn_pagination2, 11);
        sViewIds.put(R.id.page, 12);
        sViewIds.put(R.id.btn_grid2, 13);
        sViewIds.put(R.id.btn_pagination3, 14);
        sViewIds.put(R.id.btn_pagination4, 15);
        sViewIds.put(R.id.btn_pagination5, 16);
        sViewIds.put(R.id.acquired_points, 17);
        sViewIds.put(R.id.btn_restart, 18);
    }

    private long mDirtyFlags = -1L;

    public ResultDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewIds));
    }

    private ResultDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Two superclass parameters
        // receive null rather than a view from the array.
        super(bindingComponent, root, 0
                , (com.fenrevik.view.CustomButton) bindings[10]
                , (com.fenrevik.view.CustomButton) bindings[7]
                , (com.fenrevik.view.CustomButton) bindings[15]
                , (com.fenrevik.view.CustomButton) bindings[13]
                , (com.fenrevik.view.CustomButton) bindings[17]
                , (com.fenrevik.view.CustomButton) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[18]
                , null
                , (com.fenrevik.jigsaw.puzzle.view.InHouseVideoAdView) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , null
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
        // Clears the tag of the superclass's constraintLayout view now that it has been captured,
        // then stores this binding on the root view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding ever uses. Setting it makes hasPendingBindings true
            // until the next pass.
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

    /**
     * This layout declares no variables, so nothing is stored. Even so, every id is reported as
     * accepted with true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag, because no view here depends on data. hasPendingBindings
        // turns false once the library has run this.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
