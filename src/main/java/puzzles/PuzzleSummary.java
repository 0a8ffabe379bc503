/*
 * Holds one campaign puzzle as an immutable list row. The constructor copies the columns into
 * final fields. It passes view type 2, the campaign puzzle id and the status decoded into a play
 * state to PuzzleItem, and it derives the icon set from the level.
 */
package puzzles;

import app.progress.FractionResolver;
import listitem.PuzzleItem;

/**
 * A campaign puzzle row of the main list (viewType 2), built from one campaign_puzzle row
 * (CampaignPuzzleSource.toCampaignPuzzle). Its puzzleId is the campaign puzzle id the puzzle
 * screen opens.
 */
public class PuzzleSummary extends PuzzleItem {

    public final int campaignPuzzleId;
    public final String campaignName;
    public final String puzzleType;
    public final int level;
    public final int playTime;
    public final String title;
    public final String comment;
    public final int blockCol;
    public final int blockRow;
    public final int col;
    public final int row;
    public final boolean rotation;
    public final boolean visiblePicture;
    public final boolean difficult;
    public final String image;
    public final boolean imageDownloaded;
    public final FractionResolver.Level iconSet;

    public PuzzleSummary(int campaignPuzzleId, String campaignName, String type, int level, String status,
                         int playTime, String title, String comment, int blockCol, int blockRow, int col,
                         int row, boolean rotation, boolean visiblePicture, boolean difficult, String image,
                         boolean imageDownloaded) {
        // A null status becomes an empty code before decoding, so fromCode never receives null.
        super(2, campaignPuzzleId, FractionResolver.PlayState.fromCode(status == null ? "" : status));
        this.campaignPuzzleId = campaignPuzzleId;
        // Only campaignName is replaced by an empty string when null. Title, comment, type and
        // image are kept as given and may be null.
        this.campaignName = campaignName != null ? campaignName : "";
        this.puzzleType = type;
        this.level = level;
        this.playTime = playTime;
        this.title = title;
        this.comment = comment;
        this.blockCol = blockCol;
        this.blockRow = blockRow;
        this.col = col;
        this.row = row;
        this.rotation = rotation;
        this.visiblePicture = visiblePicture;
        this.difficult = difficult;
        this.image = image;
        this.imageDownloaded = imageDownloaded;
        // The icon set is worked out once from level. Both fields are final, so the two never
        // drift apart.
        this.iconSet = FractionResolver.Level.fromValue(level);
    }
}
