/*
 * Binds a screen layout to a loading view model, so that the model's loading flag drives a fade
 * call on the progress bar. The constructor finds every view once through mapBindings, passes most
 * of them to the base class and keeps the root and the progress bar itself. setViewModel, changes
 * to the observed flag and invalidateAll each set bits in dirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the object's lock and pushes the
 * current flag value to the view.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;

public class MainBinding2 extends ToolbarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids listed here fill slots 2 to 10 of the bindings array. Slots 0 and 1 hold the
        // root coordinator layout and the progress bar, which have no entry here, so mapBindings
        // is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 2);
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.mainAppBar, 4);
        sViewsWithIds.put(R.id.mainToolbar, 5);
        sViewsWithIds.put(R.id.mainToolbarTitle, 6);
        sViewsWithIds.put(R.id.mainToolbarButton, 7);
        sViewsWithIds.put(R.id.mainFrame, 8);
        sViewsWithIds.put(R.id.adFrame, 9);
        sViewsWithIds.put(R.id.adBanner, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public MainBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks: the loading flag, which
        // executeBindings registers under local id 0.
        super(bindingComponent, root, 1
            , (com.fenrevik.ad.ApplovinMaxBanner) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (com.fenrevik.view.CustomTextView) bindings[6]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings read to place this view in its slot.
        this.coordinatorLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x4 alone. 0x4 falls inside the 0x7 mask, so the
                // next executeBindings reads the view model and its flag again.
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((loading.LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable loading.LoadingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as replaced, as opposed to bit 0x1, which marks
            // a change inside its loading flag.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(androidx.databinding.ObservableBoolean Observableboolean, int fieldId) {
        // A set on an observable field is reported with BR._all, so only that id marks bit 0x1 and
        // returns true. Any other field id schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        loading.LoadingViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.loading;
                }
                // Registering under local id 0 moves the listener from any earlier view model's
                // flag to the current one. With no view model the value is null, and the old
                // registration is dropped.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs for any of bits 0x1, 0x2 or 0x4. With no view model or no flag it passes
            // false. For example, a view model whose flag holds true gives setFade(progressBar,
            // true).
            app.imaging.BindingAdapters.setFade(this.progressBar, viewModelIsLoadingGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !viewModel.isLoading.get()
        flag 4 (0x10L): viewModel.isLoading.get()
    flag mapping end*/
}
