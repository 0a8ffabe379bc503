/*
 * Walks a CharArray once in index order, yielding unboxed chars.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class c_2(private val array: CharArray) : CharIterator() {
    private var c = 0

    override fun nextChar(): Char {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores c after the overrun, so hasNext stays false past the end.
            c--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = c < array.size
}
