// Stands in for Orma's schema registration helper (Orma is not served), under the obfuscated name
// the schemas in app/jigsaw/schema create their singletons through.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.j_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d {

    private static final Map<Class<?>, j_2<?>> SCHEMAS = new ConcurrentHashMap<>();

    private d() {
    }

    /** Registers the schema of its model class and hands it back; the first schema of a class wins. */
    @SuppressWarnings("unchecked")
    public static <S extends j_2<?>> S b(S schema) {
        j_2<?> registered = SCHEMAS.putIfAbsent(schema.m(), schema);
        return registered != null ? (S) registered : schema;
    }
}
