// Stands in for Orma's database builder base (Orma is not served), under the obfuscated names
// PuzzleDatabase.Builder and app/db/DatabaseProvider call: it collects the file name and the
// main-thread constraints; the connection built from it (rx.c_2) opens the file.
package com.github.gfx.android.orma;

import android.content.Context;

public abstract class h_2<T extends h_2<T>> {

    final Context context;
    String name;
    AccessThreadConstraint readOnMainThread = AccessThreadConstraint.NONE;
    AccessThreadConstraint writeOnMainThread = AccessThreadConstraint.NONE;

    public h_2(Context context) {
        this.context = context;
    }

    /** The hash of the schemas; a database file written under another hash is migrated on open. */
    protected abstract String d();

    /** The builder, ready to open a connection. */
    @SuppressWarnings("unchecked")
    protected T b() {
        return (T) this;
    }

    /** The database file name (under the app's database directory); none means in memory. */
    @SuppressWarnings("unchecked")
    public T e(String name) {
        this.name = name;
        return (T) this;
    }

    /** What a read on the main thread does. */
    @SuppressWarnings("unchecked")
    public T g(AccessThreadConstraint constraint) {
        this.readOnMainThread = constraint;
        return (T) this;
    }

    /** What a write on the main thread does. */
    @SuppressWarnings("unchecked")
    public T h(AccessThreadConstraint constraint) {
        this.writeOnMainThread = constraint;
        return (T) this;
    }
}
