/*
 * Binds the account detail layout to an AccountSettingsViewModel. The view model's loading flag
 * enables or disables the submit button and drives the progress bar fade, and the two buttons
 * forward clicks to the view model. Changes arrive through two observed slots: slot 0 holds the
 * loading ObservableBoolean and slot 1 holds the view model. Each change sets a bit in dirtyFlags.
 * requestRebind later runs executeBindings, which takes and clears those bits and updates only the
 * views they cover. Clicks come back through PositionClickListener instances into onItemClick,
 * keyed by a small source id.
 */
package app.databinding;

import androidx.annotation.Nullable;

import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;
import com.fenrevik.main.settings.detail.account.AccountSettingsViewModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.BR;
import app.imaging.BindingAdapters;

/**
 * Bits in dirtyFlags: 0x1 means the loading observable changed, 0x2 means the view model was
 * replaced or reported a whole-object change, and 0x4 means a full rebind requested by
 * invalidateAll.
 */
public class AccountDetailFragmentBinding extends AccountDetailBinding4 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the fragment container is looked up by id, into slot 4. Slots 0 to 3 are the views
        // that carry binding expressions, and mapBindings finds those by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.G, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout container;
    @androidx.annotation.NonNull
    private final CustomButton submitButton;
    @androidx.annotation.NonNull
    private final CustomButton cancelButton;
    @androidx.annotation.NonNull
    private final android.widget.ProgressBar progressBar;
    // click listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener submitClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener cancelClickListener;
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Slot 0 is the ObservableBoolean registered in executeBindings and slot 1 is the view
        // model registered in setViewModel. Any other slot is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onLoadingFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelFieldChanged((AccountSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingFieldChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean.set reports its change as BR._all, so this is the case that fires
            // when loading flips. Other field ids are not bound here, so they return false and no
            // rebind is scheduled.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelFieldChanged(AccountSettingsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification dirties the view model bit. A notifyPropertyChanged
            // for a single property of the view model is ignored, because the layout reads only
            // loading, and loading is watched separately through slot 0.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public AccountDetailFragmentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The root is scanned into an array of 5 views: indices 0 to 3 come from tags and index 4
        // comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountDetailFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // 2 is the number of observed slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.submitButton = (CustomButton) bindings[1];
        this.submitButton.setTag(null);
        this.cancelButton = (CustomButton) bindings[2];
        this.cancelButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        submitClickListener = new PositionClickListener(this, 1);
        cancelClickListener = new PositionClickListener(this, 2);
        // Replaces the all-ones starting value with 0x4, so the first executeBindings pass
        // attaches listeners and computes the loading state.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes every block in
                // executeBindings run: each mask there includes 0x4.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero while any change is waiting for executeBindings, which resets it to 0.
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised. Any other id returns false, and a value of
        // another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AccountSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable AccountSettingsViewModel ViewModel) {
        // Registering slot 1 drops the listener on the previous view model and listens to the new
        // one. Passing null only unregisters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is posted rather than run here, so several setter calls before the next frame
        // collapse into one executeBindings pass.
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean Loading = null;
        AccountSettingsViewModel ViewModel = mViewModel;
        boolean ViewModelLoadingGet = false;
        boolean ViewModelLoadingInverse = false;

        // 0x7 covers a loading change, a view model change and a full rebind. Each of these can
        // change which ObservableBoolean is watched or what value it holds.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.loading
                    Loading = ViewModel.loading;
                }
                // Re-registering slot 0 on every pass moves the listener to the current view
                // model's loading flag. It removes the listener when there is no view model or no
                // flag.
                updateRegistration(0, Loading);


                // With no view model or no flag, loading counts as false, so submit stays enabled
                // and setFade receives false.
                if (Loading != null) {
                    // read ViewModel.loading.get()
                    ViewModelLoadingGet = Loading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read !ViewModel.loading.get()
            ViewModelLoadingInverse = !ViewModelLoadingGet;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a view model whose loading holds true gives setEnabled(false) on submit and
            // setFade(progressBar, true). A later set(false) raises bit 0x1 and this block runs
            // again with the opposite values.
            this.submitButton.setEnabled(ViewModelLoadingInverse);
            BindingAdapters.setFade(this.progressBar, ViewModelLoadingGet);
        }
        // Listeners are attached only on a full rebind, because the listener objects never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(submitClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 comes from the submit button and source 2 from the cancel button. Each case
        // reads mViewModel at click time, and a click while no view model is set is ignored.
        switch(sourceId) {
            case 1: {
                // ViewModel.openDeviceScreen()
                AccountSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.openDeviceScreen();
                }
                break;
            }
            case 2: {
                // ViewModel.openPrivacyScreen()
                AccountSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.openPrivacyScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
