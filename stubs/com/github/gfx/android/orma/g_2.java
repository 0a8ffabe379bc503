// Stands in for Orma's database connection (Orma is not served), under the obfuscated names the app
// calls: it opens the SQLite file on android.database.sqlite, creates or migrates the tables of the
// schemas when the file was written under another schema hash, and runs the statements of the
// relations, selectors, updaters, deleters and inserters.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class g_2 {

    private final SQLiteDatabase db;

    public g_2(h_2<?> builder, List<? extends j_2<?>> schemas) {
        db = builder.name == null
                ? SQLiteDatabase.create(null)
                : builder.context.openOrCreateDatabase(builder.name, Context.MODE_PRIVATE, null);
        migrate(builder.d(), schemas);
    }

    /**
     * Under a new schema hash, each table is created when missing, and rebuilt when its CREATE
     * statement changed, keeping the values of the columns the old and new tables share.
     */
    private void migrate(String schemaHash, List<? extends j_2<?>> schemas) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `orma_schema` (`hash` TEXT NOT NULL)");
        if (schemaHash.equals(firstString("SELECT `hash` FROM `orma_schema`"))) {
            return;
        }
        J(() -> {
            for (j_2<?> schema : schemas) {
                String existing = firstString("SELECT `sql` FROM `sqlite_master` WHERE `type` = 'table' AND `name` = ?", schema.a());
                if (schema.b().equals(existing)) {
                    continue;
                }
                if (existing != null) {
                    db.execSQL("ALTER TABLE " + schema.d() + " RENAME TO `orma_old_table`");
                }
                db.execSQL(schema.b());
                if (existing != null) {
                    String shared = String.join(", ", sharedColumns(schema.a()));
                    db.execSQL("INSERT INTO " + schema.d() + " (" + shared + ") SELECT " + shared + " FROM `orma_old_table`");
                    db.execSQL("DROP TABLE `orma_old_table`");
                }
                for (String index : schema.c()) {
                    db.execSQL(index);
                }
            }
            db.execSQL("DELETE FROM `orma_schema`");
            db.execSQL("INSERT INTO `orma_schema` (`hash`) VALUES (?)", new Object[]{schemaHash});
        });
    }

    private List<String> sharedColumns(String table) {
        List<String> oldColumns = columns("orma_old_table");
        List<String> shared = new ArrayList<>();
        for (String column : columns(table)) {
            if (oldColumns.contains(column)) {
                shared.add("`" + column + "`");
            }
        }
        return shared;
    }

    private List<String> columns(String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    private String firstString(String sql, String... args) {
        try (Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Closes the database file. */
    public void d() {
        db.close();
    }

    /** Runs the task in one transaction on the calling thread; it is rolled back if the task throws. */
    public void J(Runnable task) {
        db.beginTransaction();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Runs a query with its values bound; the caller closes the cursor. */
    public Cursor y(String sql, String... args) {
        return db.rawQuery(sql, args);
    }

    /** Inserts the values (keys are back-quoted column names) and returns the new row id. */
    public long m(j_2<?> schema, ContentValues values, int onConflict) {
        return db.insertWithOnConflict(schema.d(), null, values, onConflict);
    }

    /** The model stored in the row with this row id, or null when there is none. */
    public <M> M f(j_2<M> schema, long rowId) {
        try (Cursor cursor = y("SELECT " + String.join(", ", schema.f()) + " FROM " + schema.j() + " WHERE _rowid_ = ?", String.valueOf(rowId))) {
            return cursor.moveToFirst() ? schema.l(this, cursor, 0) : null;
        }
    }

    /** Sets the values on the rows matching the condition; returns how many rows changed. */
    public int update(j_2<?> schema, ContentValues values, String where, String[] args) {
        return db.update(schema.d(), values, where, args);
    }

    /** Deletes the rows matching the condition; returns how many rows went. */
    public int delete(j_2<?> schema, String where, String[] args) {
        return db.delete(schema.d(), where, args);
    }

    /** Compiles a statement; the caller closes it. */
    public SQLiteStatement compileStatement(String sql) {
        return db.compileStatement(sql);
    }
}
