@file:JvmName("i_2")

package kotlin.jvm.internal

/** An iterator over a sequence of values of type `Byte`. */
public fun b(array: ByteArray): ByteIterator = b_2(array)

/** An iterator over a sequence of values of type `Char`. */
public fun c(array: CharArray): CharIterator  = c_2(array)

/** An iterator over a sequence of values of type `Short`. */
public fun h(array: ShortArray): ShortIterator  = k_2(array)

/** An iterator over a sequence of values of type `Int`. */
public fun f(array: IntArray): IntIterator  = f_2(array)

/** An iterator over a sequence of values of type `Long`. */
public fun g(array: LongArray): LongIterator  = j_2(array)

/** An iterator over a sequence of values of type `Float`. */
public fun e(array: FloatArray): FloatIterator  = e_2(array)

/** An iterator over a sequence of values of type `Double`. */
public fun d(array: DoubleArray): DoubleIterator  = d_2(array)

/** An iterator over a sequence of values of type `Boolean`. */
public fun a(array: BooleanArray): BooleanIterator = a_2(array)
