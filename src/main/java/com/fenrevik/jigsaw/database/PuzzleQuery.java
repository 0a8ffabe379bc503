package com.fenrevik.jigsaw.database;

import androidx.annotation.NonNull;

import app.jigsaw.schema.PuzzleSchema;

/**
 * Query builder for Puzzle with no filter methods of its own. Copies take their schema from the
 * source query or a PuzzleInserter.
 */
@SuppressWarnings("all")
public class PuzzleQuery extends com.github.gfx.android.orma.rx.a_2<Puzzle, PuzzleQuery> {

    final PuzzleSchema schema;

    /**
     * Construct a new query builder for {@link Puzzle}.
     */
    public PuzzleQuery(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new query builder for {@link Puzzle}.
     */
    public PuzzleQuery(@NonNull PuzzleQuery another) {
        super(another);
        schema = (PuzzleSchema)another.getSchema();
    }

    /**
     * Construct a new query builder for {@link Puzzle}.
     */
    public PuzzleQuery(@NonNull PuzzleInserter another) {
        super(another);
        schema = (PuzzleSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleQuery clone() {
        return new PuzzleQuery(this);
    }

    @NonNull
    @Override
    public PuzzleSchema getSchema() {
        return schema;
    }
}
