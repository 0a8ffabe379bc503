package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import java.util.Collection;

import app.jigsaw.schema.PuzzleGenreSchema;

/**
 * Query builder for PuzzleGenre rows. Copies take their schema from the source query or inserter.
 */
@SuppressWarnings("all")
public class PuzzleGenreQuery extends com.github.gfx.android.orma.rx.a_2<PuzzleGenre, PuzzleGenreQuery> {

    final PuzzleGenreSchema schema;

    /**
     * Construct a new query builder for {@link PuzzleGenre}.
     */
    public PuzzleGenreQuery(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleGenreSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new query builder for {@link PuzzleGenre}.
     */
    public PuzzleGenreQuery(@NonNull PuzzleGenreQuery another) {
        super(another);
        schema = (PuzzleGenreSchema)another.getSchema();
    }

    /**
     * Construct a new query builder for {@link PuzzleGenre}.
     */
    public PuzzleGenreQuery(@NonNull PuzzleGenreInserter another) {
        super(another);
        schema = (PuzzleGenreSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleGenreQuery clone() {
        return new PuzzleGenreQuery(this);
    }

    @NonNull
    @Override
    public PuzzleGenreSchema getSchema() {
        return schema;
    }

    /**
     * WHERE `genre_id` IN(?)
     *
     * @param  genreIds
     */
    @NonNull
    public PuzzleGenreQuery whereGenreIdIn(@NonNull Collection<Integer> genreIds) {
        // Here false pairs with IN. PuzzleGenreDeleter passes true on the same column for NOT IN.
        return in(false, schema.genreId, genreIds);
    }
}
