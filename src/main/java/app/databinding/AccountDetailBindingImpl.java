/*
 * Keeps an account screen in step with an AccountPresenter by observing its loading and
 * retryNeeded ObservableBoolean fields in slots 0 and 1. A change sets a bit in dirtyFlags, and
 * executeBindings uses masks of those bits to redo only the affected views. Loading cross-fades
 * the root layout against the progress bar, and retryNeeded swaps the container for the footer.
 * The logout button gets a PositionClickListener with this binding as its callback, and
 * onItemClick asks the presenter to load the account.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.main.settings.detail.account.AccountPresenter;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

import com.fenrevik.BR;
import app.imaging.BindingAdapters;

public class AccountDetailBindingImpl extends AccountDetailBinding2 implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id, at index 5 of the six slots that mapBindings fills; the
        // constructor reads indexes 0 to 4 as the other views.
        sViewsWithIds.put(R.id.titleText, 5);
    }

    @NonNull
    private final RelativeLayout footerLayout;
    @NonNull
    private final CustomButton logoutButton;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ProgressBar progressBar;
    // Pending changes: 0x1 loading, 0x2 retry needed, 0x4 view model, 0x8 full rebind.
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    public AccountDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, AccountDetailBindingImpl.sIncludes, AccountDetailBindingImpl.sViewsWithIds));
    }
    private AccountDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 is the number of observed slots, matching the ids used with updateRegistration and
        // in onFieldChange.
        super(bindingComponent, root, 2, (CustomTextView)bindings[5], (FrameLayout)bindings[1]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        (this.footerLayout = (RelativeLayout)bindings[2]).setTag(null);
        (this.logoutButton = (CustomButton)bindings[3]).setTag(null);
        (this.progressBar = (ProgressBar)bindings[4]).setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        // Replaces the -1 with the full-rebind bit 0x8 alone, which every mask in executeBindings
        // includes, so the first pass updates all views.
        this.invalidateAll();
    }
    /**
     * Only a BR._all notice sets bit 0x1 and returns true, which lets the base class schedule a
     * rebind; any other field id is ignored.
     */
    private boolean onChangeFirstFlag(final ObservableBoolean object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondFlag(final ObservableBoolean object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    @Override
    public final void onItemClick(final int position, final View v) {
        // Position and view are ignored; a null presenter makes the click a no-op.
        final AccountPresenter accountModel = this.mAccountModel;
        if (accountModel != null) {
            accountModel.loadAccount();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes a snapshot of the bits and clears them under the lock, so bits set by a change
        // during the pass are kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AccountPresenter value = this.mAccountModel;
        boolean contentVisible = false;
        boolean progressVisible = false;
        int footerVisibility = 0;
        int containerVisibility = 0;
        // 0xD is loading, model and full rebind; 0xE is retryNeeded, model and full rebind.
        // Example: a lone retryNeeded change (0x2) gives 0x2 & 0xD = 0 and 0x2 & 0xE = 0x2, so
        // only the footer and container are touched.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableBoolean loading = null;
                if (value != null) {
                    loading = value.loading;
                }
                // Re-points slot 0 at the current loading field, or drops it when there is no
                // presenter, which leaves progress hidden and content shown.
                this.updateRegistration(0, loading);
                if (loading != null) {
                    progressVisible = loading.get();
                }
                if ((dirtyFlags & 0xDL) != 0x0L) {
                    if (progressVisible) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                contentVisible = !progressVisible;
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableBoolean retryNeeded = null;
                if (value != null) {
                    retryNeeded = value.retryNeeded;
                }
                this.updateRegistration(1, retryNeeded);
                boolean retry = false;
                if (retryNeeded != null) {
                    retry = retryNeeded.get();
                }
                if ((dirtyFlags & 0xEL) != 0x0L) {
                    if (retry) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE: a needed retry hides the container and
                // shows the footer, otherwise the reverse.
                containerVisibility = retry ? 8 : 0;
                footerVisibility = retry ? 0 : 8;
            }
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            BindingAdapters.setFade(this.rootLayout, contentVisible);
            BindingAdapters.setFade(this.progressBar, progressVisible);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            this.footerLayout.setVisibility(footerVisibility);
            this.container.setVisibility(containerVisibility);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.logoutButton.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }
    @Override
    public void setAccountModel(@Nullable final AccountPresenter accountModel) {
        this.mAccountModel = accountModel;
        synchronized (this) {
            // Bit 0x4 lies in both 0xD and 0xE, so the next pass re-reads both flags from the new
            // presenter.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Unknown slot ids return false and request no rebind.
        switch (localFieldId) {
            default:
                return false;
            case 1:
                return this.onChangeSecondFlag((ObservableBoolean)object, fieldId);
            case 0:
                return this.onChangeFirstFlag((ObservableBoolean)object, fieldId);
        }
    }
    /**
     * Only BR.viewModel is accepted; other ids return false, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean ret = true;
        if (BR.viewModel == variableId) {
            this.setAccountModel((AccountPresenter)variable);
        }
        else {
            ret = false;
        }
        return ret;
    }
}
