package app.puzzlelist;

import com.google.gson.annotations.SerializedName;

import com.fenrevik.jigsaw.database.CampaignPuzzle;
import com.fenrevik.jigsaw.database.Puzzle;

import app.promotion.PromotionPuzzle;
import app.update.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GET /main/data/...: the catalogue rows changed since the given timestamp, the state of
 * the user on the server and the running promotions. Rows are read as Puzzle, which the puzzle
 * sources cast each entry back to.
 */
public class PuzzleListResponse implements UpdateInfo {

    // Fields

    @SerializedName("puzzles")
    private List<Puzzle> puzzles = new ArrayList<>();

    /**
     * True when the server no longer knows this user (stored as the deleted_user pref).
     */
    @SerializedName("deleted_user")
    private boolean deletedUser = false;

    /**
     * Points earned through shares since the last request, added to the user on arrival.
     */
    @SerializedName("share_point")
    private int sharePoint = 0;

    @SerializedName("timestamp")
    private long timestamp = 0;

    /**
     * Stays null when the key is absent, which leaves the stored promotions as they are.
     */
    @SerializedName("promotion_puzzle")
    private List<PromotionPuzzle> promotionPuzzles;

    /**
     * The running campaigns' puzzles; null when the key is absent.
     */
    @SerializedName("campaign_puzzles")
    private List<CampaignPuzzle> campaignPuzzles;

    public List<CampaignPuzzle> getCampaignPuzzles() {
        return campaignPuzzles;
    }

    // UpdateInfo

    @Override
    public List<Puzzle> getTypes() {
        return puzzles;
    }

    @Override
    public boolean isEnabled() {
        return deletedUser;
    }

    @Override
    public int getCount() {
        return sharePoint;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public List<PromotionPuzzle> getNotices() {
        return promotionPuzzles;
    }
}
