package model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /share/complete/twitter: the points granted for the share, 0 when none.
 */
public class TwitterPostResponse {

    @SerializedName("point")
    public int points = 0;
}
