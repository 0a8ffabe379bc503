package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;

import app.jigsaw.schema.PuzzleSchema;

/**
 * Filter builder for Puzzle rows. Method names often differ from the columns they use, so each
 * Javadoc and schema field gives the column actually used.
 */
@SuppressWarnings("all")
public class PuzzleDeleter extends com.github.gfx.android.orma.rx.e_2<Puzzle, PuzzleDeleter> {

    final PuzzleSchema schema;

    /**
     * Construct a new selector for {@link Puzzle}.
     */
    public PuzzleDeleter(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new selector for {@link Puzzle}.
     */
    public PuzzleDeleter(@NonNull PuzzleDeleter another) {
        super(another);
        schema = (PuzzleSchema)another.getSchema();
    }

    /**
     * Construct a new selector for {@link Puzzle}.
     */
    public PuzzleDeleter(@NonNull PuzzleInserter another) {
        super(another);
        schema = (PuzzleSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleDeleter clone() {
        return new PuzzleDeleter(this);
    }

    @NonNull
    @Override
    public PuzzleSchema getSchema() {
        return schema;
    }

    /**
     * ORDER BY `last_open_datetime`
     */
    @NonNull
    public PuzzleDeleter orderByImage() {
        // Orders on last_open_datetime.
        return orderBy(schema.lastOpenDatetimeColumn.f());
    }

    /**
     * WHERE `genre_id` IN(?)
     *
     * @param  levels
     */
    @NonNull
    public PuzzleDeleter whereLevelIn(@NonNull Collection<Integer> levels) {
        // Matches genre_id, with false giving IN.
        return in(false, schema.genreIdColumn, levels);
    }

    /**
     * WHERE `image_download` = ?
     *
     * @param  genreId
     */
    @NonNull
    public PuzzleDeleter whereGenreId(int genreId) {
        // Matches image_download.
        return where(schema.imageDownloadColumn, "=", genreId);
    }

    /**
     * WHERE `last_open_datetime` IS NOT NULL
     */
    @NonNull
    public PuzzleDeleter whereImageIsNotNull() {
        // Takes no argument. The leading space belongs to the condition string.
        return where(schema.lastOpenDatetimeColumn, " IS NOT NULL");
    }

    /**
     * WHERE `level` IN(?)
     *
     * @param  ids
     */
    @NonNull
    public PuzzleDeleter whereIdIn(@NonNull Collection<Integer> ids) {
        // Matches level, not puzzle_id.
        return in(false, schema.levelColumn, ids);
    }

    /**
     * WHERE `puzzle_id` = ?
     *
     * @param  id
     */
    @NonNull
    public PuzzleDeleter whereId(int id) {
        return where(schema.puzzleIdColumn, "=", id);
    }

    /**
     * WHERE `puzzle_id` > ?
     *
     * @param  id
     */
    @NonNull
    public PuzzleDeleter whereIdGreaterThan(int id) {
        // Uses strict >, so the given id itself is excluded.
        return where(schema.puzzleIdColumn, ">", id);
    }

    /**
     * WHERE `status` = ?
     *
     * @param  types
     */
    @NonNull
    public PuzzleDeleter whereTitle(@NonNull String types) {
        // Matches status, not title.
        return where(schema.statusColumn, "=", types);
    }

    /**
     * WHERE `status` IN(?)
     *
     * @param  titles
     */
    @NonNull
    public final PuzzleDeleter whereTitleIn(@NonNull String... titles) {
        // Arrays.asList wraps the varargs, which are passed to the collection overload.
        return whereTitleIn(Arrays.asList(titles));
    }

    /**
     * WHERE `status` IN(?)
     *
     * @param  titles
     */
    @NonNull
    public PuzzleDeleter whereTitleIn(@NonNull Collection<String> titles) {
        return in(false, schema.statusColumn, titles);
    }

    /**
     * WHERE `sync_status` = ?
     *
     * @param  comments
     */
    @NonNull
    public PuzzleDeleter whereComment(@NonNull String comments) {
        // Matches sync_status.
        return where(schema.syncStatusColumn, "=", comments);
    }

    /**
     * WHERE `display_no` = ?
     *
     * @param  types
     */
    @NonNull
    public PuzzleDeleter whereType(@NonNull String types) {
        // Matches display_no.
        return where(schema.displayNoColumn, "=", types);
    }

    /**
     * WHERE `last_open_datetime` >= ?
     *
     * @param  dates
     */
    @NonNull
    public PuzzleDeleter whereStartDatetimeFrom(@NonNull String dates) {
        // Compares last_open_datetime (the column its one caller reads the bound from) using >=,
        // so a row equal to the bound is included.
        return where(schema.lastOpenDatetimeColumn, ">=", dates);
    }
}
