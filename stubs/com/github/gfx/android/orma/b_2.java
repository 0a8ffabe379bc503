// Stands in for Orma's column definition (Orma is not served), under the obfuscated name the
// schemas in app/jigsaw/schema build their columns with: a column of one table, which reads its
// value from a cursor (b) or a model (d), and names itself in SQL (c, e, f).
package com.github.gfx.android.orma;

import android.database.Cursor;

public abstract class b_2<M, T> {

    /** Flag: the column is the primary key. */
    public static final int c = 1;
    /** Flag: SQLite assigns the key of a new row. */
    public static final int d = 1 << 1;
    /** Flag: the column may hold NULL. */
    public static final int e = 1 << 2;
    /** Flag: the column has an index. */
    public static final int f = 1 << 3;

    private final String name;

    /**
     * The type, storage type and flags describe the column as the schema's own CREATE TABLE and
     * INSERT statements already spell it out, so only the name is kept.
     */
    public b_2(j_2<M> schema, String name, Class<?> type, String storageType, int flags) {
        this.name = name;
    }

    /** The value of this column in the cursor's current row. */
    public abstract T b(g_2 connection, Cursor cursor, int columnIndex);

    /** The value of this column in a model. */
    public abstract T d(M model);

    /** The back-quoted column name. */
    public String c() {
        return "`" + name + "`";
    }

    /** ORDER BY term, ascending. */
    public String e() {
        return c() + " ASC";
    }

    /** ORDER BY term, descending. */
    public String f() {
        return c() + " DESC";
    }
}
