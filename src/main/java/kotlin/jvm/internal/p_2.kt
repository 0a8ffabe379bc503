/*
 * Function type that also exposes its arity, the number of parameters it takes.
 */
package kotlin.jvm.internal

public interface p_2<out R>: Function<R> {
    val arity: Int
}
