/*
 * Keeps a registration screen's views in step with a RegistrationViewModel2 and sends user actions
 * back to it. Each bit of a dirty-flag mask stands for one view-model property or event.
 * setViewModel and property-change notifications set bits, and executeBindings takes and clears
 * the mask, calls only the getters whose bits are set, and pushes their values into the matching
 * views. Text typed into passwordInput flows back the other way, through an inverse listener, into
 * setVerificationCode. Four buttons share one click callback that dispatches by a small integer id
 * to view-model actions, and the mask is guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.main.registration.RegistrationViewModel2;
import com.fenrevik.BR;
import app.imaging.BindingAdapters;

/**
 * Implements the item-click callback itself, so each PositionClickListener created in the
 * constructor routes back to onItemClick carrying its own id.
 */
public class RegistrationFragmentBinding2 extends RegistrationFragmentBinding implements PositionClickListener.ItemClickCallback {

    /**
     * The layout includes no other layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; mapBindings puts each view that carries one of
     * these ids at its slot, so the constructor can hand it to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers 25 to 35 follow the slots used for tagged views and stay below the
        // array size of 36 given to mapBindings.
        sViewsWithIds.put(R.id.viewIdLowerL2, 25);
        sViewsWithIds.put(R.id.viewIdLowerH2, 26);
        sViewsWithIds.put(R.id.viewIdY1, 27);
        sViewsWithIds.put(R.id.viewIdLowerK2, 28);
        sViewsWithIds.put(R.id.viewIdLowerF2, 29);
        sViewsWithIds.put(R.id.viewIdLowerM2, 30);
        sViewsWithIds.put(R.id.viewIdLowerS3, 31);
        sViewsWithIds.put(R.id.viewIdLowerG2, 32);
        sViewsWithIds.put(R.id.viewIdLowerC2, 33);
        sViewsWithIds.put(R.id.viewIdLowerD2, 34);
        sViewsWithIds.put(R.id.viewIdLowerE2, 35);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        // Runs when passwordInput's text changes, because executeBindings attaches this listener
        // through setTextWatcher during a full bind.
        @Override
        public void onChange() {
            // Inverse of viewModel.getVerificationCode()
            //         is viewModel.setVerificationCode((java.lang.String) callbackArg_0)
            String textPassword = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegistrationViewModel2 viewModel = mViewModel;


            // The view model is read once into a local, so a concurrent setViewModel cannot swap
            // it between the null check and the call; with no view model the typed text is not
            // stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The text goes into the verification code, the same property that executeBindings
                // writes back into passwordInput under bit 0x2000, so the field and the property
                // mirror each other.
                viewModel.setVerificationCode(((String) (textPassword)));
            }
        }
    };
    // State variables
    private long dirtyFlags = -1L;

    /**
     * Finds the layout's views under root, places them in a 36-slot array, and hands the array to
     * the private constructor.
     */
    public RegistrationFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type for the superclass fields; the 1 passed first is the number
     * of observable fields this binding tracks, matching the single local field id 0 used for the
     * view model.
     */
    private RegistrationFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenrevik.view.CustomButton) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.fenrevik.view.CustomTextView) bindings[17]
            , (com.fenrevik.view.CustomTextView) bindings[27]
            , (com.fenrevik.view.CustomTextView) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[33]
            , (com.fenrevik.view.CustomTextView) bindings[34]
            , (com.fenrevik.view.CustomTextView) bindings[35]
            , (com.fenrevik.view.CustomTextView) bindings[29]
            , (com.fenrevik.view.CustomTextView) bindings[32]
            , (com.fenrevik.view.CustomTextView) bindings[26]
            , (com.fenrevik.view.CustomTextView) bindings[4]
            , (com.fenrevik.view.CustomTextView) bindings[19]
            , (com.fenrevik.view.CustomTextView) bindings[13]
            , (com.fenrevik.view.CustomTextView) bindings[15]
            , (com.fenrevik.view.CustomTextView) bindings[28]
            , (com.fenrevik.view.CustomTextView) bindings[25]
            , (android.view.View) bindings[30]
            , (com.fenrevik.view.CustomButton) bindings[3]
            , (com.fenrevik.view.CustomButton) bindings[2]
            , (com.fenrevik.view.CustomButton) bindings[24]
            , (com.fenrevik.view.CustomTextView) bindings[31]
            , (com.fenrevik.view.CustomTextView) bindings[1]
            , (com.fenrevik.view.CustomTextView) bindings[18]
            , (com.fenrevik.view.CustomTextView) bindings[10]
            , (com.fenrevik.view.CustomTextView) bindings[7]
            , (com.fenrevik.view.CustomTextView) bindings[12]
            , (com.fenrevik.view.CustomTextView) bindings[9]
            , (com.fenrevik.view.CustomTextView) bindings[8]
            , (com.fenrevik.view.CustomTextView) bindings[5]
            , (com.fenrevik.view.CustomTextView) bindings[20]
            , (com.fenrevik.view.CustomTextView) bindings[14]
            , (com.fenrevik.view.CustomTextView) bindings[16]
            , (com.fenrevik.view.CustomTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            );
        // Clearing each bound view's tag removes the layout marker that mapBindings used to find
        // it.
        this.submitButton.setTag(null);
        this.passwordLayout.setTag(null);
        this.nameLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.phoneLabel.setTag(null);
        this.termsLabel.setTag(null);
        this.loginLabel.setTag(null);
        this.signUpLabel.setTag(null);
        // Slot 0 holds the root scroll view, which is kept in this class rather than in the
        // superclass.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.socialButton.setTag(null);
        this.googleButton.setTag(null);
        this.appleButton.setTag(null);
        this.ownerLabel.setTag(null);
        this.referralCodeLabel.setTag(null);
        this.idNumberText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.birthdayText.setTag(null);
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.taxIdText.setTag(null);
        this.postalCodeText.setTag(null);
        this.optionText.setTag(null);
        this.titleText.setTag(null);
        this.passwordInput.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 4);
        // Each listener carries the id that onItemClick switches on; executeBindings wires id 1 to
        // googleButton, 2 to socialButton, 3 to submitButton and 4 to appleButton.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        // Schedules the first full bind; this must come after the listeners exist, because that
        // bind attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so only bit 0x4000 remains. Every mask tested in
        // executeBindings includes this bit, so it alone forces every getter read, every view
        // update and the listener setup.
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; executeBindings resets the mask to zero.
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
        // Only the viewModel variable is known here; any other id returns false and nothing is
        // set.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenrevik.main.registration.RegistrationViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegistrationViewModel2 ViewModel) {
        // Registers the new model as local field 0, so its property-change notifications reach
        // onFieldChange with that id.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new view model refreshes all text,
            // error and visibility bindings. It does not redo the click and text-watcher setup,
            // which needs 0x4000.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((RegistrationViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to its own dirty bit and returns true so a rebind is
     * scheduled; an unknown id returns false and schedules none.
     */
    private boolean onViewModelChange(RegistrationViewModel2 ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // BR._all sets the same bit as a new view model, so every view-model-driven
                // binding is refreshed.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                // Example: a name change sets 0x2. In executeBindings, 0x2 & 0x4003 is nonzero
                // while 0x2 & 0x4005 and the other masks are zero, so only getName is read and
                // only nameText is set.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.idNumber) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.currentTitle) {
            synchronized(this) {
                // The current title bit feeds titleText through the 0x4041 mask.
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.selectedOption) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.referralCode) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.taxId) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.emailError) {
            synchronized(this) {
                // The email error bit feeds the error text shown on passwordLayout through the
                // 0x5001 mask.
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.verificationCode) {
            synchronized(this) {
                // The verification code bit 0x2000 combines with 0x1 and 0x4000 into the 0x6001
                // mask used for passwordInput.
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        // isOwner and notCouponGift have no bit of their own here; they are reread only when 0x1
        // or 0x4000 is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts as null, 0 or false, so with no view model the texts are set to null
        // and the flag-driven views end up GONE.
        java.lang.String referralCodeJavaLangObjectNullViewModelReferralCode = null;
        java.lang.String idNumberJavaLangObjectNullViewModelIdNumber = null;
        java.lang.String phoneJavaLangObjectNullViewModelPhone = null;
        java.lang.String taxIdJavaLangObjectNullViewModelTaxId = null;
        java.lang.String verificationCodeJavaLangObjectNullViewModelVerificationCode = null;
        java.lang.String postalCodeJavaLangObjectNullViewModelPostalCode = null;
        com.fenrevik.main.registration.RegistrationViewModel2 viewModel = mViewModel;
        java.lang.String emailJavaLangObjectNullViewModelEmail = null;
        java.lang.String nameJavaLangObjectNullViewModelName = null;
        java.lang.String addressJavaLangObjectNullViewModelAddress = null;
        java.lang.String emailErrorJavaLangObjectNullViewModelEmailError = null;
        java.lang.String birthdayJavaLangObjectNullViewModelBirthday = null;
        java.lang.String optionJavaLangObjectNullViewModelSelectedOption = null;
        java.lang.String currentTitleJavaLangObjectNullViewModelCurrentTitle = null;
        int notCouponGiftViewVISIBLEViewGONE = 0;
        int isOwnerViewVISIBLEViewGONE = 0;
        boolean notCouponGift = false;
        boolean isOwner = false;

        // 0x7fff covers bits 0x1 through 0x4000, every bit set outside this method; with none of
        // them set, no getter is called.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x4000; for example, 0x4101 is
            // postal code 0x100 plus view model 0x1 plus full rebind 0x4000.
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPostalCode()
                        postalCodeJavaLangObjectNullViewModelPostalCode = viewModel.getPostalCode();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmailError()
                        emailErrorJavaLangObjectNullViewModelEmailError = viewModel.getEmailError();
                    }
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        emailJavaLangObjectNullViewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhone()
                        phoneJavaLangObjectNullViewModelPhone = viewModel.getPhone();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTaxId()
                        taxIdJavaLangObjectNullViewModelTaxId = viewModel.getTaxId();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReferralCode()
                        referralCodeJavaLangObjectNullViewModelReferralCode = viewModel.getReferralCode();
                    }
            }
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCurrentTitle()
                        currentTitleJavaLangObjectNullViewModelCurrentTitle = viewModel.getCurrentTitle();
                    }
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAddress()
                        addressJavaLangObjectNullViewModelAddress = viewModel.getAddress();
                    }
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIdNumber()
                        idNumberJavaLangObjectNullViewModelIdNumber = viewModel.getIdNumber();
                    }
            }
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVerificationCode()
                        verificationCodeJavaLangObjectNullViewModelVerificationCode = viewModel.getVerificationCode();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBirthday()
                        birthdayJavaLangObjectNullViewModelBirthday = viewModel.getBirthday();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedOption()
                        optionJavaLangObjectNullViewModelSelectedOption = viewModel.getSelectedOption();
                    }
            }
            // Both flags are read directly as fields, under the view-model-or-full-rebind mask
            // only.
            if ((dirtyFlags & 0x4001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notCouponGift
                        notCouponGift = viewModel.notCouponGift;
                        // read viewModel.isOwner
                        isOwner = viewModel.isOwner;
                    }


                // The branch bits 0x8000 to 0x40000 go only into the local copy, above the 0x7fff
                // range that the stored mask uses.
                if((dirtyFlags & 0x4001L) != 0) {
                    if(notCouponGift) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x4001L) != 0) {
                    if(isOwner) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read notCouponGift ? View.VISIBLE : View.GONE
                    notCouponGiftViewVISIBLEViewGONE = notCouponGift ? View.VISIBLE : View.GONE;
                    // read isOwner ? View.VISIBLE : View.GONE
                    isOwnerViewVISIBLEViewGONE = isOwner ? View.VISIBLE : View.GONE;
            }
            // 0x4003 combines the name bit 0x2 with the view-model and full-rebind bits.
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getName()
                        nameJavaLangObjectNullViewModelName = viewModel.getName();
                    }
            }
        }
        // Listener setup runs only on a full bind. A later setViewModel does not need it, because
        // the click callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.submitButton.setOnClickListener(mCallback3);
            this.socialButton.setOnClickListener(mCallback2);
            this.googleButton.setOnClickListener(mCallback1);
            this.appleButton.setOnClickListener(mCallback4);
            // Attaches only the inverse listener to passwordInput, with no before, during or after
            // text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, textInverseListener);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // The email error text is shown as the error of the layout around passwordInput; a
            // null error is passed when there is no view model.
            BindingAdapters.setErrorText(this.passwordLayout, emailErrorJavaLangObjectNullViewModelEmailError);
        }
        // isOwner controls nameLabel, termsLabel, loginLabel, signUpLabel, referralCodeLabel,
        // taxIdText, postalCodeText and optionText; notCouponGift controls the rest. Example:
        // isOwner true and notCouponGift false show nameLabel but hide emailLabel and
        // googleButton.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.nameLabel.setVisibility(isOwnerViewVISIBLEViewGONE);
            this.emailLabel.setVisibility(notCouponGiftViewVISIBLEViewGONE);
            this.phoneLabel.setVisibility(notCouponGiftViewVISIBLEViewGONE);
            this.termsLabel.setVisibility(isOwnerViewVISIBLEViewGONE);
            this.loginLabel.setVisibility(isOwnerViewVISIBLEViewGONE);
            this.signUpLabel.setVisibility(isOwnerViewVISIBLEViewGONE);
            this.socialButton.setVisibility(notCouponGiftViewVISIBLEViewGONE);
            this.googleButton.setVisibility(notCouponGiftViewVISIBLEViewGONE);
            this.ownerLabel.setVisibility(notCouponGiftViewVISIBLEViewGONE);
            this.referralCodeLabel.setVisibility(isOwnerViewVISIBLEViewGONE);
            this.phoneText.setVisibility(notCouponGiftViewVISIBLEViewGONE);
            this.nameText.setVisibility(notCouponGiftViewVISIBLEViewGONE);
            this.taxIdText.setVisibility(isOwnerViewVISIBLEViewGONE);
            this.postalCodeText.setVisibility(isOwnerViewVISIBLEViewGONE);
            this.optionText.setVisibility(isOwnerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            // Referral code text goes to referralCodeLabel, which is also hidden when isOwner is
            // false.
            TextViewBindingAdapter.setText(this.referralCodeLabel, referralCodeJavaLangObjectNullViewModelReferralCode);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            TextViewBindingAdapter.setText(this.idNumberText, idNumberJavaLangObjectNullViewModelIdNumber);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, phoneJavaLangObjectNullViewModelPhone);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            TextViewBindingAdapter.setText(this.emailText, emailJavaLangObjectNullViewModelEmail);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            TextViewBindingAdapter.setText(this.birthdayText, birthdayJavaLangObjectNullViewModelBirthday);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, addressJavaLangObjectNullViewModelAddress);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            // nameText gets the name even when notCouponGift hides it, because text and visibility
            // use separate masks.
            TextViewBindingAdapter.setText(this.nameText, nameJavaLangObjectNullViewModelName);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            TextViewBindingAdapter.setText(this.taxIdText, taxIdJavaLangObjectNullViewModelTaxId);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            TextViewBindingAdapter.setText(this.postalCodeText, postalCodeJavaLangObjectNullViewModelPostalCode);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            TextViewBindingAdapter.setText(this.optionText, optionJavaLangObjectNullViewModelSelectedOption);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, currentTitleJavaLangObjectNullViewModelCurrentTitle);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Writes the code back into passwordInput, whose edits reach setVerificationCode
            // through textInverseListener.
            TextViewBindingAdapter.setText(this.passwordInput, verificationCodeJavaLangObjectNullViewModelVerificationCode);
        }
    }
    // callback impls
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Created once in the constructor and attached during a full bind; clicks end in onItemClick
     * with id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Clicks through this listener arrive in onItemClick with id 2.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Clicks through this listener arrive in onItemClick with id 3.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    @Override
    public final void onItemClick(int viewId, View view) {
        // Ids come from the listeners built in the constructor; an id outside 1 to 4 does nothing.
        switch(viewId) {
            case 1:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel2 viewModel = mViewModel;


                // The view model is read once into a local, so the null check and the call use the
                // same object; with no view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from googleButton, which executeBindings wires to id 1.
                    viewModel.onRetry();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel2 viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from socialButton, which executeBindings wires to id 2.
                    viewModel.openAppSettings();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel2 viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from submitButton, which executeBindings wires to id 3.
                    viewModel.onComplete();
                }
                break;
            }
            case 4:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel2 viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from appleButton, which executeBindings wires to id 4.
                    viewModel.onVerifyClicked();
                }
                break;
            }
        }
    }
}
