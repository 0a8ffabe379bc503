package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of GET /share/count/{userId}: how often this user has already been rewarded for a share.
 * Serializable, so the share screen can keep it across recreation.
 */
public class ShareCountResponse implements Serializable {

    @SerializedName("twitter_count")
    public int twitterCount = 0;
}
