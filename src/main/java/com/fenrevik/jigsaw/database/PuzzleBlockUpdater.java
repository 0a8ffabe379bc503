package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jigsaw.schema.PuzzleBlockSchema;

/**
 * Update builder for PuzzleBlock rows. Each set method records one backticked column and returns
 * this for chaining.
 */
@SuppressWarnings("all")
public class PuzzleBlockUpdater extends com.github.gfx.android.orma.rx.f_2<PuzzleBlock, PuzzleBlockUpdater> {

    final PuzzleBlockSchema schema;

    /**
     * Construct a new updater for {@link PuzzleBlock}.
     */
    public PuzzleBlockUpdater(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleBlockSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new updater for {@link PuzzleBlock}.
     */
    public PuzzleBlockUpdater(@NonNull PuzzleBlockUpdater another) {
        super(another);
        schema = (PuzzleBlockSchema)another.getSchema();
    }

    /**
     * Construct a new updater for {@link PuzzleBlock}.
     */
    public PuzzleBlockUpdater(@NonNull PuzzleBlockInserter another) {
        super(another);
        schema = (PuzzleBlockSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleBlockUpdater clone() {
        return new PuzzleBlockUpdater(this);
    }

    @NonNull
    @Override
    public PuzzleBlockSchema getSchema() {
        return schema;
    }

    /**
     * WHERE `block_id` = ?
     *
     * @param  blockId
     */
    @NonNull
    public PuzzleBlockUpdater whereBlockIdEquals(int blockId) {
        // This is the only filter on block_id. whereBlockId below matches puzzle_id.
        return where(schema.blockId, "=", blockId);
    }

    /**
     * WHERE the puzzle block id = ?
     *
     * @param  blockId
     */
    @NonNull
    public PuzzleBlockUpdater wherePuzzleBlockId(int blockId) {
        // Filters on the puzzle block id, the same key PuzzleBlockInserter uses to choose between
        // update and insert.
        return where(schema.puzzleBlockId, "=", blockId);
    }

    /**
     * WHERE `puzzle_id` = ?
     *
     * @param  id
     */
    @NonNull
    public PuzzleBlockUpdater whereBlockId(int id) {
        // Matches puzzle_id, so one call can update every block that shares that puzzle.
        return where(schema.puzzleId, "=", id);
    }

    /**
     * SET `status` = ?
     * @param  status
     */
    @NonNull
    public PuzzleBlockUpdater status(@NonNull String status) {
        // The status, edit and scroll setters take non-null strings and have no null branch,
        // unlike setUpdatedDatetime.
        b.put("`status`", status);
        return this;
    }

    /**
     * SET `edit` = ?
     * @param  edit
     */
    @NonNull
    public PuzzleBlockUpdater setEdit(@NonNull String edit) {
        b.put("`edit`", edit);
        return this;
    }

    /**
     * SET `scroll` = ?
     * @param  scroll
     */
    @NonNull
    public PuzzleBlockUpdater setScroll(@NonNull String scroll) {
        b.put("`scroll`", scroll);
        return this;
    }

    /**
     * SET `scroll_value_x` = ?
     * @param  scrollValueX
     */
    @NonNull
    public PuzzleBlockUpdater setScrollValueX(float scrollValueX) {
        // The scroll, scale and position setters store floats as given. Nothing here checks their
        // range.
        b.put("`scroll_value_x`", scrollValueX);
        return this;
    }

    /**
     * SET `scroll_value_y` = ?
     * @param  scrollValueY
     */
    @NonNull
    public PuzzleBlockUpdater setScrollValueY(float scrollValueY) {
        b.put("`scroll_value_y`", scrollValueY);
        return this;
    }

    /**
     * SET `scale` = ?
     * @param  scale
     */
    @NonNull
    public PuzzleBlockUpdater scale(float scale) {
        b.put("`scale`", scale);
        return this;
    }

    /**
     * SET `position_x` = ?
     * @param  positionX
     */
    @NonNull
    public PuzzleBlockUpdater setPositionX(float positionX) {
        b.put("`position_x`", positionX);
        return this;
    }

    /**
     * SET `position_y` = ?
     * @param  positionY
     */
    @NonNull
    public PuzzleBlockUpdater setPositionY(float positionY) {
        b.put("`position_y`", positionY);
        return this;
    }

    /**
     * SET `updated_datetime` = ?
     * @param  updatedDatetime
     */
    @NonNull
    public PuzzleBlockUpdater setUpdatedDatetime(@Nullable String updatedDatetime) {
        // Null takes the putNull branch so updated_datetime can be cleared. Other values go
        // through put.
        if (updatedDatetime == null) {
            b.putNull("`updated_datetime`");
        } else {
            b.put("`updated_datetime`", updatedDatetime);
        }
        return this;
    }
}
