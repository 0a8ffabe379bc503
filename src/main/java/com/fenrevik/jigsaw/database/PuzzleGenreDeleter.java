package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import java.util.Collection;

import app.jigsaw.schema.PuzzleGenreSchema;

/**
 * Filter builder for PuzzleGenre rows. It can be created from a connection, an inserter or another
 * deleter.
 */
@SuppressWarnings("all")
public class PuzzleGenreDeleter extends com.github.gfx.android.orma.rx.e_2<PuzzleGenre, PuzzleGenreDeleter> {

    final PuzzleGenreSchema schema;

    /**
     * Construct a new selector for {@link PuzzleGenre}.
     */
    public PuzzleGenreDeleter(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleGenreSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new selector for {@link PuzzleGenre}.
     */
    public PuzzleGenreDeleter(@NonNull PuzzleGenreInserter another) {
        super(another);
        schema = (PuzzleGenreSchema)another.getSchema();
    }

    /**
     * Construct a new selector for {@link PuzzleGenre}.
     */
    public PuzzleGenreDeleter(@NonNull PuzzleGenreDeleter another) {
        super(another);
        schema = (PuzzleGenreSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleGenreDeleter clone() {
        return new PuzzleGenreDeleter(this);
    }

    @NonNull
    @Override
    public PuzzleGenreSchema getSchema() {
        return schema;
    }

    /**
     * WHERE `genre_id` NOT IN(?)
     *
     * @param  genreIds
     */
    @NonNull
    public PuzzleGenreDeleter whereGenreIdNotIn(@NonNull Collection<Integer> genreIds) {
        // Passing true gives NOT IN, so every genre whose id is outside the given ids matches.
        return in(true, schema.genreId, genreIds);
    }

    /**
     * WHERE `genre_id` = ?
     *
     * @param  genreId
     */
    @NonNull
    public PuzzleGenreDeleter whereGenreId(int genreId) {
        return where(schema.genreId, "=", genreId);
    }

    /**
     * ORDER BY `display_order`
     */
    @NonNull
    public PuzzleGenreDeleter orderById() {
        // Orders on display_order, not genre_id.
        return orderBy(schema.displayOrder.e());
    }
}
