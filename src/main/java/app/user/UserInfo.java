package app.user;

import com.google.gson.annotations.SerializedName;

import user.UserAccount;

/**
 * The "userinfo" part of the progress bodies sent to the server: a snapshot of the account taken
 * when the body is built. The keys match the userinfo rows the server sends back on migration.
 */
public class UserInfo {

    // Fields

    @SerializedName("device_uuid")
    public String deviceUuid;

    @SerializedName("point")
    public int point;

    @SerializedName("hint")
    public int hint;

    @SerializedName("ticket")
    public int ticket;

    @SerializedName("lastlogin")
    public String lastLogin;

    @SerializedName("push_settings")
    public String pushSettings;

    @SerializedName("invite_code")
    public String inviteCode;

    @SerializedName("registration_id")
    public String registrationId;

    @SerializedName("email")
    public String email;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("app_version_code")
    public int appVersionCode;

    @SerializedName("device_version")
    public String deviceVersion;

    @SerializedName("device_model")
    public String deviceModel;

    // Initializer

    public UserInfo(UserAccount account) {
        this.deviceUuid = account.getUuid();
        this.point = account.getPoint();
        this.hint = account.getHint();
        this.ticket = account.getTicket();
        this.lastLogin = account.getLastLogin();
        this.pushSettings = account.getNotification();
        this.inviteCode = account.getInviteCode();
        this.registrationId = account.getRegistrationId();
        this.email = account.getEmail();
        this.appVersion = account.getAppVersion();
        this.appVersionCode = account.getAppVersionCode();
        this.deviceVersion = account.getDeviceVersion();
        this.deviceModel = account.getDeviceModel();
    }
}
