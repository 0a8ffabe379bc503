/*
 * Walks an IntArray once in index order, yielding unboxed ints.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class f_2(private val array: IntArray) : IntIterator() {
    private var c = 0

    override fun hasNext(): Boolean = c < array.size

    override fun nextInt(): Int {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Steps c back after the overrun, so hasNext remains false.
            c--
            throw NoSuchElementException(e.message)
        }
    }
}
