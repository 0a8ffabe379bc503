package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;

import app.jigsaw.schema.PuzzleBlockSchema;

/**
 * Filter builder for PuzzleBlock rows. It has no connection constructor, so instances come only
 * from an inserter or another deleter.
 */
@SuppressWarnings("all")
public class PuzzleBlockDeleter extends com.github.gfx.android.orma.rx.e_2<PuzzleBlock, PuzzleBlockDeleter> {

    final PuzzleBlockSchema schema;

    /**
     * Construct a new selector for {@link PuzzleBlock}.
     */
    public PuzzleBlockDeleter(@NonNull PuzzleBlockInserter another) {
        super(another);
        schema = (PuzzleBlockSchema)another.getSchema();
    }

    /**
     * Construct a new selector for {@link PuzzleBlock}.
     */
    public PuzzleBlockDeleter(@NonNull PuzzleBlockDeleter another) {
        super(another);
        schema = (PuzzleBlockSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleBlockDeleter clone() {
        return new PuzzleBlockDeleter(this);
    }

    @NonNull
    @Override
    public PuzzleBlockSchema getSchema() {
        return schema;
    }

    /**
     * WHERE the puzzle block id = ?
     *
     * @param  blockId
     */
    @NonNull
    public PuzzleBlockDeleter wherePuzzleBlockId(int blockId) {
        return where(schema.puzzleBlockId, "=", blockId);
    }

    /**
     * WHERE `campaign_puzzle_id` = ?
     *
     * @param  blockId
     */
    @NonNull
    public PuzzleBlockDeleter wherePuzzleId(int blockId) {
        // Filters on campaign_puzzle_id, not puzzle_id.
        return where(schema.campaignPuzzleId, "=", blockId);
    }

    /**
     * WHERE `puzzle_id` = ?
     *
     * @param  blockId
     */
    @NonNull
    public PuzzleBlockDeleter whereBlockId(int blockId) {
        // Filters on puzzle_id.
        return where(schema.puzzleId, "=", blockId);
    }

    /**
     * WHERE `status` IN(?)
     *
     * @param  statuses
     */
    @NonNull
    public final PuzzleBlockDeleter whereEditIn(@NonNull String... statuses) {
        // Arrays.asList wraps the varargs in a fixed-size view of the array, which is passed to
        // the collection overload.
        return whereEditIn(Arrays.asList(statuses));
    }

    /**
     * WHERE `status` IN(?)
     *
     * @param  statuses
     */
    @NonNull
    public PuzzleBlockDeleter whereEditIn(@NonNull Collection<String> statuses) {
        // Matches the status column, not edit. Here false pairs with IN, while
        // PuzzleGenreDeleter.whereGenreIdNotIn passes true.
        return in(false, schema.status, statuses);
    }
}
