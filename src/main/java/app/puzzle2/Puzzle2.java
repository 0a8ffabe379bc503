/*
 * Gson model of one puzzle's schedule, play timings and completion count. Its blocks sit in an
 * ordered list that can come from JSON or be built up with addBlock.
 */
package app.puzzle2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Puzzle2 {

    // Nested Types

    public class Block {

        // Fields

        @SerializedName("block_id")
        public int blockId = 0;

        @SerializedName("status")
        public String status;

        // Initializers

        private Block(int blockId, String status) {
            // The constructor is private, so code outside Puzzle2 makes blocks through addBlock.
            // As an inner class, each block keeps a reference to the puzzle that created it.
            this.blockId = blockId;
            this.status = status;
        }
    }

    // Fields

    @SerializedName("puzzle_id")
    public int puzzleId = 0;

    @SerializedName("campaign_puzzle_id")
    public int campaignPuzzleId = 0;

    @SerializedName("promotion_puzzle_id")
    public int promotionPuzzleId = 0;

    @SerializedName("start_datetime")
    public String startDatetime;

    @SerializedName("end_datetime")
    public String endDatetime;

    @SerializedName("play_time")
    public int playTime;

    @SerializedName("first_play_time")
    public int firstPlayTime;

    @SerializedName("top_play_time")
    public int topPlayTime;

    @SerializedName("complete_count")
    public int completeCount;

    /**
     * Starts empty rather than null, so addBlock can append to a freshly built puzzle without a
     * check.
     */
    @SerializedName("blocks")
    public List<Block> blocks = new ArrayList<>();

    // Public Methods

    public void addBlock(int blockId, String status) {
        // Appends in call order and does no duplicate check, so calling twice with the same id
        // gives two blocks.
        Block block = new Block(blockId, status);
        blocks.add(block);
    }
}
