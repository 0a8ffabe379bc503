// Stands in for Orma's @Table (Orma is not served): marks a model class and names its table. The
// schemas in app/jigsaw/schema are written out by hand, so nothing reads it at run time.
package com.github.gfx.android.orma.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Table {
    /** The table name. */
    String value() default "";
}
