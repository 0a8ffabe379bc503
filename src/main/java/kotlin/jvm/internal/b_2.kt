/*
 * Walks a ByteArray once in index order, yielding unboxed bytes.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class b_2(private val array: ByteArray) : ByteIterator() {
    private var c = 0

    override fun nextByte(): Byte {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Steps c back after the overrun, so repeated calls keep failing the same way.
            c--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = c < array.size
}
