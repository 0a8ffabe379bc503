// Stands in for Orma's @Column (Orma is not served): marks a stored field and its column. The
// schemas in app/jigsaw/schema spell out the same column, index and default, so nothing reads it
// at run time.
package com.github.gfx.android.orma.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Column {
    /** The column name; empty means the field name. */
    String value() default "";

    /** Whether the column gets an index of its own. */
    boolean indexed() default false;

    /** The SQL DEFAULT expression of the column; empty means none. */
    String defaultExpr() default "";
}
