/*
 * Holds one block of a puzzle as a row of the puzzle_block table: its status plus editing, scroll,
 * scale and position data. Setting a parent model links it to its puzzle. Geometry and display
 * getters delegate to that parent, and the block's start row and column are computed from its
 * blockId at that moment. Status changes through start, complete, restart and reset only touch
 * fields of this object.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.Column;
import com.github.gfx.android.orma.annotation.PrimaryKey;
import com.github.gfx.android.orma.annotation.Setter;
import com.github.gfx.android.orma.annotation.Table;

import app.jigsaw.schema.PuzzleModel;

@Table("puzzle_block")
public class PuzzleBlock {
    /**
     * Null until setParent is called; every method that reads the parent throws
     * NullPointerException before then.
     */
    private PuzzleModel mParent;

    @PrimaryKey
    @Column(indexed = true, value = "puzzle_block_id")
    public final int puzzleBlockId;
    @Column(indexed = true, value = "block_id")
    public final int blockId;
    @Column(indexed = true, value = "puzzle_id")
    public final int puzzleId;
    @Column(indexed = true, value = "campaign_puzzle_id")
    public final int campaignPuzzleId;

    @Column(indexed = true, value = "status")
    private String status = "";
    @Column("edit")
    private String edit = "";
    @Column("scroll")
    private String scroll = "";
    @Column("scroll_value_x")
    private float scrollValueX = 0;
    @Column("scroll_value_y")
    private float scrollValueY = 0;
    @Column("scale")
    private float scale = 0;
    @Column("position_x")
    private float positionX = 0;
    @Column("position_y")
    private float positionY = 0;
    @Column(indexed = true, value = "updated_datetime")
    @Nullable
    private String updatedDate;

    // プライベート項目
    private int startRow = 0;
    /**
     * Not columns; both stay 0 until setParent computes them.
     */
    private int startCol = 0;

    @Setter
    public PuzzleBlock(
            int puzzleBlockId,
            int blockId,
            int puzzleId,
            int campaignPuzzleId,
            String status,
            String edit,
            String scroll,
            float scrollValueX,
            float scrollValueY,
            float scale,
            float positionX,
            float positionY,
            @Nullable String updatedDate
    ) {
        this.puzzleBlockId = puzzleBlockId;
        this.blockId = blockId;
        this.puzzleId = puzzleId;
        this.campaignPuzzleId = campaignPuzzleId;
        this.status = status;
        this.edit = edit;
        this.scroll = scroll;
        this.scrollValueX = scrollValueX;
        this.scrollValueY = scrollValueY;
        this.scale = scale;
        this.positionX = positionX;
        this.positionY = positionY;
        this.updatedDate = updatedDate;
    }

    /**
     * Clears edit, scroll, scale and position, but keeps the scroll values and updatedDate.
     */
    private void resetData() {
        edit = "";
        scroll = "";
        scale = 0;
        positionX = 0;
        positionY = 0;
    }

    /**
     * Blocks are numbered row by row across blockCol columns. With a 12 by 8 grid split into
     * blockCol 3 and blockRow 2, the column size is 4 and the row size is 4. blockId 4 then gives
     * column index 1 and row index 1, so startCol is 4 and startRow is 4.
     */
    private void setStartIndex() {
        startCol = blockId % mParent.getBlockCol() * mParent.getBlockColSize();
        startRow = blockId / mParent.getBlockCol() * mParent.getBlockRowSize();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getScroll() {
        return scroll;
    }

    public void setScroll(String scroll) {
        this.scroll = scroll;
    }

    public float getScrollValueX() {
        return scrollValueX;
    }

    public void setScrollValueX(float scrollValueX) {
        this.scrollValueX = scrollValueX;
    }

    public float getScrollValueY() {
        return scrollValueY;
    }

    public void setScrollValueY(float scrollValueY) {
        this.scrollValueY = scrollValueY;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    @Nullable
    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Must run after the parent's grid sizes are set, because it computes the start indexes
     * immediately.
     */
    public void setParent(PuzzleModel parent) {
        mParent = parent;
        setStartIndex();
    }

    public boolean isCampaign() {
        return mParent instanceof CampaignPuzzle;
    }

    /**
     * The cast is guarded by isCampaign; non-campaign blocks get an empty name.
     */
    public String getCampaignName() {
        if (isCampaign()) {
            return ((CampaignPuzzle) mParent).getCampaignName();
        }
        return "";
    }

    public String getDisplayNo() {
        return mParent.getDisplayNo();
    }

    public String getType() {
        return mParent.getType();
    }

    public int getRowSize() {
        return mParent.getBlockRowSize();
    }

    public int getColSize() {
        return mParent.getBlockColSize();
    }

    public int getStartRow() {
        return startRow;
    }

    public int getStartCol() {
        return startCol;
    }

    public int getLevel() {
        return mParent.getLevel();
    }

    public boolean enableRotation() {
        return mParent.enableRotation();
    }

    public boolean visiblePicture() {
        return mParent.isVisiblePicture();
    }

    public String getTitle() {
        return mParent.getTitle();
    }

    public int getPoint() {
        return mParent.getPoint();
    }

    public String getComment() {
        return mParent.getComment();
    }

    /**
     * The parent's start runs first, so on a new puzzle this block's scale is reset before the
     * status switch. A new block moves from "" to "0", and a completed block ("1") clears only
     * edit and scroll, keeping scale and position. Any other status changes nothing.
     */
    public void start() {
        mParent.start();
        switch (status) {
            case "":
                status = "0";
                break;
            case "1":
                edit = "";
                scroll = "";
                break;
        }
    }

    /**
     * complete, restart and reset differ only in the status they set; all three clear the layout
     * data.
     */
    public void complete() {
        status = "1";
        resetData();
    }

    public void restart() {
        status = "3";
        resetData();
    }

    public void reset() {
        status = "1";
        resetData();
    }

    /**
     * Clears the scale only, leaving position and edit data.
     */
    public void resetScale() {
        scale = 0;
    }

    public boolean isCompleted() {
        return status.equals("1");
    }
}
