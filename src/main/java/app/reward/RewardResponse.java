package app.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /reward_applovin/complete and /complete_v2: the server's verdict on the reported
 * reward, only logged by the app.
 */
public class RewardResponse {

    @SerializedName("result")
    public String result;
}
