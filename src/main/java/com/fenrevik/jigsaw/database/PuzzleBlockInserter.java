package com.fenrevik.jigsaw.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.jigsaw.schema.PuzzleBlockSchema;

/**
 * Inserter for PuzzleBlock
 */
@SuppressWarnings("all")
public class PuzzleBlockInserter extends com.github.gfx.android.orma.rx.d<PuzzleBlock, PuzzleBlockInserter> {

    final PuzzleBlockSchema schema;

    /**
     * Construct a new inserter for {@link PuzzleBlock}.
     */
    public PuzzleBlockInserter(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleBlockSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new inserter for {@link PuzzleBlock}.
     */
    public PuzzleBlockInserter(@NonNull PuzzleBlockInserter another) {
        super(another);
        schema = (PuzzleBlockSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleBlockInserter clone() {
        return new PuzzleBlockInserter(this);
    }

    @NonNull
    @Override
    public PuzzleBlockSchema getSchema() {
        return schema;
    }

    /**
     * Updates the row with the model's puzzle block id if the model has one and the row exists,
     * otherwise inserts the model.
     *
     * @param model a model to be stored
     * @return the stored row of the model
     */
    @NonNull
    @Override
    public PuzzleBlock l(@NonNull PuzzleBlock model) {
        // puzzle_block_id is never put into the values. An update leaves the row's key as it is,
        // and the insert path does not set it.
        ContentValues values = new ContentValues();
        values.put("`block_id`", Integer.valueOf(model.blockId));
        values.put("`puzzle_id`", Integer.valueOf(model.puzzleId));
        values.put("`campaign_puzzle_id`", Integer.valueOf(model.campaignPuzzleId));
        values.put("`status`", model.getStatus());
        values.put("`edit`", model.getEdit());
        values.put("`scroll`", model.getScroll());
        // The floats are boxed before they are stored in the ContentValues.
        values.put("`scroll_value_x`", Float.valueOf(model.getScrollValueX()));
        values.put("`scroll_value_y`", Float.valueOf(model.getScrollValueY()));
        values.put("`scale`", Float.valueOf(model.getScale()));
        values.put("`position_x`", Float.valueOf(model.getPositionX()));
        values.put("`position_y`", Float.valueOf(model.getPositionY()));
        values.put("`updated_datetime`", model.getUpdatedDate() != null ? model.getUpdatedDate() : null);
        // A puzzleBlockId of 0 skips the update chain and always takes the insert path. A non-zero
        // id whose update chain returns 0 also falls through to insert.
        if (model.puzzleBlockId != 0 && updater().wherePuzzleBlockId(model.puzzleBlockId).g(values).e() != 0) {
            // Reads back through the deleter builder, filtered by the same puzzle block id.
            return i().wherePuzzleBlockId(model.puzzleBlockId).value();
        }
        // Reached for models with id 0 and for ids whose update chain returned 0. The row id from
        // c.m is passed straight to c.f.
        long rowId = c.m(schema, values, 0);
        return c.f(schema, rowId);
    }

    @NonNull
    @Override
    public PuzzleBlockQuery o() {
        return new PuzzleBlockQuery(this);
    }

    @NonNull
    @Override
    public PuzzleBlockDeleter i() {
        return new PuzzleBlockDeleter(this);
    }

    @NonNull
    public PuzzleBlockUpdater updater() {
        return new PuzzleBlockUpdater(this);
    }
}
