// Stands in for Orma's @Getter (Orma is not served): marks the method that reads a column's value
// from a model whose field is private.
package com.github.gfx.android.orma.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Getter {
    /** The column the method reads. */
    String value() default "";
}
