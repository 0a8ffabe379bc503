package app.account;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /account/exist/{userId}: the account registered for this device, if any, and the
 * user ids it holds in the sister apps. Every field defaults to "", so callers may compare without
 * a null check; "" means none (no email, no pending verification, not linked).
 */
public class AccountData {

    @SerializedName("user_id")
    public String userId = "";

    @SerializedName("error")
    public String error = "";

    @SerializedName("email")
    public String email = "";

    @SerializedName("expiration_datetime")
    public String expirationDatetime = "";

    @SerializedName("verify_code")
    public String verifyCode = "";

    @SerializedName("numpl_uuid")
    public String numplUuid = "";

    @SerializedName("logic_uuid")
    public String logicUuid = "";

    @SerializedName("cross_uuid")
    public String crossUuid = "";

    @SerializedName("link_uuid")
    public String linkUuid = "";

    @SerializedName("coloring_uuid")
    public String coloringUuid = "";

    @SerializedName("jigsaw_uuid")
    public String jigsawUuid = "";

    @SerializedName("slide_uuid")
    public String slideUuid = "";

    @SerializedName("solitaire_uuid")
    public String solitaireUuid = "";

    @Override
    public String toString() {
        return "AccountData{" +
                "userId='" + userId + '\'' +
                ", error='" + error + '\'' +
                ", email='" + email + '\'' +
                ", expirationDatetime='" + expirationDatetime + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                '}';
    }
}
