/*
 * Backs a data-bound prize registration form: bindable getters and setters read and write fields
 * of a shared PrizeEntryForm, and each setter recomputes that field's error text and notifies the
 * layout. The constructor sorts the single incoming code into a lottery, campaign, coupon or gift
 * slot by registration type, and mode "O" switches on the owner-only fields. Submitting validates
 * the fields, asks for confirmation, then sends the form through ApiClient to the endpoint for the
 * type and, on success, opens an Update form through the Navigator. A separate email path
 * validates a typed address and sends it to an email-update endpoint, and the lottery success
 * dialog leads through onClose to a review prompt.
 */
package com.fenrevik.main.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.userdata.EmailRequest;
import app.userdata.PrizeEntryForm;
import app.userdata.UserInfoResponse;
import app.coupon.ExchangeRequest;
import app.net.ApiClient;
import app.imaging.AppUtils;
import app.imaging.Validator;
import app.review.InAppReviewPrompt;
import app.review.ReviewPrompt;
import app.review.ReviewPromptFactory;
import ui.dialogs.MessageDialog;
import user.UserAccount;
import com.fenrevik.BR;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegistrationViewModel2 extends BaseObservable implements MessageDialog.CloseCallback {

    /**
     * Shared with the Navigator and passed to each Update fragment; the setters write user input
     * straight into it, so the object handed on carries the current input.
     */
    public final PrizeEntryForm form;
    private final RegistrationFormFragment.RegistrationType registrationType;
    /**
     * Mode string; "O" turns on the owner fields (prefecture, postal code, referral code, tax id)
     * and makes the form non-editable.
     */
    private final String mode;
    /**
     * At most one of these four code fields holds the constructor's code and the rest are "", and
     * later calls test for "" to tell which path applies.
     */
    private final String lotteryCode;
    private final String campaignCode;
    private final String couponNumber;
    private final String giftCode;
    private final String defaultTitle;
    private final String alternateTitle;
    private final boolean editable;

    private Navigator navigator;

    /**
     * Holds the email address typed for an email update; it is sent as the new address and copied
     * into form.email only once the server accepts it.
     */
    @Bindable
    private String verificationCode;
    @Bindable
    private String nameError;
    @Bindable
    private String phoneError;
    @Bindable
    private String addressError;
    @Bindable
    private String birthdayError;
    @Bindable
    private String idNumberError;
    /**
     * Written by both setEmail and setVerificationCode, so it reflects whichever of the two ran
     * last.
     */
    @Bindable
    private String emailError;
    @Bindable
    private String postalCodeError;
    @Bindable
    private String codeError;
    @Bindable
    private String taxIdError;
    @Bindable
    private String[] options;
    @Bindable
    private String currentTitle;
    public boolean notCouponGift;
    public boolean isOwner;
    /**
     * Index into options for the prefecture picker; stays 0 unless the constructor or
     * setSelectedIndex changes it.
     */
    @Bindable
    private Integer selectedIndex = 0;
    private BaseActivity context;
    private UserAccount user;

    /**
     * Shared by the lottery and campaign email updates. Success needs a 2xx status with body
     * exactly "true"; 503 shows the default message and anything else the failure message. On
     * success it reopens the form with campaignCode when that is set, otherwise with lotteryCode.
     */
    private Callback<String> responseCallback = new Callback<String>() {
        @Override
        public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
            AppUtils.showMessageRes(context, R.string.request_failed);
        }

        @Override
        public void onResponse(@NonNull Call<String> call, Response<String> response) {
            if (response.isSuccessful() && response.body() != null && response.body().equals("true")) {
                AppUtils.showMessageRes(context, R.string.email_updated);
                String code = campaignCode.equals("") ? lotteryCode : campaignCode;
                form.email = verificationCode;
                RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(registrationType, RegistrationFormFragment.FormType.Update, form, mode, code);
                navigator.navigateTo(fragment);
            } else if (response.code() == 503) {
                AppUtils.showDefaultMessage(context);
            } else {
                AppUtils.showMessageRes(context, R.string.request_failed);
            }
        }
    };

    /**
     * Needs a non-null mode and, for types other than Lottery and Campaign, a non-null
     * form.couponExchangeId, since equals is called on both.
     */
    RegistrationViewModel2(BaseActivity context, PrizeEntryForm form, Navigator navigator, RegistrationFormFragment.RegistrationType type, String mode, String code) {
        this.form = form;
        this.registrationType = type;
        this.mode = mode;
        this.context = context;
        this.navigator = navigator;
        // The account supplies the device uuid stamped onto every request this class sends.
        this.user = context.getAppInstance().getUserAccount();
        switch (type) {
            case Lottery:
                this.lotteryCode = code;
                this.campaignCode = "";
                this.couponNumber = "";
                this.giftCode = "";
                break;
            case Campaign:
                this.lotteryCode = "";
                this.campaignCode = code;
                this.couponNumber = "";
                this.giftCode = "";
                break;
            default:
                this.lotteryCode = "";
                this.campaignCode = "";
                // With an empty couponExchangeId the code goes to couponNumber for submitCoupon;
                // otherwise it becomes giftCode for submitGift. For example, couponExchangeId ""
                // with code "C1" gives couponNumber "C1" and giftCode "".
                if (form.couponExchangeId.equals("")) {
                    this.couponNumber = code;
                    this.giftCode = "";
                } else {
                    this.couponNumber = "";
                    this.giftCode = code;
                }
                break;
        }
        defaultTitle = context.getResources().getString(R.string.title_default);
        alternateTitle = context.getResources().getString(R.string.title_alternate);

        options = context.getResources().getStringArray(R.array.prefectures);
        // A blank sex field is filled with the default value, so the title choice below and later
        // equals calls get a non-null string.
        if (TextUtils.isEmpty(form.sex)) {
            form.sex = context.getResources().getString(R.string.sex_default);
        }
        currentTitle = form.sex.equals(context.getResources().getString(R.string.sex_default)) ? defaultTitle : alternateTitle;
        // True for every type except CouponGift.
        notCouponGift = type != RegistrationFormFragment.RegistrationType.CouponGift;
        isOwner = mode.equals("O");
        if (isOwner) {
            // There is no break, so if the prefecture appears more than once the last match wins;
            // with no match the index stays 0.
            for (int i = 0; i < options.length; i++) {
                if (options[i].equals(this.form.prefecture)) {
                    selectedIndex = i;
                }
            }
            // Without an address the prefecture falls back to the entry at index 13
            if (TextUtils.isEmpty(this.form.address)) {
                // options needs at least 14 entries here, or this line throws
                // ArrayIndexOutOfBoundsException.
                selectedIndex = 13;
                this.form.prefecture = options[selectedIndex];
            }
        }
        // Always the opposite of isOwner: mode "O" gives isOwner true and editable false.
        editable = !mode.equals("O");
    }

    /**
     * Re-runs each setter with the value already in the form, which recomputes and publishes every
     * error message, even for untouched fields. All setters in a group run before the result is
     * checked, so every invalid field shows its error at once. The base checks cover firstName,
     * lastName, age and email; Lottery adds name and comment, and mode "O" adds postcode, address
     * and phone, so Lottery in mode "O" checks nine fields.
     */
    private boolean isValid() {
        setBirthday(form.firstName);
        setAddress(form.lastName);
        setIdNumber(form.age);
        setEmail(form.email);
        boolean valid = TextUtils.isEmpty(getBirthdayError())
                && TextUtils.isEmpty(getAddressError())
                && TextUtils.isEmpty(getIdNumberError())
                && TextUtils.isEmpty(getEmailError());

        if (registrationType == RegistrationFormFragment.RegistrationType.Lottery) {
            setName(form.name);
            setPhone(form.comment);
            if (valid) {
                valid = TextUtils.isEmpty(getNameError()) && TextUtils.isEmpty(getPhoneError());
            }
        }
        if (mode.equals("O")) {
            setPostalCode(form.postcode);
            setReferralCode(form.address);
            setTaxId(form.phone);
            if (valid) {
                valid = TextUtils.isEmpty(getPostalCodeError()) && TextUtils.isEmpty(getCodeError())
                        && TextUtils.isEmpty(getTaxIdError());
            }
        }
        return valid;
    }

    private void onCancelSave(DialogInterface dialogInterface, int i) {
        context.playTapSound();
    }

    /**
     * Any type other than Lottery and Campaign, CouponGift included, goes to submitCoupon.
     */
    private void onConfirmSave(DialogInterface dialogInterface, int i) {
        context.playTapSound();
        switch (registrationType) {
            case Lottery:
                submitLottery();
                break;
            case Campaign:
                submitCampaign();
                break;
            default:
                submitCoupon();
                break;
        }
    }

    private void onCancelEmail(DialogInterface dialogInterface, int i) {
        context.playTapSound();
    }

    /**
     * Lottery and Campaign update the address through sendVerificationCode; every other type uses
     * the exchange endpoint in submitGift, keyed by giftCode.
     */
    private void onConfirmEmail(DialogInterface dialogInterface, int i) {
        context.playTapSound();
        switch (registrationType) {
            case Lottery:
            case Campaign:
                sendVerificationCode();
                break;
            default:
                submitGift();
                break;
        }

    }

    /**
     * Stamps the device uuid and campaign code into the shared form and wraps it in a
     * UserInfoResponse; only a 2xx response with body "true" counts as success and reopens the
     * form in Update mode.
     */
    private void submitCampaign() {
        UserInfoResponse userInfoResponse = new UserInfoResponse();
        form.deviceUuid = user.getUuid();
        form.campaignPrizeId = campaignCode;
        userInfoResponse.userInfo = form;
        ApiClient.getApi().registerCampaignPrize(userInfoResponse).enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                AppUtils.showMessageRes(context, R.string.request_failed);
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null && response.body().equals("true")) {
                    AppUtils.showMessageRes(context, R.string.registration_completed);
                    RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(registrationType, RegistrationFormFragment.FormType.Update, form, mode, campaignCode);
                    navigator.navigateTo(fragment);
                } else if (response.code() == 503) {
                    AppUtils.showDefaultMessage(context);
                } else {
                    AppUtils.showMessageRes(context, R.string.request_failed);
                }
            }
        });
    }

    /**
     * Unlike the lottery and campaign submissions, this sends the form itself rather than a
     * wrapper.
     */
    private void submitCoupon() {
        form.deviceUuid = user.getUuid();
        form.couponGiftId = couponNumber;
        ApiClient.getApi().registerCouponGift(form).enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                AppUtils.showMessageRes(context, R.string.request_failed);
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A numeric body is the user's new ticket count
                    if (StringUtils.isNumeric(response.body())) {
                        AppUtils.showMessageRes(context, R.string.registration_completed);
                        RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(registrationType, RegistrationFormFragment.FormType.Update, form, mode, giftCode);
                        navigator.navigateTo(fragment);
                        // Runs after navigation has been requested. StringUtils.isNumeric accepts
                        // only digit strings, so bodies such as "-1" or "" fall to the other
                        // branches, while a digit string beyond int range makes Integer.valueOf
                        // throw NumberFormatException.
                        user.setTicket(Integer.valueOf(response.body()));
                    } else if (response.body().equals("coupon_shortage")) {
                        AppUtils.showMessageRes(context, R.string.coupon_shortage);
                    } else if (response.body().equals("coupon_error_user") || response.body().equals("coupon_invalid")) {
                        AppUtils.showMessageRes(context, R.string.request_failed);
                    } else {
                        AppUtils.showMessageRes(context, R.string.request_failed);
                    }
                } else if (response.code() == 503) {
                    AppUtils.showDefaultMessage(context);
                } else {
                    AppUtils.showMessageRes(context, R.string.request_failed);
                }
            }
        });
    }

    private void submitLottery() {
        UserInfoResponse userInfoResponse = new UserInfoResponse();
        form.deviceUuid = user.getUuid();
        form.prizesId = lotteryCode;
        userInfoResponse.userInfo = form;
        ApiClient.getApi().registerLotteryPrize(userInfoResponse).enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                AppUtils.showMessageRes(context, R.string.request_failed);
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful() && response.body() != null && response.body().equals("true")) {
                    // Request code 100 ties this dialog to onClose, which starts a review prompt
                    // once the user dismisses it; navigation to the Update form is requested right
                    // after the dialog is shown.
                    new MessageDialog.MessageDialogBuilder(context).setMessageRes(R.string.registration_completed)
                            .setPositiveRes(R.string.dialog_ok)
                            .setRequestCode(100).setCloseCallback(RegistrationViewModel2.this).show();
                    RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(registrationType, RegistrationFormFragment.FormType.Update, form, mode, lotteryCode);
                    navigator.navigateTo(fragment);
                } else if (response.code() == 503) {
                    AppUtils.showDefaultMessage(context);
                } else {
                    AppUtils.showMessageRes(context, R.string.request_failed);
                }
            }
        });
    }

    /**
     * Builds a separate ExchangeRequest instead of sending the form, and form.email changes only
     * after the server echoes the new address back.
     */
    private void submitGift() {
        ExchangeRequest exchangeRequest = new ExchangeRequest();
        exchangeRequest.deviceUuid = user.getUuid();
        exchangeRequest.couponExchangeId = giftCode;
        exchangeRequest.email = verificationCode;
        ApiClient.getApi().updateExchangeEmail(exchangeRequest).enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                AppUtils.showMessageRes(context, R.string.request_failed);
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                Timber.d("response %s",response.body());
                // The server echoes the accepted address on success
                if (response.isSuccessful() && response.body() != null && response.body().equals(exchangeRequest.email)) {
                    AppUtils.showMessageRes(context, R.string.email_updated);
                    form.email = verificationCode;
                    RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(registrationType, RegistrationFormFragment.FormType.Update, form, mode, giftCode);
                    navigator.navigateTo(fragment);
                } else if (response.code() == 503) {
                    AppUtils.showDefaultMessage(context);
                } else {
                    AppUtils.showMessageRes(context, R.string.request_failed);
                }
            }
        });
    }

    /**
     * Sends both lotteryCode and campaignCode, one of them "", and picks the campaign endpoint
     * whenever campaignCode is non-empty; both endpoints report through responseCallback.
     */
    private void sendVerificationCode() {
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.email.deviceUuid = user.getUuid();
        emailRequest.email.prizesId = lotteryCode;
        emailRequest.email.campaignPrizeId = campaignCode;
        emailRequest.email.email = verificationCode;
        if (!campaignCode.equals("")) {
            ApiClient.getApi().updateCampaignEmail(emailRequest).enqueue(responseCallback);
        } else {
            ApiClient.getApi().updateLotteryEmail(emailRequest).enqueue(responseCallback);
        }
    }

    /**
     * Validates like onSubmitClicked but shows no dialog and makes no network call; it hands the
     * form to the Navigator instead.
     */
    public void save() {
        context.playTapSound();
        if (isValid()) {
            navigator.save(form);
        } else {
            AppUtils.showMessageRes(context, R.string.input_invalid);
        }
    }

    /**
     * The bindable getters below map view properties onto differently named form fields:
     * referralCode reads address, idNumber reads age, phone reads comment, birthday reads
     * firstName, address reads lastName and taxId reads phone.
     */
    @Bindable
    public String getReferralCode() {
        return form.address;
    }

    @Bindable
    public String getIdNumber() {
        return form.age;
    }

    @Bindable
    public String getPhone() {
        return form.comment;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getCodeError() {
        return codeError;
    }

    public String getIdNumberError() {
        return idNumberError;
    }

    public String getPhoneError() {
        return phoneError;
    }

    public String getEmailError() {
        return emailError;
    }

    public String getBirthdayError() {
        return birthdayError;
    }

    public String getAddressError() {
        return addressError;
    }

    public String getNameError() {
        return nameError;
    }

    public String getTaxIdError() {
        return taxIdError;
    }

    public String getPostalCodeError() {
        return postalCodeError;
    }

    @Bindable
    public String getBirthday() {
        return form.firstName;
    }

    @Bindable
    public String getAddress() {
        return form.lastName;
    }

    @Bindable
    public String getTaxId() {
        return form.phone;
    }

    @Bindable
    public String getPostalCode() {
        return form.postcode;
    }

    @Bindable
    public String getSelectedOption() {
        return form.prefecture;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public String[] getOptions() {
        return options;
    }

    @Bindable
    public String getTitle() {
        return form.sex;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    /**
     * Nothing is sent until the user confirms: OK dispatches to the per-type submit through
     * onConfirmSave, while Cancel only plays the tap sound.
     */
    public void onSubmitClicked() {
        context.playTapSound();
        if (isValid()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.confirm_registration));
            builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> onCancelSave(dialog, which));
            builder.setPositiveButton(R.string.dialog_ok, (dialog, which) -> onConfirmSave(dialog, which));
            builder.show();
        } else {
            AppUtils.showMessageRes(context, R.string.input_invalid);
        }
    }

    @Bindable
    public String getEmail() {
        return form.email;
    }

    @Bindable
    public String getName() {
        return form.name;
    }

    public void openAppSettings() {
        context.playTapSound();
        AppUtils.openMarket(context, context.getPackageName());
    }

    /**
     * Each text setter keeps the same order: store the value in the form, notify the value
     * property, recompute the error, then notify the error property. Null and "" both count as
     * missing, and valid input sets the error to "" rather than null.
     */
    public void setReferralCode(String referralCode) {
        form.address = referralCode;
        notifyPropertyChanged(BR.referralCode);
        if (TextUtils.isEmpty(form.address)) {
            codeError = context.getString(R.string.error_address_empty);
        } else {
            codeError = "";
        }
        notifyPropertyChanged(BR.codeError);
    }

    /**
     * Example: "12a" gives the not-digits error, "" or null gives the empty error, and "34" clears
     * it.
     */
    public void setIdNumber(String idNumber) {
        form.age = idNumber;
        notifyPropertyChanged(BR.idNumber);
        if (TextUtils.isEmpty(form.age)) {
            idNumberError = context.getString(R.string.error_age_empty);
        } else if (!TextUtils.isDigitsOnly(form.age)) {
            idNumberError = context.getString(R.string.error_age_not_digits);
        } else {
            idNumberError = "";
        }
        notifyPropertyChanged(BR.idNumberError);
    }

    public void setPhone(String phone) {
        form.comment = phone;
        notifyPropertyChanged(BR.phone);
        if (TextUtils.isEmpty(form.comment)) {
            phoneError = context.getString(R.string.error_comment_empty);
        } else {
            phoneError = "";
        }
        notifyPropertyChanged(BR.phoneError);
    }

    /**
     * The rules run in order (empty, format, accepted), so only the first failing rule's message
     * is shown.
     */
    public void setEmail(String email) {
        form.email = email;
        notifyPropertyChanged(BR.email);
        if (TextUtils.isEmpty(form.email)) {
            emailError = context.getString(R.string.error_email_empty);
        } else if (!Validator.isValidEmail(form.email)) {
            emailError = context.getString(R.string.error_email_invalid);
        } else if (!Validator.isAcceptedEmail(form.email)) {
            emailError = context.getString(R.string.error_email_not_accepted);
        } else {
            emailError = "";
        }
        notifyPropertyChanged(BR.emailError);
    }

    /**
     * Only request code 100, the lottery success dialog, leads to a review. With custom review on,
     * in-app enabled uses InAppReviewPrompt and otherwise ReviewPrompt's registration dialog; with
     * it off, ReviewPromptFactory chooses the prompt.
     */
    @Override
    public void onClose(int requestCode, Bundle data) {
        if (requestCode == 100) {
            if (context.getResources().getBoolean(R.bool.review_custom_enabled)) {
                if (context.getResources().getBoolean(R.bool.review_in_app_enabled)) {
                    new InAppReviewPrompt(context).requestReview(context);
                } else {
                    ReviewPrompt.showRegistrationDialog(context);
                }
            } else {
                ReviewPromptFactory.create(context).requestReview(context);
            }
        }
    }

    /**
     * Applies the same three email rules as setEmail but leaves form.email untouched; the form
     * only gets this address after the server accepts it.
     */
    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        notifyPropertyChanged(BR.verificationCode);
        if (TextUtils.isEmpty(this.verificationCode)) {
            emailError = context.getString(R.string.error_email_empty);
        } else if (!Validator.isValidEmail(this.verificationCode)) {
            emailError = context.getString(R.string.error_email_invalid);
        } else if (!Validator.isAcceptedEmail(this.verificationCode)) {
            emailError = context.getString(R.string.error_email_not_accepted);
        } else {
            emailError = "";
        }
        notifyPropertyChanged(BR.emailError);
    }

    public void setBirthday(String birthday) {
        form.firstName = birthday;
        notifyPropertyChanged(BR.birthday);
        if (TextUtils.isEmpty(form.firstName)) {
            birthdayError = context.getString(R.string.error_first_name_empty);
        } else {
            birthdayError = "";
        }
        notifyPropertyChanged(BR.birthdayError);
    }

    public void setAddress(String address) {
        form.lastName = address;
        notifyPropertyChanged(BR.address);
        if (TextUtils.isEmpty(form.lastName)) {
            addressError = context.getString(R.string.error_last_name_empty);
        } else {
            addressError = "";
        }
        notifyPropertyChanged(BR.addressError);
    }

    public void setName(String name) {
        form.name = name;
        notifyPropertyChanged(BR.name);
        if (TextUtils.isEmpty(form.name)) {
            nameError = context.getString(R.string.error_name_empty);
        } else {
            nameError = "";
        }
        notifyPropertyChanged(BR.nameError);
    }

    public void setTaxId(String taxId) {
        form.phone = taxId;
        notifyPropertyChanged(BR.taxId);
        if (TextUtils.isEmpty(form.phone)) {
            taxIdError = context.getString(R.string.error_phone_empty);
        } else if (!Validator.isValidPhone(form.phone)) {
            taxIdError = context.getString(R.string.error_phone_invalid);
        } else {
            taxIdError = "";
        }
        notifyPropertyChanged(BR.taxIdError);
    }

    public void setPostalCode(String code) {
        form.postcode = code;
        notifyPropertyChanged(BR.postalCode);
        if (TextUtils.isEmpty(form.postcode)) {
            postalCodeError = context.getString(R.string.error_postcode_empty);
        } else if (!Validator.isValidPostcode(form.postcode)) {
            postalCodeError = context.getString(R.string.error_postcode_invalid);
        } else {
            postalCodeError = "";
        }
        notifyPropertyChanged(BR.postalCodeError);
    }

    /**
     * There is no bounds check, so the index must lie within options, and unlike the text setters
     * this notifies no property.
     */
    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.form.prefecture = options[selectedIndex];
    }

    /**
     * Plays a tap sound, so it expects a user tap. currentTitle becomes defaultTitle only when
     * title equals the default sex string; any other value gives alternateTitle.
     */
    public void setTitle(String title) {
        context.playTapSound();
        form.sex = title;
        currentTitle = title.equals(context.getResources().getString(R.string.sex_default)) ? defaultTitle : alternateTitle;
    }

    public void onRetry() {
        context.playTapSound();
        navigator.refresh();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Re-runs setVerificationCode on the current value so that emailError matches it even if the
     * field was never edited; a null value gives the empty-address error.
     */
    public void onVerifyClicked() {
        context.playTapSound();
        setVerificationCode(verificationCode);
        if (TextUtils.isEmpty(emailError)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.confirm_email_update));
            builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> onCancelEmail(dialog, which));
            builder.setPositiveButton(R.string.dialog_ok, (dialog, which) -> onConfirmEmail(dialog, which));
            builder.show();
        } else {
            AppUtils.showMessageRes(context, R.string.input_invalid);
        }
    }

    /**
     * Implemented by the host screen: navigateTo receives the Update fragments after successful
     * calls, save receives the validated form, and refresh, finish and goNext back onRetry,
     * onCancel3 and onComplete.
     */
    interface Navigator {
        void refresh();

        void navigateTo(Fragment fragment);

        void save(PrizeEntryForm form);

        void finish();

        void goNext();
    }

    public void onCancel3() {
        context.playTapSound();
        navigator.finish();
    }

    public void onComplete() {
        context.playTapSound();
        navigator.goNext();
    }

}
