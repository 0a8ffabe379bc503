/*
 * Declares the views of the update registration form and inflates registration_fragment_update
 * into a binding with no parent. The constructor receives each view once and stores it in a field.
 * Several later fields are second names for views already held, so both names reach the same
 * object. A concrete subclass implements setViewModel and keeps the RegistrationViewModel2 in
 * mViewModel.
 */
package app.databinding;

import com.fenrevik.R;
import com.fenrevik.main.registration.RegistrationViewModel2;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class RegistrationFragmentBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final CustomButton appleButton;
    @androidx.annotation.NonNull
    public final CustomTextView bodyText;
    @androidx.annotation.NonNull
    public final CustomTextView captionText;
    @androidx.annotation.NonNull
    public final CustomTextView descriptionText;
    @androidx.annotation.NonNull
    public final CustomTextView detailText;
    @androidx.annotation.NonNull
    public final android.view.View dividerView;
    @androidx.annotation.NonNull
    public final CustomTextView errorText;
    @androidx.annotation.NonNull
    public final CustomTextView footerText;
    @androidx.annotation.NonNull
    public final CustomButton googleButton;
    @androidx.annotation.NonNull
    public final CustomTextView guideText;
    @androidx.annotation.NonNull
    public final CustomTextView headerText;
    @androidx.annotation.NonNull
    public final CustomTextView helperText;
    @androidx.annotation.NonNull
    public final CustomTextView labelText;
    @androidx.annotation.NonNull
    public final CustomTextView linkText;
    @androidx.annotation.NonNull
    public final CustomTextView messageText;
    @androidx.annotation.NonNull
    public final CustomTextView nameLabel;
    @androidx.annotation.NonNull
    public final CustomTextView noteText;
    @androidx.annotation.NonNull
    public final CustomTextView noticeText;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @androidx.annotation.NonNull
    public final CustomTextView phoneLabel;
    @androidx.annotation.NonNull
    public final CustomButton socialButton;
    @androidx.annotation.NonNull
    public final CustomTextView statusText;
    @androidx.annotation.NonNull
    public final CustomButton submitButton;
    @androidx.annotation.NonNull
    public final CustomTextView summaryText;
    @androidx.annotation.NonNull
    public final CustomTextView valueText;
    // variables
    @androidx.databinding.Bindable
    public final CustomTextView emailLabel;
    /**
     * termsLabel, loginLabel, signUpLabel and titleText, like emailLabel above, each come from a
     * constructor parameter of the same name.
     */
    public final CustomTextView termsLabel;
    public final CustomTextView loginLabel;
    public final CustomTextView signUpLabel;
    public final CustomTextView titleText;
    /**
     * From ownerLabel onward, each field is given a view that an earlier field already holds, as
     * the last assignments in the constructor show.
     */
    public final CustomTextView ownerLabel;
    public final CustomTextView referralCodeLabel;
    public final CustomTextView idNumberText;
    public final CustomTextView phoneText;
    public final CustomTextView emailText;
    public final CustomTextView birthdayText;
    public final CustomTextView addressText;
    public final CustomTextView nameText;
    public final CustomTextView taxIdText;
    public final CustomTextView postalCodeText;
    public final CustomTextView optionText;
    /** The new e-mail address block of the Update form, shown and hidden by goNext(). */
    public final android.view.View detailPanel;
    /**
     * Set by the subclass's setViewModel; nothing in this class reads it.
     */
    protected RegistrationViewModel2 mViewModel;
    /**
     * The parameters arrive in a different order from the field declarations, so each field is
     * matched to its parameter by name, not by position.
     */
    protected RegistrationFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , CustomButton appleButton
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , CustomTextView nameLabel
        , CustomTextView emailLabel
        , CustomTextView phoneLabel
        , CustomTextView termsLabel
        , CustomTextView loginLabel
        , CustomTextView signUpLabel
        , CustomTextView titleText
        , CustomTextView subtitleText
        , CustomTextView hintText
        , CustomTextView captionText
        , CustomTextView noteText
        , CustomTextView linkText
        , CustomTextView footerText
        , CustomTextView infoText
        , CustomTextView extraText
        , android.view.View dividerView
        , CustomButton socialButton
        , CustomButton googleButton
        , CustomButton submitButton
        , CustomTextView detailText
        , CustomTextView valueText
        , CustomTextView statusText
        , CustomTextView helperText
        , CustomTextView errorText
        , CustomTextView bodyText
        , CustomTextView descriptionText
        , CustomTextView guideText
        , CustomTextView headerText
        , CustomTextView labelText
        , CustomTextView messageText
        , CustomTextView noticeText
        , CustomTextView summaryText
        , com.google.android.material.textfield.TextInputEditText passwordInput
        ) {
        // _localFieldCount is passed on unchanged and fixes how many observable slots the subclass
        // can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.appleButton = appleButton;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.dividerView = dividerView;
        this.errorText = errorText;
        this.footerText = footerText;
        this.googleButton = googleButton;
        this.guideText = guideText;
        this.headerText = headerText;
        this.helperText = helperText;
        this.labelText = labelText;
        this.linkText = linkText;
        this.messageText = messageText;
        this.nameLabel = nameLabel;
        this.noteText = noteText;
        this.noticeText = noticeText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.phoneLabel = phoneLabel;
        this.socialButton = socialButton;
        this.statusText = statusText;
        this.submitButton = submitButton;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.emailLabel = emailLabel;
        this.termsLabel = termsLabel;
        this.loginLabel = loginLabel;
        this.signUpLabel = signUpLabel;
        this.titleText = titleText;
        // Aliases: ownerLabel is valueText, referralCodeLabel is captionText, idNumberText is
        // headerText, phoneText is errorText, emailText is guideText, birthdayText is
        // descriptionText, addressText is helperText, nameText is summaryText, taxIdText is
        // bodyText, postalCodeText is linkText, and optionText is messageText. Setting text or
        // visibility through either name changes the same view.
        this.ownerLabel = valueText;
        this.referralCodeLabel = captionText;
        this.idNumberText = headerText;
        this.phoneText = errorText;
        this.emailText = guideText;
        this.birthdayText = descriptionText;
        this.addressText = helperText;
        this.nameText = summaryText;
        this.taxIdText = bodyText;
        this.postalCodeText = linkText;
        this.optionText = messageText;
        // detailPanel is the same TextInputLayout object as passwordLayout, so showing or hiding
        // it through either field affects one view.
        this.detailPanel = passwordLayout;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable RegistrationViewModel2 ViewModel);
    @androidx.annotation.NonNull
    public static RegistrationFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static RegistrationFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable java.lang.Object component
    ) {
        // Because the parent is null, LayoutInflater does not apply the root's layout_ attributes
        // from the XML until the view is added to a parent.
        return (RegistrationFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.registration_fragment_update,
                null, false, component);
    }
}
