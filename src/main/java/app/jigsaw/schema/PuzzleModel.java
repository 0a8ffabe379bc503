/*
 * Abstract contract for one puzzle as a ListEntry. It holds no state or logic and declares only
 * abstract methods: accessors for the puzzle's text, image, dates, playtimes, status, counts and
 * block-grid sizes, plus the lifecycle calls start, reset, restart and complete. The only setters
 * are for sync status and playtime. Subclasses supply all behavior, including how a block id steps
 * forward or back and how an invalid status is detected and repaired.
 */
package app.jigsaw.schema;

import com.fenrevik.jigsaw.database.PuzzleBlock;

import listing.ListEntry;

import java.util.List;

public abstract class PuzzleModel implements ListEntry {


    public abstract void start();

    public abstract String getTitle();

    public abstract String getPiece();

    public abstract String getImage();

    public abstract String getLastOpenDate();

    public abstract int getFirstPlaytime();

    public abstract int getLastPlaytime();

    public abstract int getTopPlaytime();

    public abstract int getPuzzleId();

    public abstract List<PuzzleBlock> getChildren();

    /**
     * Several properties are declared both as an int and as a boolean (visible picture, difficult
     * puzzle, rotation). Nothing here ties the two forms together, so each implementation must
     * keep them consistent itself.
     */
    public abstract int getVisiblePicture();

    public abstract void reset();

    public abstract void restart();

    public abstract String getType();

    public abstract int getImageDownload();

    public abstract String getComment();

    public abstract void setSyncStatus(String syncStatus);

    public abstract boolean isVisiblePicture();

    public abstract String getDisplayNo();

    public abstract int getEnableRotation();

    public abstract String getUpdatedDate();

    public abstract boolean isCompleted();

    public abstract int getPoint();

    public abstract String getStatus();

    public abstract int getDifficultPuzzle();

    public abstract int getLevel();

    public abstract boolean isDifficultPuzzle();

    public abstract String getStartDate();

    public abstract String getEndDate();

    public abstract String getSyncStatus();

    public abstract int getCompleteCount();

    public abstract boolean checkAndFixInvalidStatus();

    public abstract int getPlaytime();

    public abstract void setPlaytime(int playtime);

    public abstract int getNextBlockId(int currentBlockId, boolean forward);

    public abstract int getBlockColSize();

    public abstract int getBlockRowSize();

    public abstract int getBlockRow();

    public abstract int getBlockCol();

    public abstract int getRow();

    public abstract int getCol();

    public abstract boolean complete();

    public abstract boolean enableRotation();
}
