package app.imaging;

import android.content.Context;
import android.text.TextUtils;

import com.fenrevik.R;

import java.util.regex.Pattern;

/**
 * Checks form input. validate returns the message to show under a field, or "" when the value is
 * fine; the label names the field in that message.
 */
public class Validator {

    public enum FieldKind {
        Email, Password, TextNotEmpty
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern ACCEPTED_EMAIL =
            Pattern.compile("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
                    + "@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]+(-[0-9]+)*");
    private static final Pattern POSTCODE = Pattern.compile("[0-9]{3}-?[0-9]{4}");

    static final int PASSWORD_MIN_LENGTH = 6;
    static final int PASSWORD_MAX_LENGTH = 32;

    public static String validate(String value, String label, FieldKind kind, Context context) {
        if (TextUtils.isEmpty(value)) {
            return context.getString(R.string.validator_empty, label);
        }
        switch (kind) {
            case Email:
                if (!isValidEmail(value) || !isAcceptedEmail(value)) {
                    return context.getString(R.string.validator_email_invalid, label);
                }
                break;
            case Password:
                if (value.length() < PASSWORD_MIN_LENGTH || value.length() > PASSWORD_MAX_LENGTH) {
                    return context.getString(R.string.validator_password_length, label,
                            PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH);
                }
                if (!PASSWORD.matcher(value).matches()) {
                    return context.getString(R.string.validator_password_chars, label);
                }
                break;
            case TextNotEmpty:
                break;
        }
        return "";
    }

    /** An address of the form name@domain.tld. */
    public static boolean isValidEmail(String value) {
        return value != null && EMAIL.matcher(value).matches();
    }

    /** A well-formed plain ASCII address that mail servers take: no dot at either end of the name,
     * no two dots in a row, a top-level domain of letters. */
    public static boolean isAcceptedEmail(String value) {
        return value != null && ACCEPTED_EMAIL.matcher(value).matches();
    }

    /** Digits, optionally split by hyphens and led by '+', 10 to 15 digits in all. */
    public static boolean isValidPhone(String value) {
        if (value == null || !PHONE.matcher(value).matches()) {
            return false;
        }
        int digits = value.replaceAll("[^0-9]", "").length();
        return digits >= 10 && digits <= 15;
    }

    /** Seven digits, optionally written as 123-4567. */
    public static boolean isValidPostcode(String value) {
        return value != null && POSTCODE.matcher(value).matches();
    }
}
