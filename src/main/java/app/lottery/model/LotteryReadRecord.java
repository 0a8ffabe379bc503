package app.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the lottery results the user has opened, kept as JSON in the pref
 * "lottery_already_read". The set starts empty, so a record read from JSON without the key, or one
 * made by the constructor, never hands out null.
 */
public class LotteryReadRecord implements Serializable {
    @SerializedName("read_ids")
    private LinkedHashSet<String> readIds = new LinkedHashSet<>();

    public Set<String> getReadIds() {
        if (readIds == null) {
            readIds = new LinkedHashSet<>();
        }
        return readIds;
    }
}
