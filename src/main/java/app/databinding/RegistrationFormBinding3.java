/*
 * Keeps a registration form's views and a RegistrationViewModel2 in step in both directions.
 * Property changes reported by the view model set bits in mDirtyFlags through onFieldChange and
 * onChangeViewModel, and setViewModel and invalidateAll set their own bits. executeBindings later
 * takes a snapshot of those bits and refreshes only the text fields, error labels, radio buttons,
 * spinner and visibilities whose mask matches. User edits travel back through the
 * InverseBindingListener fields into the view model's setters, and clicks on two radio buttons and
 * a submit button reach onItemClick as PositionClickListener ids 1 to 3. Every read and write of
 * mDirtyFlags after its initializer happens under synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;
import app.imaging.BindingAdapters;

/**
 * Adds the binding logic on top of the view-holding superclass, and implements ItemClickCallback
 * so the PositionClickListener instances built in the constructor call back into onItemClick with
 * their id.
 */
public class RegistrationFormBinding3 extends RegistrationFormBinding2 implements PositionClickListener.ItemClickCallback {

    /**
     * Null because this layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view ids to binding slots 27 to 30. These views are found by id rather than by
        // binding tag; they are handed to the superclass but are not bound to any data here and
        // are not retagged below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 27);
        sViewsWithIds.put(R.id.tvRadioLabel, 28);
        sViewsWithIds.put(R.id.rgTitle, 29);
        sViewsWithIds.put(R.id.divider, 30);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Submit-button click listener with id 3; onItemClick case 3 calls save() on the view model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Green radio button click listener with id 1; onItemClick case 1 sets the title to the green
     * label string.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Blue radio button click listener with id 2; onItemClick case 2 sets the title to the blue
     * label string.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private androidx.databinding.InverseBindingListener etReferralCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etReferralCode's text changes, once executeBindings has installed it as that
        // field's watcher during a full refresh. It copies the current text into the view model.
        // If the setter then notifies BR.referralCode, the next pass sets bit 0x80000 and calls
        // setText on the same view. The library's setText adapter leaves the view alone when the
        // text is unchanged, so the round trip stops there and does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.getReferralCode()
            //         is viewModel.setReferralCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReferralCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;


            // With no view model attached the typed text is not stored anywhere and stays only in
            // the view; it is lost if a later view model is set and its value is bound over it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setReferralCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etIdNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the ID number field: the text of etIdNumber goes to setIdNumber, and a
        // notified BR.idNumber echoes back through bit 0x400 into the same field.
        @Override
        public void onChange() {
            // Inverse of viewModel.getIdNumber()
            //         is viewModel.setIdNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etIdNumber);
            // localize variables for thread safety
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setIdNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Phone field: the text goes to setPhone, and a notified BR.phone comes back through bit
        // 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            //         is viewModel.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Email field: the text goes to setEmail, and a notified BR.email comes back through bit
        // 0x2000.
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etBirthdayandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Birthday field: the text goes to setBirthday, and a notified BR.birthday comes back
        // through bit 0x100.
        @Override
        public void onChange() {
            // Inverse of viewModel.getBirthday()
            //         is viewModel.setBirthday((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBirthday);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setBirthday(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Address field: the text goes to setAddress, and a notified BR.address comes back through
        // bit 0x40.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress()
            //         is viewModel.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // localize variables for thread safety
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Name field: the text goes to setName, and a notified BR.name comes back through bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            //         is viewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etTaxIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Tax id field: the text goes to setTaxId, and a notified BR.taxId comes back through bit
        // 0x200000.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTaxId()
            //         is viewModel.setTaxId((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaxId);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setTaxId(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPostalCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Postal code field: the text goes to setPostalCode, and a notified BR.postalCode comes
        // back through bit 0x8000.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPostalCode()
            //         is viewModel.setPostalCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPostalCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPostalCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener spCityItemSelectedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires from the item-selected listener that executeBindings attaches to spCity. It reads
        // the adapter position, which AdapterView reports as INVALID_POSITION (-1) when nothing is
        // selected, and passes it unchanged to setSelectedIndex. A notified BR.selectedIndex sets
        // bit 0x20000, and the next pass moves the spinner to that same position.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSelectedIndex()
            //         is viewModel.setSelectedIndex((int) callbackArg_0)
            int callbackArg_0 = spCity.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel
            com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setSelectedIndex(((int) (callbackArg_0)));
            }
        }
    };
    // Dirty Flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated tree under root and fills an array of 31
     * slots, indices 0 to 30, using the layout's binding tags plus sViewsWithIds. The private
     * constructor then unpacks that array.
     */
    public RegistrationFormBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 1 matches the single observed slot, local field 0, that setViewModel
        // registers and onFieldChange handles. The order of the casts must match the superclass
        // constructor's parameter order: reordering either side puts views in the wrong fields or
        // fails a cast at inflation.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.fenrevik.view.CustomTextView) bindings[25]
            , (com.fenrevik.view.CustomTextView) bindings[20]
            , (com.fenrevik.view.CustomTextView) bindings[17]
            , (android.widget.RadioGroup) bindings[29]
            , (com.fenrevik.view.CustomRadioButton) bindings[11]
            , (com.fenrevik.view.CustomRadioButton) bindings[12]
            , (com.fenrevik.view.CustomButton) bindings[26]
            , (android.widget.Spinner) bindings[18]
            , (com.fenrevik.view.CustomTextView) bindings[28]
            , (android.view.View) bindings[30]
            , (com.fenrevik.view.CustomTextView) bindings[27]
            );
        // Clears the binding tags that mapBindings read to locate each data-bound view. Views in
        // slots 27 to 30 were found by id and are not touched.
        this.spacerView.setTag(null);
        this.etReferralCode.setTag(null);
        this.etIdNumber.setTag(null);
        this.etPhone.setTag(null);
        this.etEmail.setTag(null);
        this.etBirthday.setTag(null);
        this.etAddress.setTag(null);
        this.tiReferralCodeLayout.setTag(null);
        this.tiIdNumberLayout.setTag(null);
        this.tiPhoneLayout.setTag(null);
        this.tiEmailLayout.setTag(null);
        this.tiBirthdayLayout.setTag(null);
        this.tiAddressLayout.setTag(null);
        this.tiNameLayout.setTag(null);
        this.tiTaxIdLayout.setTag(null);
        this.tiPostalCodeLayout.setTag(null);
        this.etName.setTag(null);
        this.etTaxId.setTag(null);
        this.etPostalCode.setTag(null);
        // Slot 0 is the layout root, a NestedScrollView, held only in this class because it is not
        // among the views passed to the superclass.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNotCouponLabel.setTag(null);
        this.tvAdditionalNumberLabel.setTag(null);
        this.tvTitleLabel.setTag(null);
        this.rbGreenRadioButton.setTag(null);
        this.rbBlueRadioButton.setTag(null);
        this.btnSubmitButton.setTag(null);
        this.spCity.setTag(null);
        // Stores this binding on root so the data binding library can return it for that view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings wires every watcher and click
        // listener, even before any view model is set. With no view model it also applies the null
        // defaults.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of OR-ing them. Bit 0x400000 appears in every mask in
     * executeBindings, so it alone refreshes everything and covers any finer bits that were
     * pending. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 22 forces every binding to be re-applied
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is still set. The check holds the same lock that executeBindings uses
     * to take and clear the flags, so it sees either the value before that snapshot or the value
     * after it.
     */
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
     * Sets a binding variable by its BR id. Only BR.viewModel is recognised, and the cast throws
     * ClassCastException for an object of another type. Any other id leaves the binding unchanged
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenrevik.main.registration.RegistrationViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters. updateRegistration first moves the property-change listener for local slot 0
     * onto the new view model, so its later notifications reach onFieldChange. Then the field is
     * swapped, and bit 0x1 marks every value derived from the view model as stale. Passing null
     * unregisters the listener; the next pass then clears the fields and hides the owner-only
     * views.
     */
    @Override
    public void setViewModel(@Nullable com.fenrevik.main.registration.RegistrationViewModel2 ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed object. Any other id is ignored and returns false, and
     * the library schedules a rebind only on true.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.fenrevik.main.registration.RegistrationViewModel2) object, fieldId);
        }
        return false;
    }
    // marks the dirty bit that belongs to the changed view model property
    private boolean onChangeViewModel(com.fenrevik.main.registration.RegistrationViewModel2 ViewModel, int fieldId) {
        // BR.all means any property may have changed. Bit 0x1 is part of every per-property mask
        // in executeBindings, so all getters are re-read. The listeners are not rewired, because
        // that block needs bit 0x400000.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.nameError) {
            // Each property has its own bit, from 0x2 for nameError up to 0x200000 for taxId, and
            // a value and its error use separate bits. For example, a new phone error (0x8)
            // re-runs only the phone error label and leaves the phone text alone.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.phoneError) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.addressError) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.birthdayError) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.idNumberError) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.idNumber) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.emailError) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.postalCodeError) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.options) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.selectedIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.codeError) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.referralCode) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.taxIdError) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.taxId) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // Any other property id sets no bit and returns false, so no rebind is scheduled for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and zeroes mDirtyFlags in one locked step. A change reported
        // while the views are being updated therefore sets a fresh bit and triggers another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each read block below shares its mask with the view update that uses its local, so a
        // local left at its default is only applied when the view model is null. For example, with
        // no view model, etName receives null text and shows empty, and every error label receives
        // null.
        java.lang.String viewModelCodeError = null;
        java.lang.String viewModelBirthday = null;
        java.lang.Integer viewModelSelectedIndex = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndex = 0;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelPhone = null;
        int viewModelEditableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIdNumber = null;
        java.lang.String viewModelAddressError = null;
        java.lang.String viewModelPostalCodeError = null;
        java.lang.String viewModelTaxId = null;
        java.lang.String viewModelPostalCode = null;
        java.lang.String viewModelEmailError = null;
        int viewModelNotCouponGiftViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIdNumberError = null;
        java.lang.String viewModelPhoneError = null;
        java.lang.String viewModelTaxIdError = null;
        java.lang.String[] viewModelOptions = null;
        java.lang.String viewModelAddress = null;
        java.lang.String viewModelNameError = null;
        java.lang.String viewModelReferralCode = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelBirthdayError = null;
        java.lang.String viewModelTitle = null;
        // Read once into a local so every getter in this pass comes from the same object, even if
        // setViewModel runs on another thread meanwhile.
        com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;
        boolean viewModelTitleEqualsGreenButton = false;
        boolean viewModelTitleEqualsBlueButton = false;
        boolean viewModelEditable = false;
        boolean viewModelNotCouponGift = false;
        boolean viewModelOwner = false;
        int viewModelOwnerViewVISIBLEViewGONE = 0;
        int viewModelOwnerImeActionNextImeActionDone = 0;

        // 0x7fffff covers bits 0 through 22, which are all the bits that onChangeViewModel,
        // setViewModel or invalidateAll can set. When none is set, no getter is called at all.
        if ((dirtyFlags & 0x7fffffL) != 0) {


            // Each mask is 0x400000 (full refresh) plus 0x1 (view model replaced or BR.all) plus
            // the property's own bit; here 0x400201 adds 0x200 for idNumberError. A lone BR.phone
            // change sets only 0x10, so this test fails, and only blocks with 0x10 in their mask
            // run: the phone read at 0x400011 and its setText.
            if ((dirtyFlags & 0x400201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.idNumberError
                        viewModelIdNumberError = viewModel.getIdNumberError();
                    }
            }
            if ((dirtyFlags & 0x408001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postalCode
                        viewModelPostalCode = viewModel.getPostalCode();
                    }
            }
            if ((dirtyFlags & 0x401001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailError
                        viewModelEmailError = viewModel.getEmailError();
                    }
            }
            // getSelectedIndex returns a boxed Integer. safeUnbox turns a null, including the null
            // kept when there is no view model, into 0, so the spinner is then moved to position
            // 0.
            if ((dirtyFlags & 0x420001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedIndex()
                        viewModelSelectedIndex = viewModel.getSelectedIndex();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSelectedIndex())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndex = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedIndex);
            }
            if ((dirtyFlags & 0x402001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x400011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
            }
            // 0x600001 is 0x400001 plus 0x200000, the taxId bit; the tax id error uses 0x100000
            // instead, giving 0x500001.
            if ((dirtyFlags & 0x600001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxId
                        viewModelTaxId = viewModel.getTaxId();
                    }
            }
            // These three values have no property bit of their own. They are re-read only when the
            // view model is replaced, BR.all is notified, or a full refresh runs. Changing
            // isEditable, notCouponGift or isOwner without notifying BR.all leaves the
            // visibilities and IME action as they were.
            if ((dirtyFlags & 0x400001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditable()
                        viewModelEditable = viewModel.isEditable();
                        // read viewModel.notCouponGift
                        viewModelNotCouponGift = viewModel.notCouponGift;
                        // read viewModel.isOwner
                        viewModelOwner = viewModel.isOwner;
                    }


                // These bits go only into the local copy, above the 0x7fffff range, and record
                // which branch each ternary below takes. They never reach mDirtyFlags.
                if((dirtyFlags & 0x400001L) != 0) {
                    if(viewModelEditable) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x400001L) != 0) {
                    if(viewModelNotCouponGift) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x400001L) != 0) {
                    if(viewModelOwner) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read viewModel.isEditable() ? View.VISIBLE : View.GONE
                viewModelEditableViewVISIBLEViewGONE = ((viewModelEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.notCouponGift ? View.VISIBLE : View.GONE
                viewModelNotCouponGiftViewVISIBLEViewGONE = ((viewModelNotCouponGift) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isOwner ? View.VISIBLE : View.GONE
                viewModelOwnerViewVISIBLEViewGONE = ((viewModelOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isOwner ? IME_ACTION_NEXT : IME_ACTION_DONE
                viewModelOwnerImeActionNextImeActionDone = ((viewModelOwner) ? (android.view.inputmethod.EditorInfo.IME_ACTION_NEXT) : (android.view.inputmethod.EditorInfo.IME_ACTION_DONE));
            }
            // 0x480001 adds the referralCode bit 0x80000; the referral code's error is read under
            // 0x440001, the codeError bit.
            if ((dirtyFlags & 0x480001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.referralCode
                        viewModelReferralCode = viewModel.getReferralCode();
                    }
            }
            if ((dirtyFlags & 0x400021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressError
                        viewModelAddressError = viewModel.getAddressError();
                    }
            }
            // The options array is read under 0x410001, the options bit; it feeds only the spinner
            // entries below.
            if ((dirtyFlags & 0x410001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOptions()
                        viewModelOptions = viewModel.getOptions();
                    }
            }
            if ((dirtyFlags & 0x400041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
            }
            if ((dirtyFlags & 0x400081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthdayError
                        viewModelBirthdayError = viewModel.getBirthdayError();
                    }
            }
            if ((dirtyFlags & 0x400401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.idNumber
                        viewModelIdNumber = viewModel.getIdNumber();
                    }
            }
            if ((dirtyFlags & 0x400101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthday
                        viewModelBirthday = viewModel.getBirthday();
                    }
            }
            if ((dirtyFlags & 0x400003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameError
                        viewModelNameError = viewModel.getNameError();
                    }
            }
            if ((dirtyFlags & 0x400801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }


                    // A null title leaves both booleans false, so both radio buttons end up
                    // unchecked. Otherwise the title is compared with the two button label strings
                    // from the current resources using plain equals. A title that matches neither
                    // label, or differs from one only in case, also unchecks both.
                    if (viewModelTitle != null) {
                        // read viewModel.getTitle().equals(rbGreenRadioButton.getResources().getString(R.string.registration_green_button))
                        viewModelTitleEqualsGreenButton = viewModelTitle.equals(rbGreenRadioButton.getResources().getString(R.string.registration_green_button));
                        // read viewModel.getTitle().equals(rbBlueRadioButton.getResources().getString(R.string.registration_blue_button))
                        viewModelTitleEqualsBlueButton = viewModelTitle.equals(rbBlueRadioButton.getResources().getString(R.string.registration_blue_button));
                    }
            }
            // The referral code layout shows codeError rather than a referralCodeError, under bit
            // 0x40000.
            if ((dirtyFlags & 0x440001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeError
                        viewModelCodeError = viewModel.getCodeError();
                    }
            }
            if ((dirtyFlags & 0x404001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postalCodeError
                        viewModelPostalCodeError = viewModel.getPostalCodeError();
                    }
            }
            if ((dirtyFlags & 0x400009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneError
                        viewModelPhoneError = viewModel.getPhoneError();
                    }
            }
            if ((dirtyFlags & 0x400005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x500001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxIdError
                        viewModelTaxIdError = viewModel.getTaxIdError();
                    }
            }
        }
        // Applies the visibilities and IME option derived from isOwner, notCouponGift and
        // isEditable. With no view model all three are false. The views tied to isOwner (referral
        // code, tax id, postal code, spinner, spacer and two labels) and the phone and name
        // layouts become GONE, and the email field's action becomes Done.
        if ((dirtyFlags & 0x400001L) != 0) {

            this.spacerView.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.etReferralCode.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.tiReferralCodeLayout.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.tiPhoneLayout.setVisibility(viewModelNotCouponGiftViewVISIBLEViewGONE);
            this.tiNameLayout.setVisibility(viewModelNotCouponGiftViewVISIBLEViewGONE);
            this.tiTaxIdLayout.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.tiPostalCodeLayout.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.etTaxId.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.etPostalCode.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.tvNotCouponLabel.setVisibility(viewModelEditableViewVISIBLEViewGONE);
            this.tvAdditionalNumberLabel.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.tvTitleLabel.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            this.spCity.setVisibility(viewModelOwnerViewVISIBLEViewGONE);
            // The email field gets Next when isOwner is true and Done otherwise, applied only when
            // the build SDK level check passes.
            if(getBuildSdkInt() >= 3) {

                this.etEmail.setImeOptions(viewModelOwnerImeActionNextImeActionDone);
            }
        }
        // Bit 0x80000 alone, or with 0x1 or 0x400000, reaches here. A null referral code shows as
        // empty text.
        if ((dirtyFlags & 0x480001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReferralCode, viewModelReferralCode);
        }
        // Watchers and click listeners are attached only on a full refresh, not on each
        // setViewModel. They read mViewModel when they fire, so they follow a later view model
        // without being reattached.
        if ((dirtyFlags & 0x400000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReferralCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReferralCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIdNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIdNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBirthday, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBirthdayandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaxId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTaxIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPostalCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPostalCodeandroidTextAttrChanged);
            // Each button gets the PositionClickListener whose id onItemClick maps to green, blue
            // or submit.
            this.rbGreenRadioButton.setOnClickListener(mCallback1);
            this.rbBlueRadioButton.setOnClickListener(mCallback2);
            this.btnSubmitButton.setOnClickListener(mCallback3);
            // Only the inverse listener is supplied, so a selection change only updates the view
            // model's selected index.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spCity, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spCityItemSelectedAttrChanged);
        }
        if ((dirtyFlags & 0x400401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdNumber, viewModelIdNumber);
        }
        if ((dirtyFlags & 0x400011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhone);
        }
        if ((dirtyFlags & 0x402001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEmail);
        }
        if ((dirtyFlags & 0x400101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBirthday, viewModelBirthday);
        }
        if ((dirtyFlags & 0x400041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, viewModelAddress);
        }
        if ((dirtyFlags & 0x440001L) != 0) {

            // setErrorText receives the layout and the error string; the string is null when the
            // view model reports no error or when there is no view model.
            BindingAdapters.setErrorText(this.tiReferralCodeLayout, viewModelCodeError);
        }
        if ((dirtyFlags & 0x400201L) != 0) {

            BindingAdapters.setErrorText(this.tiIdNumberLayout, viewModelIdNumberError);
        }
        if ((dirtyFlags & 0x400009L) != 0) {

            BindingAdapters.setErrorText(this.tiPhoneLayout, viewModelPhoneError);
        }
        if ((dirtyFlags & 0x401001L) != 0) {

            BindingAdapters.setErrorText(this.tiEmailLayout, viewModelEmailError);
        }
        if ((dirtyFlags & 0x400081L) != 0) {

            BindingAdapters.setErrorText(this.tiBirthdayLayout, viewModelBirthdayError);
        }
        if ((dirtyFlags & 0x400021L) != 0) {

            BindingAdapters.setErrorText(this.tiAddressLayout, viewModelAddressError);
        }
        if ((dirtyFlags & 0x400003L) != 0) {

            BindingAdapters.setErrorText(this.tiNameLayout, viewModelNameError);
        }
        if ((dirtyFlags & 0x500001L) != 0) {

            BindingAdapters.setErrorText(this.tiTaxIdLayout, viewModelTaxIdError);
        }
        if ((dirtyFlags & 0x404001L) != 0) {

            BindingAdapters.setErrorText(this.tiPostalCodeLayout, viewModelPostalCodeError);
        }
        if ((dirtyFlags & 0x400005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelName);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaxId, viewModelTaxId);
        }
        if ((dirtyFlags & 0x408001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPostalCode, viewModelPostalCode);
        }
        // Both buttons are set from the same title in one step. At most one is checked as long as
        // the two label strings differ.
        if ((dirtyFlags & 0x400801L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbGreenRadioButton, viewModelTitleEqualsGreenButton);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbBlueRadioButton, viewModelTitleEqualsBlueButton);
        }
        if ((dirtyFlags & 0x410001L) != 0) {

                // Entries are replaced before the position update below. When options and
                // selectedIndex change in the same pass, the index is therefore applied to the new
                // entries.
                androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spCity, viewModelOptions);
        }
        if ((dirtyFlags & 0x420001L) != 0) {

            // Uses the value unboxed earlier, so a null index or a missing view model selects
            // position 0.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spCity, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndex);
        }
    }
    /**
     * Called by the three PositionClickListener instances with the id given in the constructor.
     * Any sourceId other than 1, 2 or 3 matches no case and does nothing, and so does any click
     * while no view model is set.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;



        switch(sourceId) {
            // Submit: hands the action to save() on the view model.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.save();
                }
                break;
            }
            // Green radio: stores the green label string as the title. If setTitle notifies
            // BR.title, bit 0x800 triggers the radio update that checks the button whose label
            // equals it.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setTitle(this.rbGreenRadioButton.getResources().getString(R.string.registration_green_button));
                }
                break;
            }
            // Blue radio: stores the blue label string as the title, which the same bit 0x800 path
            // turns into the blue button being checked.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setTitle(this.rbBlueRadioButton.getResources().getString(R.string.registration_blue_button));
                }
                break;
            }
        }
    }
}
