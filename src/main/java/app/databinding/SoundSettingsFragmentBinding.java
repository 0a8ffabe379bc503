/*
 * Binds the sound settings screen to a SoundSettingsViewModel. Three pairs of radio options mirror
 * the view model's sound-effect, puzzle music and other music switches, and two buttons act on all
 * switches at once. The view model is the only observed slot, and its property notifications set
 * separate dirty bits, so executeBindings rechecks only the affected pair. Every click goes
 * through a PositionClickListener that carries a source id to onItemClick, which calls the
 * matching view model method. When the view model reports the changed property, the change comes
 * back through onViewModelFieldChanged and updates the checked states.
 */
package app.databinding;

import androidx.annotation.Nullable;

import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomRadioButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.BR;

/**
 * dirtyFlags bits: 0x1 means the view model was replaced or reported a whole-object change, 0x2
 * seEnabled, 0x4 puzzleBgmEnabled, 0x8 otherBgmEnabled, and 0x10 a full rebind from invalidateAll.
 */
public class SoundSettingsFragmentBinding extends SoundSettingsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids listed here fill slots 9 to 22 of the 23-entry bindings array. Slots 0 to 8 hold the
        // root and the views with binding expressions, which mapBindings finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.B2, 9);
        sViewsWithIds.put(R.id.r4, 10);
        sViewsWithIds.put(R.id.q4, 11);
        sViewsWithIds.put(R.id.s4, 12);
        sViewsWithIds.put(R.id.u4, 13);
        sViewsWithIds.put(R.id.t4, 14);
        sViewsWithIds.put(R.id.L2, 15);
        sViewsWithIds.put(R.id.R3, 16);
        sViewsWithIds.put(R.id.J, 17);
        sViewsWithIds.put(R.id.K, 18);
        sViewsWithIds.put(R.id.L, 19);
        sViewsWithIds.put(R.id.M, 20);
        sViewsWithIds.put(R.id.H, 21);
        sViewsWithIds.put(R.id.t, 22);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // click listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback7;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback0;
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model registered in setViewModel; there is no other observed
                // slot.
                return onViewModelFieldChanged((com.fenrevik.sound.SoundSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(com.fenrevik.sound.SoundSettingsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets 0x1, which is part of every mask in executeBindings, so
            // all three pairs are refreshed.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each named property sets its own bit. For example,
            // notifyPropertyChanged(BR.seEnabled) sets 0x2, so only the blocks masked with 0x13
            // run and the music pairs are left untouched.
            case BR.seEnabled: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.puzzleBgmEnabled: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.otherBgmEnabled: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Notifications for any other property of the view model leave the views alone.
        return false;
    }
    public SoundSettingsFragmentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 23 slots: 0 to 8 are found by tag and 9 to 22 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SoundSettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // 1 observed slot. The bindings indices here are not in field order, so each cast must
        // match the type of the superclass parameter in that position.
        super(bindingComponent, root, 1
            , (ApplovinMaxBanner) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.RadioGroup) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RadioGroup) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (CustomButton) bindings[2]
            , (CustomButton) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (CustomRadioButton) bindings[7]
            , (CustomRadioButton) bindings[8]
            , (CustomRadioButton) bindings[5]
            , (CustomRadioButton) bindings[6]
            , (CustomRadioButton) bindings[3]
            , (CustomRadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.ImageButton) bindings[14]
            , (CustomTextView) bindings[13]
            );
        // Only the nine views in slots 0 to 8 had tags to clear.
        this.backButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        this.optionFive.setTag(null);
        this.optionSix.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 8);
        mCallback3 = new PositionClickListener(this, 5);
        mCallback4 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback5 = new PositionClickListener(this, 7);
        mCallback2 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 4);
        mCallback0 = new PositionClickListener(this, 2);
        // Sets dirtyFlags to 0x10, so the first pass attaches listeners and sets every checked
        // state.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so a full rebind refreshes all
                // three pairs as well as attaching listeners.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes the bits.
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Only viewModel is recognised. Other ids return false, and a value of another type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenrevik.sound.SoundSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.fenrevik.sound.SoundSettingsViewModel ViewModel) {
        // Moves the slot 0 listener from the old view model to this one, or removes it when null
        // is passed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is posted, so several setter calls before the next frame produce a single
        // pass.
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them under the lock lets notifications that arrive
            // mid-pass schedule a new pass with their own bits.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ViewModelIsSeEnabledNOT = false;
        com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;
        boolean ViewModelIsSeEnabled = false;
        boolean ViewModelIsOtherBgmEnabled = false;
        boolean ViewModelIsPuzzleBgmEnabledNOT = false;
        boolean ViewModelIsOtherBgmEnabledNOT = false;
        boolean ViewModelIsPuzzleBgmEnabled = false;

        // 0x1f is the union of all five bits; the inner masks then choose which switch to read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 combines the full rebind, other music and whole view model bits. A null view
            // model leaves the value false, so optionOne ends up checked and optionTwo cleared.
            if ((dirtyFlags & 0x19L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.isOtherBgmEnabled()
                    ViewModelIsOtherBgmEnabled = ViewModel.isOtherBgmEnabled();
                }
                // read !ViewModel.isOtherBgmEnabled()
                ViewModelIsOtherBgmEnabledNOT = !ViewModelIsOtherBgmEnabled;
            }
            // 0x15 combines the full rebind, puzzle music and whole view model bits.
            if ((dirtyFlags & 0x15L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.isPuzzleBgmEnabled()
                    ViewModelIsPuzzleBgmEnabled = ViewModel.isPuzzleBgmEnabled();
                }
                // read !ViewModel.isPuzzleBgmEnabled()
                ViewModelIsPuzzleBgmEnabledNOT = !ViewModelIsPuzzleBgmEnabled;
            }
            // 0x13 combines the full rebind, sound effects and whole view model bits.
            if ((dirtyFlags & 0x13L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.isSeEnabled()
                    ViewModelIsSeEnabled = ViewModel.isSeEnabled();
                }
                // read !ViewModel.isSeEnabled()
                ViewModelIsSeEnabledNOT = !ViewModelIsSeEnabled;
            }
        }
        // The listener objects never change, so they are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            // Each option gets the setter matching what it shows. optionOne, checked when other
            // music is off, turns it off and optionTwo turns it on; three/four and five/six follow
            // the same pattern. Save (binding_2) calls disableAll and cancel calls restoreDefaults.
            this.saveButton.setOnClickListener(mCallback0);
            this.cancelButton.setOnClickListener(mCallback1);
            this.optionOne.setOnClickListener(mCallback5);
            this.optionTwo.setOnClickListener(mCallback6);
            // optionThree gets mCallback3 (id 5, puzzle music off) and optionFour gets mCallback2
            // (id 6, on). optionFive gets mCallback4 (id 3, effects off) and optionSix gets
            // mCallback7 (id 4, on).
            this.optionThree.setOnClickListener(mCallback3);
            this.optionFour.setOnClickListener(mCallback2);
            this.optionFive.setOnClickListener(mCallback4);
            this.optionSix.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Each pair receives a value and its negation, so after a pass exactly one option of
            // the pair is checked. With other music enabled, optionTwo is checked and optionOne is
            // cleared.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionOne, ViewModelIsOtherBgmEnabledNOT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionTwo, ViewModelIsOtherBgmEnabled);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null view model both values stay false, leaving optionThree checked and
            // optionFour cleared.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionThree, ViewModelIsPuzzleBgmEnabledNOT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionFour, ViewModelIsPuzzleBgmEnabled);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // optionFive is checked when sound effects are off and optionSix when they are on.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionFive, ViewModelIsSeEnabledNOT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionSix, ViewModelIsSeEnabled);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time, so the view model bound at the moment of the
        // click receives the call. A click while none is bound does nothing.
        switch(sourceId) {
            case 1: {
                // ViewModel.restoreDefaults()
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.restoreDefaults();
                }
                break;
            }
            case 2: {
                // ViewModel.disableAll()
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.disableAll();
                }
                break;
            }
            // Ids 3 to 8 each set one switch to a fixed value. The bound checked states are
            // recomputed only once the view model reports that property.
            case 3: {
                // ViewModel.setSeEnabled(false)
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.setSeEnabled(false);
                }
                break;
            }
            case 4: {
                // ViewModel.setSeEnabled(true)
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.setSeEnabled(true);
                }
                break;
            }
            case 5: {
                // ViewModel.setPuzzleBgmEnabled(false)
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.setPuzzleBgmEnabled(false);
                }
                break;
            }
            case 6: {
                // ViewModel.setPuzzleBgmEnabled(true)
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.setPuzzleBgmEnabled(true);
                }
                break;
            }
            case 7: {
                // ViewModel.setOtherBgmEnabled(false)
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.setOtherBgmEnabled(false);
                }
                break;
            }
            case 8: {
                // ViewModel.setOtherBgmEnabled(true)
                com.fenrevik.sound.SoundSettingsViewModel ViewModel = mViewModel;

                boolean ViewModelNotNull = false;



                ViewModelNotNull = (ViewModel) != (null);
                if (ViewModelNotNull) {


                    ViewModel.setOtherBgmEnabled(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
