package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daasuu.bl.BubbleLayout;
import com.fenrevik.R;
import com.fenrevik.view.CustomTextView;

/**
 * Binding with no variables and no observables. It only maps the views and clears the root tag.
 */
public
class BubbleBinding2 extends BubbleBinding {
    /** This layout includes no other layouts. */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /** View IDs mapped to their binding indexes. */
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts=null;
        viewIds=new SparseIntArray();
        // Slots 1 to 5 are found by view id. Slot 0 is the tagged root, which gives the 6 slots
        // passed to mapBindings.
        BubbleBinding2.viewIds.put (R.id.bubble,1);
        BubbleBinding2.viewIds.put (R.id.bubble_image,2);
        BubbleBinding2.viewIds.put (R.id.bubble_text,3);
        BubbleBinding2.viewIds.put (R.id.bubble_icon,4);
        BubbleBinding2.viewIds.put (R.id.bubble_caption,5);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags;

    /**
     * Constructs a new {@link ViewDataBinding data binding} for the given root {@link View}.
     *
     * @param component    {@link DataBindingComponent} used to bind resources to {@link View views}.
     * @param view         {@link View} to be bound to. Must not be {@code null}.
     */
    public
    BubbleBinding2 (@Nullable final DataBindingComponent component, @NonNull final View view) {
        this (component, view, ViewDataBinding.mapBindings (component,view,6,BubbleBinding2.includedLayouts,
            BubbleBinding2.viewIds));
        return;
    }
    /**
     * Constructs a new {@link ViewDataBinding data binding} for the given root {@link View}.
     *
     * @param component    {@link DataBindingComponent} used to bind resources to {@link View views}.
     * @param view         {@link View} to be bound to.
     * @param bindings     {@link View views} to be bound to.
     */
    private
    BubbleBinding2 (final DataBindingComponent component, final View view, final Object[] bindings) {
        // Zero observable slots, so onFieldChange is never given a real field.
        super (component,view,0,(BubbleLayout) bindings[1],(CustomTextView) bindings[5],(ImageView) bindings[4],
            (CustomTextView) bindings[3],(ImageView) bindings[2]);
        this.dirtyFlags=-1;
        this.rootLayout=(FrameLayout) bindings[0];
        this.rootLayout.setTag (null);
        this.setRootTag (view);
        this.invalidateAll();
        return;
    }


    @Override
    public
    boolean hasPendingBindings () {
        synchronized (this) {
            if (this.dirtyFlags!=0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public
    void invalidateAll () {
        synchronized (this) {
            // Bit 1 stays set until executeBindings clears it, so hasPendingBindings reports true
            // up to the first pass.
            this.dirtyFlags=1;
        }
        this.requestRebind();
        return;
    }


    @Override
    protected
    boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


    @Override
    public
    boolean setVariable (final int variableId, @Nullable final Object value) {
        // Accepts any id and value and stores none, so no rebind follows.
        return true;
    }


    @Override
    protected
    void executeBindings () {
        // There are no expressions to evaluate. The pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags=0L;
        }

        return;
    }

}
