/*
 * Represents one jigsaw puzzle row of the puzzle table, mapped both to database columns and to
 * JSON keys, and holds the player's progress alongside the puzzle definition. Its blocks load
 * lazily from PuzzleBlockSource on the first getChildren call. Each block gets this puzzle as
 * parent so it can compute its grid offset and read shared settings. Play runs through start,
 * block completions and complete, while restart and reset switch between the replay status "3" and
 * the completed status "1". checkAndFixInvalidStatus reconciles the puzzle status with its blocks'
 * statuses, and the second constructor merges a freshly fetched definition with saved progress.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.Column;
import com.github.gfx.android.orma.annotation.Getter;
import com.github.gfx.android.orma.annotation.PrimaryKey;
import com.github.gfx.android.orma.annotation.Setter;
import com.github.gfx.android.orma.annotation.Table;
import com.google.gson.annotations.SerializedName;

import app.imaging.AppUtils;
import app.jigsaw.schema.PuzzleModel;
import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

@Table("puzzle")
public class Puzzle extends PuzzleModel implements Serializable {
    @SerializedName("puzzle_id")
    @PrimaryKey(auto = false)
    @Column(indexed = true, value = "puzzle_id")
    public final int puzzleId;
    @SerializedName("genre_id")
    @Column(defaultExpr = "0", indexed = true, value = "genre_id")
    public final int genreId;
    @SerializedName("genre_name")
    public String genreName = "";
    @SerializedName("genre_display_order")
    public int genreDisplayOrder = 0;
    @Column(indexed = true, value = "puzzle_type")
    @SerializedName("puzzle_type")
    public final String type;
    @SerializedName("enable_rotation")
    @Column(indexed = true, value = "enable_rotation")
    public final int enableRotation;
    @Column(indexed = true, value = "visible_picture")
    @SerializedName("visible_picture")
    public final int visiblePicture;
    @SerializedName("difficult_puzzle")
    @Column(indexed = true, value = "difficult_puzzle")
    public final int difficultPuzzle;
    @Column(indexed = true, value = "status")
    @SerializedName("status")
    public String status = "";
    @SerializedName("sync_status")
    @Column(indexed = true, value = "sync_status")
    @Nullable
    public String syncStatus = "3";

    @Column(indexed = true, value = "level")
    @SerializedName("level")
    public final int level;
    @SerializedName("display_no")
    @Column(indexed = true, value = "display_no")
    public final String displayNo;
    @SerializedName("point")
    @Column(defaultExpr = "0", value = "point")
    public final int point;
    @SerializedName("play_time")
    @Column("play_time")
    public int playtime;
    @SerializedName("last_play_time")
    @Column(defaultExpr = "0", value = "last_playtime")
    private int lastPlaytime;
    @SerializedName("first_play_time")
    @Column(defaultExpr = "0", value = "first_playtime")
    private int firstPlaytime;
    @SerializedName("top_play_time")
    @Column(defaultExpr = "0", value = "top_playtime")
    private int topPlaytime;
    @SerializedName("complete_count")
    @Column(defaultExpr = "0", value = "complete_count")
    private int completeCount;
    @SerializedName("start_datetime")
    @Column("start_datetime")
    private String startDate;
    @SerializedName("end_datetime")
    @Column("end_datetime")
    private String endDate;

    @SerializedName("last_open_datetime")
    @Column(indexed = true, value = "last_open_datetime")
    @Nullable
    private String lastOpenDate = null;
    @SerializedName("updated_datetime")
    @Column(indexed = true, value = "updated_datetime")
    @Nullable
    private String updatedDate = null;

    @SerializedName("title")
    @Column("title")
    public final String title;
    @SerializedName("comment")
    @Column("comment")
    public final String comment;
    @SerializedName("block_row")
    @Column("block_row")
    public final int blockRow;
    @SerializedName("block_col")
    @Column("block_col")
    public final int blockCol;
    @SerializedName("row_num")
    @Column("row_num")
    public final int row;
    @SerializedName("col_num")
    @Column("col_num")
    public final int col;
    @SerializedName("piece")
    @Column("piece")
    public final String piece;
    @SerializedName("image")
    @Column("image")
    public final String image;
    @SerializedName("image_download")
    @Column(defaultExpr = "0", indexed = true, value = "image_download")
    private int imageDownloadStatus = 0;

    public final boolean needClearData;

    /**
     * Cached block list, null until getChildren first loads it; the merging constructor leaves it
     * null, so a merged puzzle loads its blocks again by puzzleId.
     */
    private List<PuzzleBlock> mBlocks;

    @Setter
    public Puzzle(
            int puzzleId,
            String type,
            String status,
            int enableRotation,
            int visiblePicture,
            int difficultPuzzle,
            @Nullable String syncStatus,
            int level,
            String displayNo,
            int genreId,
            String piece,
            String image,
            int imageDownloadStatus,
            int point,
            String title,
            String comment,
            int blockRow,
            int blockCol,
            int row,
            int col,
            int lastPlaytime,
            int firstPlaytime,
            int topPlaytime,
            int completeCount,
            int playtime,
            String startDate,
            String endDate,
            @Nullable String lastOpenDate,
            @Nullable String updatedDate
    ) {
        this.puzzleId = puzzleId;
        this.type = type;
        this.enableRotation = enableRotation;
        this.visiblePicture = visiblePicture;
        this.difficultPuzzle = difficultPuzzle;
        this.status = status;
        this.level = level;
        this.displayNo = displayNo;
        this.point = point;
        this.lastPlaytime = 0;
        this.playtime = playtime;
        this.startDate = startDate;
        this.endDate = endDate;
        this.syncStatus = syncStatus;
        this.title = title;
        this.comment = comment;
        this.blockRow = blockRow;
        this.blockCol = blockCol;
        this.row = row;
        this.col = col;
        this.genreId = genreId;
        this.piece = piece;
        this.image = image;
        this.imageDownloadStatus = imageDownloadStatus;
        this.lastPlaytime = lastPlaytime;
        this.firstPlaytime = firstPlaytime;
        this.topPlaytime = topPlaytime;
        this.completeCount = completeCount;
        this.lastOpenDate = lastOpenDate;
        this.updatedDate = updatedDate;

        this.needClearData = false;
    }

    // 定義は newPuzzle から、進行状況は oldPuzzle から引き継ぐ
    public Puzzle(Puzzle oldPuzzle, Puzzle newPuzzle) {
        this.puzzleId = newPuzzle.puzzleId;
        this.displayNo = newPuzzle.displayNo;
        this.type = newPuzzle.type;
        this.enableRotation = newPuzzle.enableRotation;
        this.visiblePicture = newPuzzle.visiblePicture;
        this.difficultPuzzle = newPuzzle.difficultPuzzle;
        this.point = newPuzzle.point;
        this.level = newPuzzle.level;
        this.genreId = newPuzzle.genreId;
        this.piece = newPuzzle.piece;
        this.image = newPuzzle.image;
        this.title = newPuzzle.title;
        this.comment = newPuzzle.comment;
        this.blockRow = newPuzzle.blockRow;
        this.blockCol = newPuzzle.blockCol;
        this.row = newPuzzle.row;
        this.col = newPuzzle.col;
        this.lastPlaytime = oldPuzzle.lastPlaytime;
        this.playtime = oldPuzzle.playtime;
        this.startDate = oldPuzzle.startDate;
        this.endDate = oldPuzzle.endDate;
        this.status = oldPuzzle.status;
        this.syncStatus = oldPuzzle.syncStatus;
        this.firstPlaytime = oldPuzzle.firstPlaytime;
        this.topPlaytime = oldPuzzle.topPlaytime;
        this.completeCount = oldPuzzle.completeCount;
        this.lastOpenDate = oldPuzzle.lastOpenDate;
        this.updatedDate = oldPuzzle.updatedDate;
        // An unchanged image keeps the old download status. A changed image stays at 0 when the
        // old status was 0 and otherwise becomes 3, so an old status of 2 with a new image gives
        // 3.
        if (oldPuzzle.image.equals(newPuzzle.image)) {
            this.imageDownloadStatus = oldPuzzle.imageDownloadStatus;
        } else if (oldPuzzle.imageDownloadStatus == 0) {
            this.imageDownloadStatus = 0;
        } else {
            this.imageDownloadStatus = 3;
        }
        // True when any field that shapes the pieces differs: type, piece, image, row, col,
        // blockRow or blockCol.
        // Changes to title, point or level alone keep the saved block data.
        this.needClearData = !(
            newPuzzle.type.equals(oldPuzzle.type) &&
            newPuzzle.piece.equals(oldPuzzle.piece) &&
            newPuzzle.image.equals(oldPuzzle.image) &&
            newPuzzle.row == oldPuzzle.row &&
            newPuzzle.col == oldPuzzle.col &&
            newPuzzle.blockRow == oldPuzzle.blockRow &&
            newPuzzle.blockCol == oldPuzzle.blockCol
        );
    }

    @Override
    @Getter("image_download")
    public int getImageDownload() {
        return imageDownloadStatus;
    }

    @Override
    @Getter("last_playtime")
    public int getLastPlaytime() {
        return lastPlaytime;
    }

    @Override
    @Getter("first_playtime")
    public int getFirstPlaytime() {
        return firstPlaytime;
    }

    @Override
    @Getter("top_playtime")
    public int getTopPlaytime() {
        return topPlaytime;
    }

    @Override
    @Getter("complete_count")
    public int getCompleteCount() {
        return completeCount;
    }

    @Override
    @Getter("start_datetime")
    public String getStartDate() {
        return startDate;
    }

    @Override
    @Getter("end_datetime")
    public String getEndDate() {
        return endDate;
    }

    @Override
    @Getter("last_open_datetime")
    @Nullable
    public String getLastOpenDate() {
        return lastOpenDate;
    }

    @Override
    @Getter("updated_datetime")
    @Nullable
    public String getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public String getDisplayNo() {
        return displayNo;
    }

    @Override
    public int getBlockRowSize() {
        // Integer division: row 12 with blockRow 3 gives 4 rows per block, and row 13 would also
        // give 4; a blockRow of 0 throws ArithmeticException.
        return row / blockRow;
    }

    @Override
    public int getBlockColSize() {
        // Same integer division for columns: col 12 with blockCol 4 gives 3.
        return col / blockCol;
    }

    @Override
    public boolean enableRotation() {
        // Only exactly 1 counts as true; 0, 2 or any other stored value reads as false.
        return enableRotation == 1;
    }

    @Override
    public boolean isVisiblePicture() {
        return visiblePicture == 1;
    }

    @Override
    public boolean isDifficultPuzzle() {
        return difficultPuzzle == 1;
    }

    @Override
    public void setSyncStatus(@Nullable String status) {
        syncStatus = status;
    }

    @Override
    @Nullable
    public String getSyncStatus() {
        return syncStatus;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getPiece() {
        return piece;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getPuzzleId() {
        return puzzleId;
    }

    @Override
    public int getPlaytime() {
        return playtime;
    }

    @Override
    public void setPlaytime(int time) {
        playtime = time;
    }

    @Override
    public int getPoint() {
        return point;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getEnableRotation() {
        return enableRotation;
    }

    @Override
    public int getVisiblePicture() {
        return visiblePicture;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public int getBlockRow() {
        return blockRow;
    }

    @Override
    public int getBlockCol() {
        return blockCol;
    }

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public int getCol() {
        return col;
    }

    @Override
    public int getDifficultPuzzle() {
        return difficultPuzzle;
    }

    public int getGenreId() {
        return genreId;
    }

    /**
     * Picks the next incomplete block. The ids of blocks that are not completed are collected in
     * getChildren order, and 0 is returned when none are left. With random, one id is picked at
     * random after a shuffle. Otherwise it returns the first collected id greater than blockId,
     * wrapping to the first collected id. For incomplete ids [2, 5, 7], blockId 5 gives 7 and
     * blockId 7 gives 2. Because the scan follows list order, this is the smallest greater id only
     * when the list is sorted by blockId.
     */
    @Override
    public int getNextBlockId(int blockId, boolean random) {
        List<Integer> ids = new ArrayList<Integer>();
        for (PuzzleBlock block : getChildren()) {
            if (block.isCompleted()) continue;
            ids.add(block.blockId);
        }
        if (ids.size() == 0) return 0;
        if (random) {
            Collections.shuffle(ids);
            return ids.get(0);
        }
        for (int id : ids) {
            if (blockId < id) {
                return id;
            }
        }
        return ids.get(0);
    }

    @Override
    public List<PuzzleBlock> getChildren() {
        if (mBlocks == null) {
            // The empty list must exist before initChild runs, because its placeholder branch adds
            // to it.
            mBlocks = new ArrayList<>();
            initChild();
        }
        return mBlocks;
    }

    /**
     * Uses the stored blocks for this puzzleId when any exist. Otherwise it builds blockCol *
     * blockRow placeholder blocks with blockId 0 to count-1, status "" and zero layout, so a 3 by
     * 2 grid gives ids 0 to 5. When blockCol or blockRow is 0, the list stays empty.
     */
    private void initChild() {
        List<PuzzleBlock> blocks = PuzzleBlockSource.getInstance().getBlocks(puzzleId);
        if (blocks.size() > 0) {
            mBlocks = blocks;
        } else {
            int count = blockCol * blockRow;
            for (int i = 0; i < count; i++) {
                PuzzleBlock block = new PuzzleBlock(0, i, puzzleId, 0, "", "", "", 0, 0, 0, 0, 0, null);
                mBlocks.add(block);
            }
        }
        // Every block, loaded or new, gets this puzzle as parent, which also computes its start
        // row and column, so the grid fields must already be set.
        for (PuzzleBlock block : mBlocks) {
            block.setParent(this);
        }
    }

    /**
     * Reconciles the puzzle status with its blocks and returns true when it changed the status.
     * The replay check runs first and wins: if it sets "3", the completed check is skipped.
     */
    @Override
    public boolean checkAndFixInvalidStatus() {
        if (checkAndFixInvalidReplayingStatus()) {
            return true;
        }
        return checkAndFixInvalidCompletedStatus();
    }

    private boolean checkAndFixInvalidReplayingStatus() {
        if (status.equals("3")) {
            return false;
        }

        // A single block in status "3" is enough to move the puzzle to "3".
        int total = countReplayingPuzzleBlockCount(getChildren());
        if (total != 0) {
            status = "3";
            return true;
        }

        return false;
    }

    /**
     * The count comes from an Observable that is filtered, collected to a list and read with
     * blockingGet, so it runs synchronously on the calling thread.
     */
    private int countReplayingPuzzleBlockCount(List<PuzzleBlock> blocks) {
        return Observable.fromIterable(blocks).
                filter(block -> block.getStatus().equals("3")).
                toList().
                blockingGet().
                size();
    }

    private boolean checkAndFixInvalidCompletedStatus() {
        if (status.equals("1")) {
            return false;
        }

        int total = countCompletedPuzzleBlockCount(getChildren());
        // Every block must have status "1". With an empty block list both counts are 0, so the
        // puzzle is set to "1".
        if (total == getChildren().size()) {
            status = "1";
            return true;
        }

        return false;
    }

    private int countCompletedPuzzleBlockCount(List<PuzzleBlock> blocks) {
        return Observable.fromIterable(blocks).
                filter(block -> block.getStatus().equals("1")).
                toList().
                blockingGet().
                size();
    }

    /**
     * Only a puzzle with empty status is initialised: it moves to "0" and gets a start date. Block
     * scales are then reset both in the source and on the in-memory children so the two agree. Any
     * other status leaves progress untouched, but the last-open date is refreshed on every call.
     */
    @Override
    public void start() {
        switch (status) {
            case "":
                status = "0";
                startDate = AppUtils.formatDate(Calendar.getInstance().getTime());
                PuzzleBlockSource.getInstance().resetBlockScales(puzzleId);
                for (PuzzleBlock block : getChildren()) {
                    block.resetScale();
                }
                break;
        }
        lastOpenDate = AppUtils.formatDate(Calendar.getInstance().getTime());
    }

    /**
     * Finishes the puzzle only when every block is completed; otherwise it returns false and
     * changes nothing. It returns true only when this run beats the stored best time.
     */
    @Override
    public boolean complete() {
        boolean updatedTime = false;
        int completedCount = 0;
        for (PuzzleBlock block : getChildren()) {
            if (block.isCompleted()) {
                completedCount++;
            }
        }
        if (completedCount < getChildren().size()) {
            return updatedTime;
        }

        completeCount++;
        status = "1";
        syncStatus = "1";

        // lastPlaytime keeps this run's raw time before playtime may be overwritten below.
        lastPlaytime = playtime;
        Timber.d("completeCount:%d playtime:%d", completeCount, playtime);
        // On the first completion the first and best times both equal this run, so the check below
        // finds no improvement and returns false. endDate is set only here.
        if (completeCount == 1) {
            firstPlaytime = playtime;
            topPlaytime = playtime;
            endDate = AppUtils.formatDate(Calendar.getInstance().getTime());
        }
        // For example, with best 120, a run of 90 makes the best 90 and returns true. A run of 150
        // keeps the best at 120 and rewrites playtime to 120, so playtime always ends as the best
        // time.
        if (topPlaytime > playtime) {
            topPlaytime = playtime;
            updatedTime = true;
        } else {
            playtime = topPlaytime;
        }
        return updatedTime;
    }

    /**
     * Enters replay: status "3" and the timer back to 0, and each block moves to "3" with its
     * layout data cleared.
     */
    @Override
    public void restart() {
        status = "3";
        playtime = 0;
        for (PuzzleBlock block : getChildren()) {
            block.restart();
        }
    }

    /**
     * Acts only when status is "3": status returns to "1", playtime to the best time, and each
     * block to "1" with its layout cleared. Any other status makes this a no-op.
     */
    @Override
    public void reset() {
        if (status.equals("3")) {
            status = "1";
            playtime = topPlaytime;
            for (PuzzleBlock block : getChildren()) {
                block.reset();
            }
        }
    }

    /**
     * Reads completion from the puzzle status alone, not from the blocks; checkAndFixInvalidStatus
     * brings the two back in line.
     */
    @Override
    public boolean isCompleted() {
        return status.equals("1");
    }
}
