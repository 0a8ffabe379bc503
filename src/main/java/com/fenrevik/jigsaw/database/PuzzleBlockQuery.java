package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import app.jigsaw.schema.PuzzleBlockSchema;

/**
 * Query builder for PuzzleBlock rows. Copies take their schema from the source query or inserter.
 */
@SuppressWarnings("all")
public class PuzzleBlockQuery extends com.github.gfx.android.orma.rx.a_2<PuzzleBlock, PuzzleBlockQuery> {

    final PuzzleBlockSchema schema;

    /**
     * Construct a new query builder for {@link PuzzleBlock}.
     */
    public PuzzleBlockQuery(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleBlockSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new query builder for {@link PuzzleBlock}.
     */
    public PuzzleBlockQuery(@NonNull PuzzleBlockQuery another) {
        super(another);
        schema = (PuzzleBlockSchema)another.getSchema();
    }

    /**
     * Construct a new query builder for {@link PuzzleBlock}.
     */
    public PuzzleBlockQuery(@NonNull PuzzleBlockInserter another) {
        super(another);
        schema = (PuzzleBlockSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleBlockQuery clone() {
        return new PuzzleBlockQuery(this);
    }

    @NonNull
    @Override
    public PuzzleBlockSchema getSchema() {
        return schema;
    }

    /**
     * WHERE `puzzle_id` = ?
     *
     * @param  blockId
     */
    @NonNull
    public PuzzleBlockQuery whereBlockId(int blockId) {
        // Matches the puzzle_id column, not block_id, even though the parameter is named blockId.
        return where(schema.puzzleId, "=", blockId);
    }

    /**
     * WHERE `puzzle_id` <> ?
     *
     * @param  blockId
     */
    @NonNull
    public PuzzleBlockQuery whereBlockIdNot(int blockId) {
        // Uses the same puzzle_id column with <>, so every row whose puzzle_id differs from the
        // argument matches.
        return where(schema.puzzleId, "<>", blockId);
    }
}
