/*
 * Builds filtered update statements for PuzzleGenre rows, and its one filter matches genre_id
 * exactly. PuzzleGenreInserter creates one through updater() before storing a genre. Both
 * constructors copy from an existing builder and take its schema through getSchema.
 */
package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import app.jigsaw.schema.PuzzleGenreSchema;

@SuppressWarnings("all")
public class PuzzleGenreUpdater extends com.github.gfx.android.orma.rx.f_2<PuzzleGenre, PuzzleGenreUpdater> {

    /**
     * getSchema returns this object, so clone and every builder made from this one reuse the same
     * schema object.
     */
    final PuzzleGenreSchema schema;

    /**
     * Construct a new updater for {@link PuzzleGenre}.
     */
    public PuzzleGenreUpdater(@NonNull PuzzleGenreUpdater another) {
        super(another);
        schema = (PuzzleGenreSchema)another.getSchema();
    }

    /**
     * Construct a new updater for {@link PuzzleGenre}.
     */
    public PuzzleGenreUpdater(@NonNull PuzzleGenreInserter another) {
        super(another);
        schema = (PuzzleGenreSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleGenreUpdater clone() {
        return new PuzzleGenreUpdater(this);
    }

    @NonNull
    @Override
    public PuzzleGenreSchema getSchema() {
        return schema;
    }

    /**
     * WHERE `genre_id` = ?
     *
     * @param  genreId
     */
    @NonNull
    public PuzzleGenreUpdater whereGenreId(int genreId) {
        return where(schema.genreId, "=", genreId);
    }
}
