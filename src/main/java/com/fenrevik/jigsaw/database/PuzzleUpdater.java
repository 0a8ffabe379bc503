/*
 * Builds update statements for Puzzle rows: filter methods narrow the rows by image_download,
 * puzzle_id or sync_status, and setter methods record new column values keyed by backquoted column
 * names. Every setter returns this, so calls chain, and the setters whose argument may be null
 * switch to putNull. PuzzleInserter creates one through updater() and calls puzzleIdEq before
 * handing its own full value map to g.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jigsaw.schema.PuzzleSchema;

@SuppressWarnings("all")
public class PuzzleUpdater extends com.github.gfx.android.orma.rx.f_2<Puzzle, PuzzleUpdater> {

    /**
     * Both copy constructors copy this by reference from the source builder, so clones and
     * builders made from a PuzzleInserter share one schema object.
     */
    final PuzzleSchema schema;

    /**
     * Construct a new updater for {@link Puzzle}.
     */
    public PuzzleUpdater(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new updater for {@link Puzzle}.
     */
    public PuzzleUpdater(@NonNull PuzzleUpdater another) {
        super(another);
        schema = (PuzzleSchema)another.getSchema();
    }

    /**
     * Construct a new updater for {@link Puzzle}.
     */
    public PuzzleUpdater(@NonNull PuzzleInserter another) {
        super(another);
        schema = (PuzzleSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleUpdater clone() {
        return new PuzzleUpdater(this);
    }

    @NonNull
    @Override
    public PuzzleSchema getSchema() {
        return schema;
    }

    /**
     * WHERE `image_download` = ?
     *
     * @param  genreId
     */
    @NonNull
    public PuzzleUpdater whereGenreId(int genreId) {
        // Compares image_download, the column that played writes; for example,
        // whereGenreId(0).played(1) selects rows whose image_download is 0 and sets it to 1.
        return where(schema.imageDownloadColumn, "=", genreId);
    }

    /**
     * WHERE `puzzle_id` = ?
     *
     * @param  id
     */
    @NonNull
    public PuzzleUpdater puzzleIdEq(int id) {
        // PuzzleInserter.l relies on this filter to look for an existing row before it reaches
        // c.m.
        return where(schema.puzzleIdColumn, "=", id);
    }

    /**
     * WHERE `sync_status` = ?
     *
     * @param  types
     */
    @NonNull
    public PuzzleUpdater syncStatusEq(@NonNull String types) {
        // Exact string match on sync_status, the column that syncStatus writes.
        return where(schema.syncStatusColumn, "=", types);
    }

    /**
     * SET `start_datetime` = ?
     * @param  startDatetime
     */
    @NonNull
    public PuzzleUpdater setStartDatetime(@NonNull String startDatetime) {
        // The key keeps the backquotes around the column name, the same form PuzzleInserter.l uses
        // in its values map.
        b.put("`start_datetime`", startDatetime);
        return this;
    }

    /**
     * SET `status` = ?
     * @param  status
     */
    @NonNull
    public PuzzleUpdater setStatus(@NonNull String status) {
        b.put("`status`", status);
        return this;
    }

    /**
     * SET `sync_status` = ?
     * @param  syncStatus
     */
    @NonNull
    public PuzzleUpdater syncStatus(@Nullable String syncStatus) {
        // A null argument goes to putNull instead of put, so put never receives a null string.
        if (syncStatus == null) {
            b.putNull("`sync_status`");
        } else {
            b.put("`sync_status`", syncStatus);
        }
        return this;
    }

    /**
     * SET `play_time` = ?
     * @param  playTime
     */
    @NonNull
    public PuzzleUpdater playtime(int playTime) {
        // The column is play_time although the method is named playtime; the int is stored as
        // given with no range check, so negative values pass through.
        b.put("`play_time`", playTime);
        return this;
    }

    /**
     * SET `last_playtime` = ?
     * @param  lastPlaytime
     */
    @NonNull
    public PuzzleUpdater setLastPlaytime(int lastPlaytime) {
        b.put("`last_playtime`", lastPlaytime);
        return this;
    }

    /**
     * SET `top_playtime` = ?
     * @param  topPlaytime
     */
    @NonNull
    public PuzzleUpdater setTopPlaytime(int topPlaytime) {
        b.put("`top_playtime`", topPlaytime);
        return this;
    }

    /**
     * SET `complete_count` = ?
     * @param  completeCount
     */
    @NonNull
    public PuzzleUpdater setCompleteCount(int completeCount) {
        b.put("`complete_count`", completeCount);
        return this;
    }

    /**
     * SET `end_datetime` = ?
     * @param  endDatetime
     */
    @NonNull
    public PuzzleUpdater setEndDatetime(@NonNull String endDatetime) {
        b.put("`end_datetime`", endDatetime);
        return this;
    }

    /**
     * SET `updated_datetime` = ?
     * @param  updatedDatetime
     */
    @NonNull
    public PuzzleUpdater setUpdatedDatetime(@Nullable String updatedDatetime) {
        // Same null handling as syncStatus, for updated_datetime.
        if (updatedDatetime == null) {
            b.putNull("`updated_datetime`");
        } else {
            b.put("`updated_datetime`", updatedDatetime);
        }
        return this;
    }

    /**
     * SET `last_open_datetime` = ?
     * @param  lastOpenDatetime
     */
    @NonNull
    public PuzzleUpdater lastOpenDate(@Nullable String lastOpenDatetime) {
        // Uses the same null switch; PuzzleDeleter.whereStartDatetimeFrom filters on this
        // last_open_datetime column.
        if (lastOpenDatetime == null) {
            b.putNull("`last_open_datetime`");
        } else {
            b.put("`last_open_datetime`", lastOpenDatetime);
        }
        return this;
    }

    /**
     * SET `first_playtime` = ?
     * @param  firstPlaytime
     */
    @NonNull
    public PuzzleUpdater setFirstPlaytime(int firstPlaytime) {
        b.put("`first_playtime`", firstPlaytime);
        return this;
    }

    /**
     * SET `image_download` = ?
     * @param  imageDownload
     */
    @NonNull
    public PuzzleUpdater played(int imageDownload) {
        // Whatever the parameter name suggests, the int goes straight into image_download with no
        // conversion.
        b.put("`image_download`", imageDownload);
        return this;
    }
}
