// Stands in for Orma's Rx inserter (Orma is not served), under the obfuscated name PuzzleDatabase
// makes for the puzzle table: an INSERT compiled from the schema's statement, with the model bound by
// the schema.
package com.github.gfx.android.orma.rx;

import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.j_2;

public class b_2<M> {

    private final c_2 connection;
    private final j_2<M> schema;
    private final int onConflict;
    private final boolean withoutAutoId;

    /**
     * onConflict is one of the OnConflict codes; withoutAutoId is handed to the schema's INSERT
     * statement and binder, where true leaves an auto-assigned primary key to SQLite.
     */
    public b_2(c_2 connection, j_2<M> schema, int onConflict, boolean withoutAutoId) {
        this.connection = connection;
        this.schema = schema;
        this.onConflict = onConflict;
        this.withoutAutoId = withoutAutoId;
    }

    /** Inserts the model; returns the row id of the new row. */
    public long d(M model) {
        SQLiteStatement statement = connection.compileStatement(schema.k(onConflict, withoutAutoId));
        try {
            schema.i(connection, statement, model, withoutAutoId);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
