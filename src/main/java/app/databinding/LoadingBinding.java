/*
 * Binds a layout holding a container and a progress bar, with no variables and no observed fields,
 * so a binding pass only clears its pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class LoadingBinding extends ProgressOnlyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar is the one view found by id, at index 1 of the two slots; index 0 is
        // the container.
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    @NonNull
    private final RelativeLayout container;
    private long dirtyFlags;

    public LoadingBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, LoadingBinding.sIncludes, LoadingBinding.sViewsWithIds));
    }
    private LoadingBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ProgressBar)bindings[1]);
        this.dirtyFlags = -1L;
        (this.container = (RelativeLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the bit set by invalidateAll is the whole pass,
            // and hasPendingBindings then reports false.
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports true for every id while storing nothing.
        return true;
    }
}
