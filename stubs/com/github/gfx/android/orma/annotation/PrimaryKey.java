// Stands in for Orma's @PrimaryKey (Orma is not served): marks the key column of a model.
package com.github.gfx.android.orma.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PrimaryKey {
    /** True when SQLite assigns the key of a new row. */
    boolean auto() default true;
}
