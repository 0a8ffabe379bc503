/*
 * Holds the string list read from the JSON key "prizes"; the list starts empty.
 */
package app.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrizeList {
    @SerializedName("prizes")
    public final ArrayList<String> prizes = new ArrayList<>();
}
