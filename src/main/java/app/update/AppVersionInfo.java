package app.update;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for app version data. Each field maps to a snake_case JSON key and starts as an empty
 * string, which stays when the key is absent.
 */
public class AppVersionInfo {

    @SerializedName("app_version")
    public String appVersion = "";
    @SerializedName("app_version_to")
    public String appVersionTo = "";
    @SerializedName("information")
    public String information = "";
    @SerializedName("updated_content")
    public String updatedContent = "";
}
