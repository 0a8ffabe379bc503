/*
 * Base binding for the registration_fragment_confirm layout. It exposes nineteen views as public
 * final fields, holds a bindable RegistrationViewModel2 set through the abstract setViewModel, and
 * inflates the layout without a parent. Views are only stored here; no text or state is written to
 * them in this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.main.registration.RegistrationViewModel2;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public abstract class RegistrationBinding2 extends ViewDataBinding {
    @NonNull
    public final CustomTextView title;

    @NonNull
    public final CustomTextView subtitle;

    @NonNull
    public final CustomTextView nameLabel;

    @NonNull
    public final CustomTextView emailLabel;

    @NonNull
    public final CustomTextView phoneLabel;

    @NonNull
    public final CustomTextView passwordLabel;

    @NonNull
    public final CustomButton submitButton;

    @NonNull
    public final CustomButton cancelButton;

    @NonNull
    public final CustomTextView hintText;

    @NonNull
    public final CustomTextView errorText;

    @NonNull
    public final CustomTextView linkText;

    @NonNull
    public final CustomTextView termsText;

    @NonNull
    public final CustomTextView codeText;

    @NonNull
    public final CustomTextView timerText;

    @NonNull
    public final CustomTextView resendText;

    @NonNull
    public final CustomTextView footerText;

    @NonNull
    public final CustomTextView helpText;

    @NonNull
    public final CustomTextView noteText;

    @NonNull
    public final CustomTextView actionText;

    @Bindable
    protected RegistrationViewModel2 viewModel;

    /**
     * Twenty-six views arrive and nineteen are stored. unusedLabel1, the four LabelLayout
     * parameters, unused1 and unused2 are dropped. codeLabel, timerLabel and resendLabel are kept
     * under the field names codeText, timerText and resendText, so parameter and field names
     * differ for those three.
     */
    protected RegistrationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTextView title, CustomTextView unusedLabel1, CustomTextView subtitle,
        CustomTextView nameLabelLayout, CustomTextView emailLabelLayout, CustomTextView phoneLabelLayout,
        CustomTextView passwordLabelLayout, CustomTextView nameLabel, CustomTextView emailLabel,
        CustomTextView phoneLabel, CustomTextView passwordLabel, CustomTextView unused1, CustomTextView unused2,
        CustomButton submitButton, CustomButton cancelButton, CustomTextView hintText, CustomTextView errorText,
        CustomTextView linkText, CustomTextView termsText, CustomTextView codeLabel,
        CustomTextView timerLabel, CustomTextView resendLabel, CustomTextView footerText, CustomTextView helpText,
        CustomTextView noteText, CustomTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        // nameLabel through passwordLabel take the plain label parameters, not the LabelLayout
        // ones passed just before them.
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.passwordLabel = passwordLabel;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.hintText = hintText;
        this.errorText = errorText;
        this.linkText = linkText;
        this.termsText = termsText;
        this.codeText = codeLabel;
        this.timerText = timerLabel;
        this.resendText = resendLabel;
        this.footerText = footerText;
        this.helpText = helpText;
        this.noteText = noteText;
        this.actionText = actionText;
    }

    /**
     * Abstract: the concrete binding decides how the model is stored and when views refresh. Null
     * is allowed.
     */
    public abstract void setViewModel(@Nullable RegistrationViewModel2 viewModel);

    /**
     * Uses DataBindingUtil's default component.
     */
    @NonNull
    public static RegistrationBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no parent-derived
     * layout params and must be added to a container by the caller.
     */
    @Deprecated
    @NonNull
    public static RegistrationBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<RegistrationBinding2>inflateInternal(inflater,
            R.layout.registration_fragment_confirm, null, false, component);
    }
}
