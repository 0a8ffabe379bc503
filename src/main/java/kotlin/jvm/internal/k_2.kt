/*
 * Walks a ShortArray once in index order, yielding unboxed shorts.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class k_2(private val array: ShortArray) : ShortIterator() {
    private var c = 0

    override fun nextShort(): Short {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Steps c back after the overrun, so repeated calls fail the same way.
            c--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = c < array.size
}
