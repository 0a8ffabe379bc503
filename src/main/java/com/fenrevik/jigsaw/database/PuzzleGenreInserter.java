package com.fenrevik.jigsaw.database;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import app.jigsaw.schema.PuzzleGenreSchema;

@SuppressWarnings("all")
public class PuzzleGenreInserter extends com.github.gfx.android.orma.rx.d<PuzzleGenre, PuzzleGenreInserter> {

    final PuzzleGenreSchema schema;

    /**
     * Construct a new inserter for {@link PuzzleGenre}.
     */
    public PuzzleGenreInserter(@NonNull com.github.gfx.android.orma.rx.c_2 connection, @NonNull PuzzleGenreSchema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Construct a new inserter for {@link PuzzleGenre}.
     */
    public PuzzleGenreInserter(@NonNull PuzzleGenreInserter another) {
        super(another);
        schema = (PuzzleGenreSchema)another.getSchema();
    }


    @NonNull
    @Override
    public PuzzleGenreInserter clone() {
        return new PuzzleGenreInserter(this);
    }

    @NonNull
    @Override
    public PuzzleGenreSchema getSchema() {
        return schema;
    }

    /**
     * Updates the row with the model's genre id if it exists, otherwise inserts the model.
     *
     * @param model a model to be stored
     * @return the stored row of the model
     */
    @NonNull
    @Override
    public PuzzleGenre l(@NonNull PuzzleGenre model) {
        ContentValues values = new ContentValues();
        values.put("`genre_name`",model.getGenreName());
        values.put("`display_order`",Integer.valueOf(model.getDisplayOrder()));
        // genre_id is part of the values, so the update branch writes back the same value it
        // filters on.
        values.put("`genre_id`",Integer.valueOf(model.getGenreId()));
        // Unlike PuzzleBlockInserter there is no zero check, so any genre id, including 0, tries
        // the update chain first. Only a result of 0 falls through to insert.
        if (updater().whereGenreId(model.getGenreId()).g(values).e() != 0) {
            // Reads back through the deleter builder, filtered by the same genre id.
            return i().whereGenreId(model.getGenreId()).value();
        }
        long rowId = c.m(schema, values, 0);
        return c.f(schema, rowId);
    }

    @NonNull
    @Override
    public PuzzleGenreQuery o() {
        return new PuzzleGenreQuery(this);
    }

    @NonNull
    @Override
    public PuzzleGenreDeleter i() {
        return new PuzzleGenreDeleter(this);
    }

    @NonNull
    public PuzzleGenreUpdater updater() {
        return new PuzzleGenreUpdater(this);
    }
}
