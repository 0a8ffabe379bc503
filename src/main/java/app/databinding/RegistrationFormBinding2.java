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

/**
 * Abstract binding for R.layout.registration_form. The concrete subclass supplies setViewModel.
 */
public abstract class RegistrationFormBinding2 extends ViewDataBinding {

    @Bindable
    protected RegistrationViewModel2 mViewModel;
    @NonNull
    public final View spacerView;
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final TextInputEditText thirdInput;
    @NonNull
    public final TextInputEditText fourthInput;
    @NonNull
    public final TextInputEditText fifthInput;
    @NonNull
    public final TextInputEditText sixthInput;
    @NonNull
    public final TextInputLayout firstLayout;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final TextInputLayout thirdLayout;
    @NonNull
    public final TextInputLayout fourthLayout;
    @NonNull
    public final TextInputLayout fifthLayout;
    @NonNull
    public final TextInputLayout sixthLayout;
    @NonNull
    public final TextInputLayout seventhLayout;
    @NonNull
    public final TextInputLayout eighthLayout;
    @NonNull
    public final TextInputLayout ninthLayout;
    @NonNull
    public final TextInputEditText tenthInput;
    @NonNull
    public final TextInputEditText eleventhInput;
    @NonNull
    public final TextInputEditText twelfthInput;
    @NonNull
    public final CustomTextView firstLabel;
    @NonNull
    public final CustomTextView secondLabel;
    @NonNull
    public final CustomTextView thirdLabel;
    @NonNull
    public final CustomRadioButton firstOption;
    @NonNull
    public final CustomRadioButton secondOption;
    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final View footerView;

    /**
     * Argument order must match the subclass's call. Each stored view is non-null, as its
     * annotation states.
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
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.ninthLayout = ninthLayout;
        this.tenthInput = tenthInput;
        this.eleventhInput = eleventhInput;
        this.twelfthInput = twelfthInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.submitButton = submitButton;
        this.spinner = spinner;
        this.footerView = footerView;
    }

    /**
     * Implemented by the concrete binding. Null is accepted, as the annotation states.
     */
    public abstract void setViewModel(@Nullable RegistrationViewModel2 viewModel);

    @NonNull
    public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Deprecated form taking an explicit binding component. The one-argument overload passes
        // the default one.
        return (RegistrationFormBinding2)ViewDataBinding.<RegistrationFormBinding2>inflateInternal(inflater, R.layout.registration_fragment_form, null, false, bindingComponent);
    }
}
