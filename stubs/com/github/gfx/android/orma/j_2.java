// Stands in for Orma's table schema interface (Orma is not served), under the obfuscated name the
// schemas in app/jigsaw/schema implement: one instance per table, mapping rows to models and back.
package com.github.gfx.android.orma;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public interface j_2<M> {

    /** The bare table name. */
    String a();

    /** The CREATE TABLE statement. */
    String b();

    /** The CREATE INDEX statements, run after b(). */
    List<String> c();

    /** The back-quoted table name. */
    String d();

    /** The primary key column. */
    b_2<M, ?> e();

    /** The back-quoted columns in row order: l() reads a row selected with these columns. */
    String[] f();

    /** The values of a model in the order of the INSERT from k(). */
    Object[] g(g_2 connection, M model, boolean withoutAutoId);

    /** The back-quoted alias, or null. */
    String h();

    /** Binds a model to the statement compiled from k() with the same flag. */
    void i(g_2 connection, SQLiteStatement statement, M model, boolean withoutAutoId);

    /** The table as written in a FROM clause. */
    String j();

    /** The INSERT statement; withoutAutoId leaves an auto-assigned key to SQLite. */
    String k(int onConflict, boolean withoutAutoId);

    /** Builds a model from the row at the cursor, whose columns f() start at offset. */
    M l(g_2 connection, Cursor cursor, int offset);

    /** The model class. */
    Class<M> m();
}
