package model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /share/complete/twitter.
 */
public class TwitterShareRequest {

    @SerializedName("device_uuid")
    public String uuid;
}
