/*
 * Walks a BooleanArray once from start to end, yielding unboxed values.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class a_2(private val array: BooleanArray) : BooleanIterator() {
    private var c = 0
    override fun hasNext(): Boolean = c < array.size

    override fun nextBoolean(): Boolean {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the failed step, so c stays at size and hasNext stays false.
            c--
            throw NoSuchElementException(e.message)
        }
    }
}
