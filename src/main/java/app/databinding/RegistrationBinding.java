/*
 * Drives a registration screen from a RegistrationViewModel by observing the model itself in slot
 * 2 and its loading and submitting ObservableBoolean fields in slots 0 and 1. Changes set bits in
 * dirtyFlags, and executeBindings turns the two flags into three exclusive states. Loading shows
 * the progress bar, a submit in progress shows layoutRoot, and otherwise the content frame is
 * shown. The submitting field is read only in a pass where loading is false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrevik.R;
import com.fenrevik.main.registration.RegistrationViewModel;
import com.fenrevik.view.CustomTextView;

import com.fenrevik.BR;
import app.imaging.BindingAdapters;

public class RegistrationBinding extends RegistrationActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerImage, 4);
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarButton, 7);
        // Five views are found by id at indexes 4 to 8; the constructor reads the other four of
        // the nine slots as the remaining views.
        sViewsWithIds.put(R.id.titleText, 8);
    }

    @NonNull
    private final RelativeLayout layoutRoot;
    @NonNull
    private final ProgressBar progressBar;
    // Pending changes: 0x1 loading, 0x2 submitting, 0x4 view model, 0x8 full rebind.
    private long dirtyFlags;

    public RegistrationBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, RegistrationBinding.sIncludes, RegistrationBinding.sViewsWithIds));
    }
    private RegistrationBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 3 is the observed-slot count: 0 for loading, 1 for submitting, 2 for the view model.
        super(bindingComponent, root, 3, (CustomTextView)bindings[8], (ImageView)bindings[4], (AppBarLayout)bindings[5], (CoordinatorLayout)bindings[0], (FrameLayout)bindings[1], (Toolbar)bindings[6], (ImageButton)bindings[7]);
        this.dirtyFlags = -1L;
        (this.layoutRoot = (RelativeLayout)bindings[2]).setTag(null);
        (this.progressBar = (ProgressBar)bindings[3]).setTag(null);
        this.coordinatorLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    /**
     * Called through slot 2 when the model reports a change; a BR._all notice sets bit 0x4, so the
     * next pass re-reads both flags.
     */
    private boolean onChangeRegistration(final RegistrationViewModel model, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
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
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes a snapshot of the bits and resets them under the lock, so bits set by a change
        // during the pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RegistrationViewModel value = this.registrationFlowModel;
        boolean progressVisible;
        boolean notLoading;
        // Every pending bit falls in 0xF, so loading is re-read and slot 0 re-registered on any
        // pass that has work.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            ObservableBoolean loading = null;
            if (value != null) {
                loading = value.loading;
            }
            this.updateRegistration(0, loading);
            boolean isLoading = false;
            if (loading != null) {
                isLoading = loading.get();
            }
            if ((dirtyFlags & 0xDL) != 0x0L) {
                if (isLoading) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // 0xD leaves out the submitting bit. A lone submitting change (0x2) computes
            // progressVisible as false, but it also skips the progress fade below, so the bar is
            // left as it was.
            progressVisible = (dirtyFlags & 0xDL) != 0x0L && isLoading;
            notLoading = !isLoading;
            if ((dirtyFlags & 0xFL) != 0x0L) {
                // The 0x2000 and 0x20 bits set here when not loading are what let the next block
                // read submitting; while loading it is never consulted.
                if (notLoading) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            notLoading = false;
            progressVisible = false;
        }
        boolean submitting = false;
        boolean notSubmitting = false;
        // 0x2020 matches only the two bits set above for the not-loading case, so slot 1 is
        // re-registered only then.
        if ((dirtyFlags & 0x2020L) != 0x0L) {
            ObservableBoolean submittingFlag = null;
            if (value != null) {
                submittingFlag = value.submitting;
            }
            this.updateRegistration(1, submittingFlag);
            if (submittingFlag != null) {
                submitting = submittingFlag.get();
            }
            if ((dirtyFlags & 0x2000L) != 0x0L) {
                notSubmitting = !submitting;
            }
        }
        boolean layoutVisible = false;
        boolean contentVisible = false;
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // Loading wins over submitting: submitting is forced false, so layoutRoot stays hidden
            // while the progress bar shows.
            if (!notLoading) {
                submitting = false;
            }
            // Example: loading false and submitting true give notSubmitting false, so
            // contentVisible is false and layoutVisible is true; with both flags false, the
            // content frame fades in instead.
            if (notLoading) {
                contentVisible = notSubmitting;
            }
            if (submitting) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            if (contentVisible) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            layoutVisible = submitting;
        }
        if ((dirtyFlags & 0xFL) != 0x0L) {
            BindingAdapters.setFade(this.layoutRoot, layoutVisible);
            BindingAdapters.setFade(this.contentFrame, contentVisible);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            BindingAdapters.setFade(this.progressBar, progressVisible);
        }
    }
    @Override
    public void setRegistrationFlowModel(@Nullable final RegistrationViewModel registrationFlowModel) {
        // Registers the model in slot 2 before storing it, so its own change notices reach
        // onChangeRegistration; bit 0x4 then forces both flags to be re-read.
        this.updateRegistration(2, registrationFlowModel);
        this.registrationFlowModel = registrationFlowModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
            // The full-rebind bit 0x8 alone is enough, since the 0xF and 0xD masks both include
            // it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the updateRegistration calls; other ids return false and request no
        // rebind.
        switch (localFieldId) {
            default:
                return false;
            case 2:
                return this.onChangeRegistration((RegistrationViewModel)object, fieldId);
            case 1:
                return this.onChangeSecondFlag((ObservableBoolean)object, fieldId);
            case 0:
                return this.onChangeFirstFlag((ObservableBoolean)object, fieldId);
        }
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean ret = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            this.setRegistrationFlowModel((RegistrationViewModel)variable);
        }
        else {
            ret = false;
        }
        return ret;
    }
}
