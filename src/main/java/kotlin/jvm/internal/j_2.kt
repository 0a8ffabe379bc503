/*
 * Walks a LongArray once in index order, yielding unboxed longs.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class j_2(private val array: LongArray) : LongIterator() {
    private var c = 0

    override fun hasNext(): Boolean = c < array.size

    override fun nextLong(): Long {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the failed step, so c stays at size and hasNext stays false.
            c--
            throw NoSuchElementException(e.message)
        }
    }
}
