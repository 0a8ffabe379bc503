package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of POST /sync/synchronize. Gson builds it through the no-arg constructor, so puzzles stays
 * an empty list when the key is missing (or dropped because it was not an array).
 */
public class SyncResponse {

    // Nested Types

    /**
     * One puzzle the server has stored; also the element of the campaign puzzle reply.
     */
    public static class SyncedPuzzle {
        @SerializedName("puzzle_id")
        public int puzzleId = 0;
    }

    // Fields

    @SerializedName("invite_code")
    public String inviteCode;

    /**
     * Free-form object; it is only stored as it came, under the affiliate_config pref.
     */
    @SerializedName("affiliate_config")
    public Object affiliateConfig;

    @SerializedName("point")
    public int point = 0;

    @SerializedName("puzzles")
    public List<SyncedPuzzle> puzzles = new ArrayList<>();
}
