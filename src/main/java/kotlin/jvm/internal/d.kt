/*
 * Walks a DoubleArray once in index order, yielding unboxed doubles.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class d_2(private val array: DoubleArray) : DoubleIterator() {
    private var c = 0

    override fun nextDouble(): Double {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Steps c back after the overrun, so c never exceeds the array size.
            c--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = c < array.size
}
