/*
 * Walks an object array once in index order, returning each element, nulls included.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class g_2<T>(private val array: Array<T>) : Iterator<T> {
    private var c = 0
    override fun hasNext(): Boolean = c < array.size
    override fun next(): T {
        try {
            return array[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores c after the overrun, so c stays at the array size.
            c--
            throw NoSuchElementException(e.message)
        }
    }
}
