/*
 * Gson-mapped prize record whose fields keep 0 or an empty string when the JSON omits them.
 */
package app.prize;

import com.google.gson.annotations.SerializedName;

public class PrizeRecord {
    @SerializedName("puzzle_id")
    public int puzzleId = 0;

    @SerializedName("campaign_puzzle_id")
    public int campaignPuzzleId = 0;

    @SerializedName("block_id")
    public int blockId = 0;

    @SerializedName("status")
    public String status = "";
}
