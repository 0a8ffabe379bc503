/*
 * Declares the abstract binding for the registration_fragment_form layout. It holds a bindable
 * RegistrationViewModel2 slot, public final fields for the layout's text inputs, input layouts,
 * labels, radio options, submit button and city spinner, and two inflate factories. The
 * constructor maps positional view arguments onto these fields, so the parameter order, not the
 * parameter names, decides which view each field holds. Both inflate methods create the view tree
 * without a parent, leaving the caller to attach it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrevik.R;
import com.fenrevik.main.registration.RegistrationViewModel2;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomRadioButton;
import com.fenrevik.view.CustomTextView;

public abstract class RegistrationFormBinding2 extends ViewDataBinding {

    @Bindable
    protected RegistrationViewModel2 mViewModel;
    @NonNull
    public final View spacerView;
    @NonNull
    public final TextInputEditText etReferralCode;
    @NonNull
    public final TextInputEditText etIdNumber;
    @NonNull
    public final TextInputEditText etPhone;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputEditText etBirthday;
    @NonNull
    public final TextInputEditText etAddress;
    @NonNull
    public final TextInputLayout tiReferralCodeLayout;
    @NonNull
    public final TextInputLayout tiIdNumberLayout;
    @NonNull
    public final TextInputLayout tiPhoneLayout;
    @NonNull
    public final TextInputLayout tiEmailLayout;
    @NonNull
    public final TextInputLayout tiBirthdayLayout;
    @NonNull
    public final TextInputLayout tiAddressLayout;
    @NonNull
    public final TextInputLayout tiNameLayout;
    @NonNull
    public final TextInputLayout tiTaxIdLayout;
    @NonNull
    public final TextInputLayout tiPostalCodeLayout;
    @NonNull
    public final TextInputEditText etName;
    @NonNull
    public final TextInputEditText etTaxId;
    @NonNull
    public final TextInputEditText etPostalCode;
    @NonNull
    public final CustomTextView tvNotCouponLabel;
    @NonNull
    public final CustomTextView tvAdditionalNumberLabel;
    @NonNull
    public final CustomTextView tvTitleLabel;
    @NonNull
    public final CustomRadioButton rbGreenRadioButton;
    @NonNull
    public final CustomRadioButton rbBlueRadioButton;
    @NonNull
    public final CustomButton btnSubmitButton;
    @NonNull
    public final Spinner spCity;
    @NonNull
    public final View footerView;

    /**
     * Views arrive in a fixed order from a subclass; swapping two arguments of the same type still
     * compiles but puts the wrong view in a field.
     */
    protected RegistrationFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        View spacerView, TextInputEditText firstInput, TextInputEditText secondInput,
        TextInputEditText thirdInput, TextInputEditText fourthInput, TextInputEditText fifthInput,
        TextInputEditText sixthInput, TextInputLayout firstLayout, TextInputLayout secondLayout,
        TextInputLayout thirdLayout, TextInputLayout fourthLayout, TextInputLayout fifthLayout,
        TextInputLayout sixthLayout, TextInputLayout seventhLayout, TextInputLayout eighthLayout,
        TextInputLayout ninthLayout, TextInputEditText tenthInput,
        TextInputEditText eleventhInput, TextInputEditText twelfthInput, CustomTextView firstLabel,
        CustomTextView secondLabel, CustomTextView thirdLabel, RadioGroup optionGroup,
        CustomRadioButton firstOption, CustomRadioButton secondOption, CustomButton submitButton,
        Spinner spinner, CustomTextView secondDescription, View footerView,
        CustomTextView orderComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacerView = spacerView;
        // Inputs map by position: firstInput through sixthInput fill etReferralCode, etIdNumber,
        // etPhone, etEmail, etBirthday and etAddress in turn.
        this.etReferralCode = firstInput;
        this.etIdNumber = secondInput;
        this.etPhone = thirdInput;
        this.etEmail = fourthInput;
        this.etBirthday = fifthInput;
        this.etAddress = sixthInput;
        // The nine layouts map in order from first to ninth. tiNameLayout, tiTaxIdLayout and
        // tiPostalCodeLayout come from the seventh to ninth layouts, while etName, etTaxId and
        // etPostalCode come from tenthInput to twelfthInput below.
        this.tiReferralCodeLayout = firstLayout;
        this.tiIdNumberLayout = secondLayout;
        this.tiPhoneLayout = thirdLayout;
        this.tiEmailLayout = fourthLayout;
        this.tiBirthdayLayout = fifthLayout;
        this.tiAddressLayout = sixthLayout;
        this.tiNameLayout = seventhLayout;
        this.tiTaxIdLayout = eighthLayout;
        this.tiPostalCodeLayout = ninthLayout;
        this.etName = tenthInput;
        this.etTaxId = eleventhInput;
        this.etPostalCode = twelfthInput;
        // firstLabel, secondLabel and thirdLabel become tvNotCouponLabel, tvAdditionalNumberLabel
        // and tvTitleLabel.
        this.tvNotCouponLabel = firstLabel;
        this.tvAdditionalNumberLabel = secondLabel;
        this.tvTitleLabel = thirdLabel;
        // firstOption and secondOption become rbGreenRadioButton and rbBlueRadioButton; spinner
        // becomes spCity.
        this.rbGreenRadioButton = firstOption;
        this.rbBlueRadioButton = secondOption;
        this.btnSubmitButton = submitButton;
        this.spCity = spinner;
        this.footerView = footerView;
    }

    public abstract void setViewModel(@Nullable RegistrationViewModel2 viewModel);

    @NonNull
    public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, so callers need only a LayoutInflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the root unattached, and LayoutInflater
        // builds no parent LayoutParams from the root's layout_ attributes; the caller must add it
        // to a container.
        return (RegistrationFormBinding2)ViewDataBinding.<RegistrationFormBinding2>inflateInternal(inflater, R.layout.registration_fragment_form, null, false, bindingComponent);
    }
}
