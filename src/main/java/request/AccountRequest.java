package request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the /account/... calls. Only the fields a call needs are set; Gson leaves out the null
 * ones.
 */
public class AccountRequest {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("new_password")
    public String newPassword;
}
