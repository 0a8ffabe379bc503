/*
 * Holds a rewarded-ad result that Gson binds from snake_case JSON keys; being Serializable, it can
 * also go through Java serialization.
 */
package app.reward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class RewardedAdResult implements Serializable {
    @SerializedName("reward_type")
    public String rewardType;
    /**
     * A key missing from the JSON leaves this and the other int fields at 0, because Gson keeps
     * the Java defaults.
     */
    @SerializedName("remaining_number")
    public int remainingNumber;
    @SerializedName("time_to_reset")
    public int timeToReset;
    @SerializedName("point")
    public int point;
    @SerializedName("hint")
    public int hint;

    @NotNull
    @Override
    public String toString() {
        // The printed label is RewardedAdReceive, and rewardType is wrapped in single quotes, so a
        // null type shows as 'null'.
        return "RewardedAdReceive{" +
                "rewardType='" + rewardType + '\'' +
                ", remainingNumber=" + remainingNumber +
                ", timeToReset=" + timeToReset +
                ", point=" + point +
                ", hint=" + hint +
                '}';
    }
}
