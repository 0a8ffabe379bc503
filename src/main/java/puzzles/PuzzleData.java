package puzzles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.progress.FractionResolver;
import listitem.PuzzleItem;

/**
 * A catalogue puzzle row of the main list (viewType 1), built from one row of the puzzle table
 * (PuzzleDataSource.toPuzzleItem).
 */
public class PuzzleData extends PuzzleItem {

    public final int id;
    public final String puzzleType;
    public final int level;
    public final int playTime;
    /** The number shown on the row (display_no). */
    public final String rank;
    /** The puzzle's display number (display_no), the key the list scrolls to. */
    public final String tag;
    public final String title;
    /** The picture's name on the image server (the image column): the download names the file by it. */
    public final String name;
    public final String genreName;
    /** Shown once the puzzle is completed. */
    public final String subtitle;
    public final int blockCol;
    public final int blockRow;
    public final int col;
    public final int row;
    public final boolean flippable;
    /** The picture stays visible while playing (visible_picture). */
    public final boolean locked;
    public final boolean difficult;
    public final String image;
    public final boolean imageDownloaded;
    public final int genreId;
    public final int pieceCount;
    public final FractionResolver.Fraction pieceType;
    public final FractionResolver.Level pieceIconSet;
    public final boolean completed;
    /** Each block's status in block order ("1" = done); empty when no block was saved. */
    public final List<String> blockStatuses;

    public PuzzleData(int id, String type, int level, String status, int playTime, String displayNo,
                      String title, int blockCol, int blockRow, int col, int row, boolean rotation,
                      boolean visiblePicture, boolean difficult, String image, boolean imageDownloaded,
                      int genreId, String genreName, int blockCount, String blockStatuses) {
        super(1, id, FractionResolver.PlayState.fromCode(status == null ? "" : status));
        this.id = id;
        this.puzzleType = type;
        this.level = level;
        this.playTime = playTime;
        this.rank = displayNo;
        this.tag = displayNo;
        this.title = title;
        this.name = image != null ? image : "";
        this.genreName = genreName != null ? genreName : "";
        this.subtitle = title;
        this.blockCol = blockCol;
        this.blockRow = blockRow;
        this.col = col;
        this.row = row;
        this.flippable = rotation;
        this.locked = visiblePicture;
        this.difficult = difficult;
        this.image = image;
        this.imageDownloaded = imageDownloaded;
        this.genreId = genreId;
        this.pieceCount = blockCount;
        this.pieceType = FractionResolver.resolve(blockCol, blockRow);
        this.pieceIconSet = FractionResolver.Level.fromValue(level);
        this.completed = playState == FractionResolver.PlayState.COMPLETED;
        // Stored as "0","1",... (PuzzleBlockSource.getBlockStatuses); null or "" when no block was saved.
        this.blockStatuses = blockStatuses == null || blockStatuses.isEmpty()
                ? Collections.emptyList()
                : new ArrayList<>(Arrays.asList(blockStatuses.replace("\"", "").split(",")));
    }

    /** The status of block {@code index} ("1" = done); a block without a saved status is "0". */
    public String getFlag(int index) {
        return index < blockStatuses.size() ? blockStatuses.get(index) : "0";
    }
}
