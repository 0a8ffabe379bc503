/*
 * Turns Puzzle models into column maps and hands out query, deleter and updater builders that all
 * share its schema. The l method builds one map and gives it through g to a PuzzleUpdater filtered
 * by puzzle_id. When e() returns nonzero, it returns value() of a PuzzleDeleter filtered to the
 * same puzzle_id. Otherwise it passes the map to c.m and the row id that comes back to c.f. The
 * where helpers add filters on image_download and puzzle_id to this builder.
 */
package com.fenrevik.jigsaw.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;

import app.jigsaw.schema.PuzzleSchema;

/**
 * Inserter for Puzzle
 */
@SuppressWarnings("all")
public class PuzzleInserter extends com.github.gfx.android.orma.rx.d<Puzzle, PuzzleInserter> {

    /**
     * Every builder created here shares this object by reference: clone, o, i and updater all pass
     * this, and their constructors read it back through getSchema.
     */
    final PuzzleSchema schema;

    /**
     * Construct a new inserter for {@link Puzzle}.
     */
    public PuzzleInserter(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new inserter for {@link Puzzle}.
     */
    public PuzzleInserter(@NonNull PuzzleInserter another) {
        super(another);
        schema = (PuzzleSchema)another.getSchema();
    }

    /**
     * WHERE `image_download` IN(?)
     *
     * @param  genreIds
     */
    @NonNull
    public final PuzzleInserter whereGenreIdIn(@NonNull Integer... genreIds) {
        // Arrays.asList wraps the varargs array, so whereGenreIdIn(3, 5) goes on to the Collection
        // overload as the list [3, 5].
        return whereGenreIdIn(Arrays.asList(genreIds));
    }

    /**
     * WHERE `image_download` IN(?)
     *
     * @param  genreIds
     */
    @NonNull
    public PuzzleInserter whereGenreIdIn(@NonNull Collection<Integer> genreIds) {
        // Matches against image_download, the same column that whereGenreId compares with =.
        return in(false, schema.imageDownloadColumn, genreIds);
    }

    /**
     * WHERE `image_download` = ?
     *
     * @param  genreId
     */
    @NonNull
    public PuzzleInserter whereGenreId(int genreId) {
        return where(schema.imageDownloadColumn, "=", genreId);
    }

    /**
     * WHERE `puzzle_id` = ?
     *
     * @param  id
     */
    @NonNull
    public PuzzleInserter whereId(int id) {
        return where(schema.puzzleIdColumn, "=", id);
    }

    @NonNull
    @Override
    public PuzzleInserter clone() {
        return new PuzzleInserter(this);
    }

    @NonNull
    @Override
    public PuzzleSchema getSchema() {
        return schema;
    }

    /**
     * Updates the row with the model's puzzle id if it exists, otherwise inserts the model.
     *
     * @param model a model to be stored
     * @return the stored row of the model
     */
    @NonNull
    @Override
    public Puzzle l(@NonNull Puzzle model) {
        ContentValues values = new ContentValues();
        values.put("`puzzle_type`", model.getType());
        values.put("`level`", Integer.valueOf(model.getLevel()));
        values.put("`status`", model.getStatus());
        // The ternary yields the getter's value either way, so a null sync status lands in values
        // as a null entry.
        values.put("`sync_status`", model.getSyncStatus() != null ? model.getSyncStatus() : null);
        values.put("`enable_rotation`", Integer.valueOf(model.getEnableRotation()));
        values.put("`visible_picture`", Integer.valueOf(model.getVisiblePicture()));
        values.put("`difficult_puzzle`", Integer.valueOf(model.getDifficultPuzzle()));
        values.put("`display_no`", model.getDisplayNo());
        values.put("`point`", Integer.valueOf(model.getPoint()));
        values.put("`title`", model.getTitle());
        values.put("`comment`", model.getComment());
        values.put("`block_row`", Integer.valueOf(model.getBlockRow()));
        values.put("`block_col`", Integer.valueOf(model.getBlockCol()));
        values.put("`row_num`", Integer.valueOf(model.getRow()));
        values.put("`col_num`", Integer.valueOf(model.getCol()));
        values.put("`genre_id`", Integer.valueOf(model.getGenreId()));
        values.put("`piece`", model.getPiece());
        values.put("`image`", model.getImage());
        values.put("`image_download`", Integer.valueOf(model.getImageDownload()));
        values.put("`play_time`", Integer.valueOf(model.getPlaytime()));
        values.put("`last_playtime`", Integer.valueOf(model.getLastPlaytime()));
        values.put("`first_playtime`", Integer.valueOf(model.getFirstPlaytime()));
        values.put("`top_playtime`", Integer.valueOf(model.getTopPlaytime()));
        values.put("`complete_count`", Integer.valueOf(model.getCompleteCount()));
        values.put("`start_datetime`", model.getStartDate());
        values.put("`end_datetime`", model.getEndDate());
        values.put("`last_open_datetime`", model.getLastOpenDate() != null ? model.getLastOpenDate() : null);
        values.put("`updated_datetime`", model.getUpdatedDate() != null ? model.getUpdatedDate() : null);
        // puzzle_id is written into values too. The update path sets it to the same value it
        // filters on, and the insert path takes it from the model.
        values.put("`puzzle_id`", Integer.valueOf(model.getPuzzleId()));
        // Example: for a model with puzzle id 42, the updater filters on puzzle_id = 42 and is
        // given all the values above through g. The c.m branch is skipped only when e() returns
        // nonzero.
        if (updater().puzzleIdEq(model.getPuzzleId()).g(values).e() != 0) {
            return i().whereId(model.getPuzzleId()).value();
        }
        // Reached when e() returned 0; the same values map goes to c.m, and its long result is
        // passed on to c.f.
        long rowId = c.m(schema, values, 0);
        return c.f(schema, rowId);
    }

    @NonNull
    @Override
    public PuzzleQuery o() {
        return new PuzzleQuery(this);
    }

    @NonNull
    @Override
    public PuzzleDeleter i() {
        return new PuzzleDeleter(this);
    }

    @NonNull
    public PuzzleUpdater updater() {
        return new PuzzleUpdater(this);
    }
}
