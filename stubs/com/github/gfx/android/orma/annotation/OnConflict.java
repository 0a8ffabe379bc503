// Stands in for Orma's @OnConflict (Orma is not served): the conflict algorithm of an INSERT, as an
// annotated int. The values are android.database.sqlite.SQLiteDatabase's CONFLICT_* codes, which
// the schemas' INSERT builders switch on and SQLiteDatabase.insertWithOnConflict takes.
package com.github.gfx.android.orma.annotation;

import android.database.sqlite.SQLiteDatabase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface OnConflict {
    int NONE = SQLiteDatabase.CONFLICT_NONE;
    int ROLLBACK = SQLiteDatabase.CONFLICT_ROLLBACK;
    int ABORT = SQLiteDatabase.CONFLICT_ABORT;
    int FAIL = SQLiteDatabase.CONFLICT_FAIL;
    int IGNORE = SQLiteDatabase.CONFLICT_IGNORE;
    int REPLACE = SQLiteDatabase.CONFLICT_REPLACE;
}
