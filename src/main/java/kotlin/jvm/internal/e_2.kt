/*
 * Walks a FloatArray once in index order, yielding unboxed floats.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class e_2(private val array: FloatArray) : FloatIterator() {
    private var c = 0

    override fun nextFloat(): Float {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment that overran, so c stays equal to size.
            c--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean   = c < array.size
}
