// Stands in for Orma's AccessThreadConstraint (Orma is not served): what a database does when it is
// read or written on the main thread. The app asks for NONE on both, i.e. no check at all, which is
// the only value it names.
package com.github.gfx.android.orma;

public enum AccessThreadConstraint {
    /** Main-thread reads and writes are allowed and not reported. */
    NONE
}
