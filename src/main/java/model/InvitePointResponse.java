package model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /invite/point/{userId}/{inviteCode}. code "0" means the points were granted; "1",
 * "2" and "3" name why the code was refused.
 */
public class InvitePointResponse {

    @SerializedName("code")
    public String code;

    @SerializedName("point")
    public int points = 0;
}
