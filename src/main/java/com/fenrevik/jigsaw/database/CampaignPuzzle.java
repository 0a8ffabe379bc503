/*
 * Holds one campaign jigsaw puzzle: the layout and content read from the server (mapped by Gson
 * names and stored as an Orma table row), along with the player's progress for that puzzle. start,
 * restart, complete and reset move the status string between "" (never started), "0", "1"
 * (completed) and "3", and they update play times and dates along the way. The puzzle's blocks are
 * loaded only on first use through getChildren, and each block gets this puzzle as its parent;
 * getNextBlockId and the status fixers read the blocks through that list. The two-argument
 * constructor joins fresh server data with a stored record and sets needClearData when the layout
 * has changed.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.Nullable;

import app.imaging.AppUtils;
import app.jigsaw.schema.PuzzleModel;

import com.github.gfx.android.orma.annotation.Column;
import com.github.gfx.android.orma.annotation.Getter;
import com.github.gfx.android.orma.annotation.PrimaryKey;
import com.github.gfx.android.orma.annotation.Setter;
import com.github.gfx.android.orma.annotation.Table;
import com.google.gson.annotations.SerializedName;

import com.fenrevik.jigsaw.database.source.PuzzleBlockSource;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * パズルコンテンツデータ.
 *
 * 1:N
 * PuzzleBlock[]
 */
@Table("campaign_puzzle")
public class CampaignPuzzle extends PuzzleModel implements Serializable {

    /**
     * The id is supplied by the data, not generated, and it is also the key initChild uses to look
     * up this puzzle's stored blocks.
     */
    @SerializedName("campaign_puzzle_id")
    @Column(value = "campaign_puzzle_id", indexed = true)
    @PrimaryKey(auto = false)
    private final int campaignPuzzleId;

    @SerializedName("campaign_prize_id")
    @Column(value = "campaign_prize_id", indexed = true)
    private final int campaignPrizeId;

    @SerializedName("campaign_name")
    @Column(value = "campaign_name", indexed = true)
    private final String campaignName;

    @SerializedName("list_title")
    @Column(value = "list_title", indexed = true)
    private final String listTitle;

    @SerializedName("list_comment")
    @Column(value = "list_comment", indexed = true)
    private final String listComment;

    @SerializedName("list_image")
    @Column(value = "list_image", indexed = true)
    private final String listImage;

    /**
     * Compared with equals in the merge constructor, so a null type on the current puzzle would
     * throw there.
     */
    @SerializedName("puzzle_type")
    @Column(value = "puzzle_type", indexed = true)
    private final String type;

    /**
     * This and the next two int flags count as enabled only when they are exactly 1; any other
     * value reads as false in the boolean accessors.
     */
    @SerializedName("enable_rotation")
    @Column(value = "enable_rotation", indexed = true)
    public final int enableRotation;

    @SerializedName("visible_picture")
    @Column(value = "visible_picture", indexed = true)
    public final int visiblePicture;

    @SerializedName("difficult_puzzle")
    @Column(value = "difficult_puzzle", indexed = true)
    public final int difficultPuzzle;

    /**
     * Starts as "". start turns "" into "0", complete and reset set "1", and restart sets "3".
     * checkAndFixInvalidStatus can also rewrite it to "1" or "3" based on block statuses.
     */
    @SerializedName("status")
    @Column(value = "status", indexed = true)
    private String status = "";

    @SerializedName("level")
    @Column(value = "level", indexed = true)
    private final int level;

    @SerializedName("point")
    @Column(value = "point", defaultExpr = "0")
    private final int point;

    /**
     * Elapsed play time for the current attempt. complete may overwrite it with topPlaytime when
     * the run is not a new best.
     */
    @SerializedName("play_time")
    @Column(value = "play_time")
    private int playtime = 0;

    @SerializedName("start_datetime")
    @Column(value = "start_datetime")
    private String startDate = "";

    @SerializedName("end_datetime")
    @Column(value = "end_datetime")
    private String endDate = "";

    /**
     * Defaults to "3" and becomes "1" on every complete. It is nullable, so callers of
     * getSyncStatus must handle null.
     */
    @SerializedName("sync_status")
    @Column(value = "sync_status", indexed = true)
    @Nullable
    private String syncStatus = "3";

    @SerializedName("title")
    @Column(value = "title")
    private final String title;

    @SerializedName("comment")
    @Column(value = "comment")
    private final String comment;

    /**
     * blockRow × blockCol is the number of placeholder blocks initChild creates. These two values
     * also divide row and col in getBlockRowSize and getBlockColSize, so a zero here makes those
     * methods throw ArithmeticException.
     */
    @SerializedName("block_row")
    @Column(value = "block_row")
    public final int blockRow;

    @SerializedName("block_col")
    @Column(value = "block_col")
    public final int blockCol;

    /**
     * row and col are the overall puzzle size; they are split into blocks by integer division.
     */
    @SerializedName("row_num")
    @Column(value = "row_num")
    private final int row;

    @SerializedName("col_num")
    @Column(value = "col_num")
    private final int col;

    @SerializedName("image")
    @Column(value = "image")
    private final String image;

    /**
     * Download state of the image. The merge constructor sets it to 0 instead of taking it from
     * either input.
     */
    @SerializedName("image_download")
    @Column(value = "image_download", indexed = true, defaultExpr = "0")
    private int imageDownloadStatus = 0;

    @SerializedName("piece")
    @Column(value = "piece")
    private final String piece;

    /**
     * lastPlaytime keeps the raw time of the latest completion, even when complete later resets
     * playtime to the best time.
     */
    @SerializedName("last_play_time")
    @Column(value = "last_playtime", defaultExpr = "0")
    private int lastPlaytime = 0;

    @SerializedName("first_play_time")
    @Column(value = "first_playtime", defaultExpr = "0")
    private int firstPlaytime = 0;

    @SerializedName("top_play_time")
    @Column(value = "top_playtime", defaultExpr = "0")
    private int topPlaytime = 0;

    @SerializedName("complete_count")
    @Column(value = "complete_count", defaultExpr = "0")
    private int completeCount = 0;

    @SerializedName("last_open_datetime")
    @Column(value = "last_open_datetime", indexed = true)
    @Nullable
    private String lastOpenDate;

    @SerializedName("updated_datetime")
    @Column(value = "updated_datetime", indexed = true)
    @Nullable
    private String updatedDate;

    /**
     * Not a column. It stays null until getChildren fills it, so read it only through getChildren.
     */
    private List<PuzzleBlock> mBlocks;

    /**
     * True only when set by the merge constructor after a layout change; the full-field
     * constructor always sets it to false.
     */
    public final boolean needClearData;

    /**
     * Content and layout fields are taken from currentCampaignPuzzle, while progress fields are
     * taken from recordCampaignPuzzle. This lets new server data replace the content without
     * losing the player's history.
     */
    public CampaignPuzzle(CampaignPuzzle recordCampaignPuzzle, CampaignPuzzle currentCampaignPuzzle) {
        // 今回のパズルデータセット
        campaignPuzzleId = currentCampaignPuzzle.campaignPuzzleId;
        campaignPrizeId = currentCampaignPuzzle.campaignPrizeId;
        campaignName = currentCampaignPuzzle.campaignName;
        listTitle = currentCampaignPuzzle.listTitle;
        listComment = currentCampaignPuzzle.listComment;
        listImage = currentCampaignPuzzle.listImage;
        type = currentCampaignPuzzle.type;
        enableRotation = currentCampaignPuzzle.enableRotation;
        visiblePicture = currentCampaignPuzzle.visiblePicture;
        difficultPuzzle = currentCampaignPuzzle.difficultPuzzle;
        point = currentCampaignPuzzle.point;
        level = currentCampaignPuzzle.level;
        piece = currentCampaignPuzzle.piece;
        image = currentCampaignPuzzle.image;
        title = currentCampaignPuzzle.title;
        comment = currentCampaignPuzzle.comment;
        blockRow = currentCampaignPuzzle.blockRow;
        blockCol = currentCampaignPuzzle.blockCol;
        row = currentCampaignPuzzle.row;
        col = currentCampaignPuzzle.col;

        // 前回のパズルデータセット
        lastPlaytime = recordCampaignPuzzle.lastPlaytime;
        playtime = recordCampaignPuzzle.playtime;
        startDate = recordCampaignPuzzle.startDate;
        endDate = recordCampaignPuzzle.endDate;
        status = recordCampaignPuzzle.status;
        syncStatus = recordCampaignPuzzle.syncStatus;
        firstPlaytime = recordCampaignPuzzle.firstPlaytime;
        topPlaytime = recordCampaignPuzzle.topPlaytime;
        completeCount = recordCampaignPuzzle.completeCount;
        lastOpenDate = recordCampaignPuzzle.lastOpenDate;
        updatedDate = recordCampaignPuzzle.updatedDate;

        // Neither input's download status is kept, so the merged puzzle's image download state
        // restarts at 0.
        imageDownloadStatus = 0;

        // Play data is copied from the stored record, so a change in type, piece, image, row, col,
        // blockRow or blockCol marks the saved progress as no longer matching the new layout. A null
        // type, piece or image on the current puzzle throws here.
        needClearData = !currentCampaignPuzzle.type.equals(recordCampaignPuzzle.type) ||
                !currentCampaignPuzzle.piece.equals(recordCampaignPuzzle.piece) ||
                !currentCampaignPuzzle.image.equals(recordCampaignPuzzle.image) ||
                currentCampaignPuzzle.row != recordCampaignPuzzle.row ||
                currentCampaignPuzzle.col != recordCampaignPuzzle.col ||
                currentCampaignPuzzle.blockRow != recordCampaignPuzzle.blockRow ||
                currentCampaignPuzzle.blockCol != recordCampaignPuzzle.blockCol;
    }

    /**
     * Constructor the ORM uses to build an instance from a table row. It receives every column;
     * needClearData is not a column and is always false here.
     */
    @Setter
    public CampaignPuzzle(int campaignPuzzleId, int campaignPrizeId, String campaignName, String listTitle,
                          String listComment, String listImage, String type, int enableRotation, int visiblePicture,
                          int difficultPuzzle, String status, @Nullable String syncStatus, int level, String piece,
                          String image, int imageDownloadStatus, int point, String title, String comment,
                          int blockRow, int blockCol, int row, int col, int lastPlaytime, int firstPlaytime,
                          int topPlaytime, int completeCount, int playtime, String startDate, String endDate,
                          @Nullable String lastOpenDate, @Nullable String updatedDate) {
        this.campaignPuzzleId = campaignPuzzleId;
        this.campaignPrizeId = campaignPrizeId;
        this.campaignName = campaignName;
        this.listTitle = listTitle;
        this.listComment = listComment;
        this.listImage = listImage;
        this.type = type;
        this.enableRotation = enableRotation;
        this.visiblePicture = visiblePicture;
        this.difficultPuzzle = difficultPuzzle;
        this.status = status;
        this.level = level;
        this.point = point;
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
        // A null image becomes "". Records built here can then be compared with image.equals in
        // the merge constructor without throwing.
        this.image = image != null ? image : "";
        this.imageDownloadStatus = imageDownloadStatus;
        this.piece = piece;
        this.lastPlaytime = lastPlaytime;
        this.firstPlaytime = firstPlaytime;
        this.topPlaytime = topPlaytime;
        this.completeCount = completeCount;
        this.lastOpenDate = lastOpenDate;
        this.updatedDate = updatedDate;
        needClearData = false;
    }

    @Override
    @Nullable
    @Getter("last_open_datetime")
    public String getLastOpenDate() {
        return lastOpenDate;
    }

    @Override
    @Getter("updated_datetime")
    @Nullable
    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * 最後に訪れた日時
     */
    @Override
    public void start() {
        // Only the "" case is handled. The first start sets status "0" and stamps startDate, later
        // starts leave both unchanged, and every call refreshes lastOpenDate.
        switch (status) {
            case "":
                status = "0";
                startDate = AppUtils.formatDate(Calendar.getInstance().getTime());
                break;
        }
        lastOpenDate = AppUtils.formatDate(Calendar.getInstance().getTime());
    }

    @Override
    public boolean isDifficultPuzzle() {
        return difficultPuzzle == 1;
    }

    @Override
    public boolean isVisiblePicture() {
        return visiblePicture == 1;
    }

    @Override
    public int getVisiblePicture() {
        return visiblePicture;
    }

    @Override
    public int getDifficultPuzzle() {
        return difficultPuzzle;
    }

    @Override
    public int getEnableRotation() {
        return enableRotation;
    }

    @Override
    public boolean enableRotation() {
        return enableRotation == 1;
    }

    @Override
    public boolean isCompleted() {
        return status.equals("1");
    }

    /**
     * Marks the puzzle completed again and puts back the best time as the displayed play time.
     */
    @Override
    public void reset() {
        status = "1";
        playtime = topPlaytime;
    }

    @Override
    public boolean complete() {
        // The counter goes up before the first-completion check. For example, going from 0 to 1
        // with playtime 120 sets topPlaytime and firstPlaytime to 120; then 120 > 120 is false, so
        // the method returns false. A first completion never reports a new best.
        completeCount++;

        status = "1";
        syncStatus = "1";

        // Captured before the else branch below can replace playtime with topPlaytime.
        lastPlaytime = playtime;
        Timber.d("completeCount:%d playtime:%d", completeCount, playtime);
        if (completeCount == 1) {
            topPlaytime = firstPlaytime = playtime;
            // endDate is stamped only on the first completion; later completions keep it.
            endDate = AppUtils.formatDate(Calendar.getInstance().getTime());
        }

        boolean isNewBestTime;
        // Only a strictly lower time counts as a new best. With topPlaytime 120, a run of 100 sets
        // the best to 100 and returns true. A run of 130 returns false and resets playtime to 120,
        // while lastPlaytime stays 130.
        if (topPlaytime > playtime) {
            topPlaytime = playtime;
            isNewBestTime = true;
        } else {
            playtime = topPlaytime;
            isNewBestTime = false;
        }

        return isNewBestTime;
    }

    /**
     * 途中でリスタート
     */
    @Override
    public void restart() {
        // Status "3" with play time cleared to 0, so timing starts over.
        status = "3";
        playtime = 0;
    }

    @Override
    public int getPuzzleId() {
        return campaignPuzzleId;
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
    public String getComment() {
        return comment;
    }

    @Override
    public String getDisplayNo() {
        return "";
    }

    /**
     * @return パズルのサイズ(行)
     */
    @Override
    public int getRow() {
        return row;
    }

    /**
     * @return パズルのサイズ(列)
     */
    @Override
    public int getCol() {
        return col;
    }

    /**
     * @return ブロックの数(行)
     */
    @Override
    public int getBlockRow() {
        return blockRow;
    }

    /**
     * @return ブロックの数(列)
     */
    @Override
    public int getBlockCol() {
        return blockCol;
    }

    @Override
    public List<PuzzleBlock> getChildren() {
        if (mBlocks == null) {
            mBlocks = new ArrayList<>();
            initChild();
        }
        return mBlocks;
    }

    @Override
    public int getBlockRowSize() {
        // Integer division: row 12 with blockRow 3 gives 4, and any remainder is dropped. Zero
        // blockRow throws.
        return row / blockRow;
    }

    @Override
    public int getBlockColSize() {
        return col / blockCol;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Nullable
    @Override
    public String getSyncStatus() {
        return syncStatus;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    @Getter("image_download")
    public int getImageDownload() {
        return imageDownloadStatus;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getListComment() {
        return listComment;
    }

    public String getListImage() {
        return listImage;
    }

    public int getCampaignPrizeId() {
        return campaignPrizeId;
    }

    public int getCampaignPuzzleId() {
        return campaignPuzzleId;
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
    @Getter("top_playtime")
    public int getTopPlaytime() {
        return topPlaytime;
    }

    @Override
    public int getPlaytime() {
        return playtime;
    }

    @Override
    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    @Override
    @Getter("complete_count")
    public int getCompleteCount() {
        return completeCount;
    }

    @Override
    public int getNextBlockId(int currentBlockId, boolean isShuffle) {
        // Incomplete block ids are gathered in the order getChildren returns them; the list is not
        // sorted.
        List<Integer> incompleteBlocks = new ArrayList<>();
        // Read through getChildren(), which loads the blocks on first use.
        for (PuzzleBlock block : getChildren()) {
            if (!block.isCompleted()) {
                incompleteBlocks.add(block.blockId);
            }
        }
        // When every block is completed, or there are no blocks, the method returns 0.
        if (incompleteBlocks.size() == 0) {
            return 0;
        }

        if (isShuffle) {
            // Shuffles only the local id list, not the children, so block order is unchanged.
            Collections.shuffle(incompleteBlocks);
            return incompleteBlocks.get(0);
        }

        // Returns the first incomplete id greater than the current one, and wraps around to the
        // first incomplete id if none is greater. With incomplete ids [1, 4, 6], current 4 gives 6
        // and current 6 gives 1.
        for (int blockId : incompleteBlocks) {
            if (currentBlockId < blockId) {
                return blockId;
            }
        }

        return incompleteBlocks.get(0);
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
    public String getPiece() {
        return piece;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setSyncStatus(@Nullable String syncStatus) {
        this.syncStatus = syncStatus;
    }

    private void initChild() {
        // getChildren has already set mBlocks to an empty list before this runs. Stored blocks, if
        // any, replace that list; otherwise it is filled with new blocks.
        List<PuzzleBlock> puzzleBlocks = PuzzleBlockSource.getInstance().getBlocksByStatus(campaignPuzzleId);
        if (puzzleBlocks.size() > 0) {
            mBlocks = puzzleBlocks;
        } else {
            // For example, blockRow 2 and blockCol 3 create six blocks with ids 0 to 5.
            int totalBlockSize = blockRow * blockCol;

            for (int blockId = 0; blockId < totalBlockSize; blockId++) {
                // Each placeholder carries only its blockId and this puzzle's id; every other
                // argument is zero, empty or null.
                PuzzleBlock puzzleBlock = new PuzzleBlock(0, blockId, 0, campaignPuzzleId, "", "", "", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null);
                mBlocks.add(puzzleBlock);
            }
        }
        // Runs in both branches, so stored blocks and new blocks alike refer back to this puzzle.
        for (PuzzleBlock puzzleBlock : mBlocks) {
            puzzleBlock.setParent(this);
        }
    }

    @Override
    public boolean checkAndFixInvalidStatus() {
        // The retry check runs first. If any block has status "3", the puzzle becomes "3" and the
        // completed check is skipped for this call.
        if (checkAndFixInvalidReplayingStatus()) {
            return true;
        }
        return checkAndFixInvalidCompletedStatus();
    }

    /**
     * 全ブロックが完了済みならパズルのステータスを完了に補正
     */
    private boolean checkAndFixInvalidCompletedStatus() {
        // Already completed, so nothing to fix.
        if (status.equals("1")) {
            return false;
        }

        // 完了済みブロック数
        int completeBlockCount = countCompletedPuzzleBlockCount(getChildren());
        // 完成系否判断
        if (completeBlockCount == getChildren().size()) {
            status = "1";
            return true;
        }
        return false;
    }

    /**
     * リトライ中のブロックがあればパズルのステータスをリトライ中に補正
     */
    private boolean checkAndFixInvalidReplayingStatus() {
        // Already in retry status, so nothing to fix.
        if (status.equals("3")) {
            return false;
        }
        // リトライ中のブロック数
        int replayingBlockCount = countReplayingPuzzleBlockCount(getChildren());
        // リトライ中か否か
        if (replayingBlockCount != 0) {
            status = "3";
            return true;
        }
        return false;
    }

    /**
     * 完了済みステータスのブロック数を返す.
     */
    private int countCompletedPuzzleBlockCount(List<PuzzleBlock> puzzleBlocks) {
        // The RxJava pipeline runs synchronously through blockingGet and counts blocks whose
        // status is "1". The raw List cast is there only to call size.
        return ((List) Observable.fromIterable(puzzleBlocks)
                .filter(puzzleBlock -> puzzleBlock.getStatus().equals("1"))
                .toList()
                .blockingGet())
                .size();
    }

    /**
     * リトライ中のブロック数を返す
     */
    private int countReplayingPuzzleBlockCount(List<PuzzleBlock> children) {
        // Same counting as countCompletedPuzzleBlockCount, but it matches block status "3".
        return ((List) Observable.fromIterable(children)
                .filter(puzzleBlock -> puzzleBlock.getStatus().equals("3"))
                .toList()
                .blockingGet())
                .size();
    }

}
