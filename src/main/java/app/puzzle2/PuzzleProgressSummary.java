/*
 * Gson payload of user info taken from an account plus an initially empty puzzle list; it uses the
 * same keys as the progress report class.
 */
package app.puzzle2;

import com.google.gson.annotations.SerializedName;

import app.user.UserInfo;
import user.UserAccount;

import java.util.ArrayList;
import java.util.List;

public class PuzzleProgressSummary {

    // Fields

    @SerializedName("userinfo")
    public UserInfo userInfo;

    @SerializedName("puzzles")
    public List<Puzzle2> puzzles = new ArrayList<>();

    // Initializer

    public PuzzleProgressSummary(UserAccount account) {
        this.userInfo = new UserInfo(account);
    }
}
