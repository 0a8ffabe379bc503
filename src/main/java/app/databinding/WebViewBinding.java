/*
 * Binds a frame container that holds a web view and its progress bar, with no variables and no
 * observed fields, so its binding pass does nothing but clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class WebViewBinding extends LoadingWebBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        // The web view goes to index 1 and the progress bar to index 2 of the three slots that
        // mapBindings fills; index 0 is the frame container.
        sViewsWithIds.put(R.id.webProgress, 2);
    }

    @NonNull
    private final FrameLayout container;
    private long dirtyFlags;

    public WebViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, WebViewBinding.sIncludes, WebViewBinding.sViewsWithIds));
    }
    private WebViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent takes the progress bar before the web view, the reverse of their slot order,
        // and a field count of 0 leaves nothing observed.
        super(bindingComponent, root, 0, (ProgressBar)bindings[2], (WebView)bindings[1]);
        this.dirtyFlags = -1L;
        (this.container = (FrameLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // Bit 1 is the only flag; it keeps hasPendingBindings true until executeBindings
            // resets it.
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
        // Every id is reported as handled, although nothing is stored.
        return true;
    }
}
