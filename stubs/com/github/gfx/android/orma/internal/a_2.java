// Stands in for Orma's table-alias holder (Orma is not served), under the obfuscated name the schema
// constructors take. The app builds every schema without an alias (it always passes null), so the
// type carries nothing.
package com.github.gfx.android.orma.internal;

public final class a_2 {
    private a_2() {
    }
}
