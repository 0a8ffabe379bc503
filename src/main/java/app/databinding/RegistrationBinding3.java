/*
 * Binds a registration screen's text views and two buttons to a RegistrationViewModel2. Twelve
 * visibility settings follow the model's isOwner and notCouponGift fields, and eleven text views
 * show string properties read through getters. setViewModel, invalidateAll and
 * onChangeViewModelRegistration record pending work as bits in dirtyFlags. executeBindings takes
 * and clears those bits, reading and writing only the properties whose masks match. The model is
 * observed through the single slot 0, and the cancel and submit listeners are attached only on a
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.main.registration.RegistrationViewModel2;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public class RegistrationBinding3 extends RegistrationBinding2 implements PositionClickListener.ItemClickCallback {

    private final View.OnClickListener callback1;

    private final View.OnClickListener callback2;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.registrationFirstCaption, 20);
        viewsWithIds.put(R.id.registrationSecondCaption, 21);
        viewsWithIds.put(R.id.registrationThirdCaption, 22);
        viewsWithIds.put(R.id.registrationFourthCaption, 23);
        viewsWithIds.put(R.id.registrationFifthCaption, 24);
        viewsWithIds.put(R.id.registrationSixthCaption, 25);
        viewsWithIds.put(R.id.registrationSeventhCaption, 26);
    }

    /**
     * Bits: 0x1 whole model, 0x2 name, 0x4 phone, 0x8 address, 0x10 birthday, 0x20 idNumber, 0x40
     * currentTitle, 0x80 email, 0x100 postalCode, 0x200 selectedOption, 0x400 referralCode, 0x800
     * taxId, and 0x1000 full rebind. Bits 0x2000 to 0x10000 appear only in executeBindings' local
     * copy. The -1L start value is replaced by the constructor's invalidateAll. Guarded by
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final NestedScrollView scrollView;

    public RegistrationBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the bindings array length, positions 0 to 26. The seven captions at 20 to 26 are
        // found by id through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
    }
    private RegistrationBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 equals the single observation slot, 0, used for the view model. Each cast must
        // match the view the layout puts at that array position, and the arguments follow the
        // order the superclass constructor expects.
        super(bindingComponent, root, 1
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[22]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[25]
            , (CustomTextView) bindings[26]
            , (CustomTextView) bindings[24]
            , (CustomTextView) bindings[21]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[20]
            , (CustomTextView) bindings[23]
            , (CustomButton) bindings[19]
            , (CustomButton) bindings[18]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[8]
            );
        // Tags are cleared on the twenty mapped views; the seven captions, located by id, are left
        // alone.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.nameLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.phoneLabel.setTag(null);
        this.passwordLabel.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        this.linkText.setTag(null);
        this.termsText.setTag(null);
        this.codeText.setTag(null);
        this.timerText.setTag(null);
        this.resendText.setTag(null);
        this.footerText.setTag(null);
        this.helpText.setTag(null);
        this.noteText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);

        // callback1 (1) goes to cancelButton and calls onCancel3; callback2 (2) goes to
        // submitButton and calls onSubmitClicked, matching the cases in onItemClick.
        callback1 = new PositionClickListener(this, 1);
        callback2 = new PositionClickListener(this, 2);
        // First full pass; until it runs, no text, visibility or click listener is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1000 alone. Every mask in executeBindings includes it, so all reads
                // and writes run, and it is the only bit that attaches the click listeners.
                dirtyFlags = 0x1000L;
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

    /**
     * Only BR.viewModel is accepted; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RegistrationViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegistrationViewModel2 ViewModel) {
        // Points slot 0 at the new model so its notifications reach onChangeViewModelRegistration;
        // null stops observing.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every data mask, so a new model refreshes all twelve visibilities and
            // eleven texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRegistration((RegistrationViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property to its own bit so that only the matching read and write run. Example:
     * BR.phone sets 0x4, which only mask 0x1005 contains, so only getPhone is called and
     * linkText's text is reset while the visibility block (0x1001) is skipped. BR.all sets 0x1,
     * like assigning a new model.
     */
    private boolean onChangeViewModelRegistration(RegistrationViewModel2 ViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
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
        return false;
    }

    /**
     * Reads the view model at click time; when none is set, the click does nothing.
     */
    @Override
    public final void onItemClick(int viewId, View v) {
        switch(viewId) {
            case 1: {
                RegistrationViewModel2 ViewModel = viewModel;

                boolean ViewModelJavaLangObjectNull = false;

                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {

                    ViewModel.onCancel3();
                }
                break;
            }
            case 2: {
                RegistrationViewModel2 ViewModel = viewModel;

                boolean ViewModelJavaLangObjectNull = false;

                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {

                    ViewModel.onSubmitClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a notification arriving mid-pass sets new bits for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ViewModelPostalCode = null;
        java.lang.String ViewModelAddress = null;
        java.lang.String ViewModelIdNumber = null;
        java.lang.String ViewModelCurrentTitle = null;
        int ViewModelNotCouponGiftViewVISIBLEViewGONE = 0;
        int ViewModelIsOwnerViewVISIBLEViewGONE = 0;
        RegistrationViewModel2 ViewModel = viewModel;
        java.lang.String ViewModelName = null;
        java.lang.String ViewModelEmail = null;
        boolean ViewModelNotCouponGift = false;
        boolean ViewModelIsOwner = false;
        java.lang.String ViewModelReferralCode = null;
        java.lang.String ViewModelPhone = null;
        java.lang.String ViewModelTaxId = null;
        java.lang.String ViewModelSelectedOptionJavaLangString = null;
        java.lang.String ViewModelBirthday = null;

        // 0x1fff covers all thirteen input bits. With none set, all reads are skipped and the
        // locals keep null, false and 0.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // Every read below uses its own property bit plus 0x1 and 0x1000. For example,
                // 0x1101 is postalCode 0x100, model 0x1 and full 0x1000.
                if ((dirtyFlags & 0x1101L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.postalCode
                            ViewModelPostalCode = ViewModel.getPostalCode();
                        }
                }
                if ((dirtyFlags & 0x1009L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.address
                            ViewModelAddress = ViewModel.getAddress();
                        }
                }
                if ((dirtyFlags & 0x1021L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.idNumber
                            ViewModelIdNumber = ViewModel.getIdNumber();
                        }
                }
                if ((dirtyFlags & 0x1011L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.birthday
                            ViewModelBirthday = ViewModel.getBirthday();
                        }
                }
                if ((dirtyFlags & 0x1041L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.currentTitle
                            ViewModelCurrentTitle = ViewModel.getCurrentTitle();
                        }
                }
                // notCouponGift and isOwner are read as plain fields with no property bit of their
                // own. A change to either is picked up only through BR.all, a new model or a full
                // rebind. A null model leaves both false, so both results are View.GONE.
                if ((dirtyFlags & 0x1001L) != 0) {


                        if (ViewModel != null) {
                            // read ViewModel.notCouponGift
                            ViewModelNotCouponGift = ViewModel.notCouponGift;
                            // read ViewModel.isOwner
                            ViewModelIsOwner = ViewModel.isOwner;
                        }
                    if((dirtyFlags & 0x1001L) != 0) {
                        if(ViewModelNotCouponGift) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x1001L) != 0) {
                        if(ViewModelIsOwner) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read ViewModel.notCouponGift ? View.VISIBLE : View.GONE
                        ViewModelNotCouponGiftViewVISIBLEViewGONE = ((ViewModelNotCouponGift) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read ViewModel.isOwner ? View.VISIBLE : View.GONE
                        ViewModelIsOwnerViewVISIBLEViewGONE = ((ViewModelIsOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1201L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.selectedOption
                            ViewModelSelectedOptionJavaLangString = ViewModel.getSelectedOption();
                        }
                }
                if ((dirtyFlags & 0x1003L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.name
                            ViewModelName = ViewModel.getName();
                        }
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.email
                            ViewModelEmail = ViewModel.getEmail();
                        }
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.phone
                            ViewModelPhone = ViewModel.getPhone();
                        }
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.taxId
                            ViewModelTaxId = ViewModel.getTaxId();
                        }
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.referralCode
                            ViewModelReferralCode = ViewModel.getReferralCode();
                        }
                }
        }
        // isOwner drives title, emailLabel, phoneLabel, passwordLabel, hintText, footerText,
        // helpText and noteText. notCouponGift drives subtitle, nameLabel, linkText and
        // resendText.
        if ((dirtyFlags & 0x1001L) != 0) {

            this.title.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
            this.subtitle.setVisibility(ViewModelNotCouponGiftViewVISIBLEViewGONE);
            this.nameLabel.setVisibility(ViewModelNotCouponGiftViewVISIBLEViewGONE);
            this.emailLabel.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
            this.phoneLabel.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
            this.passwordLabel.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
            this.hintText.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
            this.linkText.setVisibility(ViewModelNotCouponGiftViewVISIBLEViewGONE);
            this.resendText.setVisibility(ViewModelNotCouponGiftViewVISIBLEViewGONE);
            this.footerText.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
            this.helpText.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
            this.noteText.setVisibility(ViewModelIsOwnerViewVISIBLEViewGONE);
        }
        // Only on a full rebind, since the click listeners never depend on model data.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.cancelButton.setOnClickListener(callback1);
            this.submitButton.setOnClickListener(callback2);
        }
        // Each text write uses the same mask as its read, so a view is only rewritten when its
        // value was reread. A null model gives each of these views null text.
        if ((dirtyFlags & 0x1401L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, ViewModelReferralCode);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            TextViewBindingAdapter.setText(this.errorText, ViewModelIdNumber);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            TextViewBindingAdapter.setText(this.linkText, ViewModelPhone);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            TextViewBindingAdapter.setText(this.termsText, ViewModelEmail);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            TextViewBindingAdapter.setText(this.codeText, ViewModelBirthday);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            TextViewBindingAdapter.setText(this.timerText, ViewModelAddress);
        }
        // Example: a BR.name change sets 0x2, so only mask 0x1003 matches, and resendText gets the
        // new name without its visibility being recomputed.
        if ((dirtyFlags & 0x1003L) != 0) {

            TextViewBindingAdapter.setText(this.resendText, ViewModelName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, ViewModelTaxId);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            TextViewBindingAdapter.setText(this.helpText, ViewModelPostalCode);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            TextViewBindingAdapter.setText(this.noteText, ViewModelSelectedOptionJavaLangString);
        }
        // 0x1041 runs for currentTitle (0x40), the model (0x1) or a full rebind; no other property
        // change touches actionText.
        if ((dirtyFlags & 0x1041L) != 0) {

            TextViewBindingAdapter.setText(this.actionText, ViewModelCurrentTitle);
        }
    }


}
