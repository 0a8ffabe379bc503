/*
 * Function type that maps one input to one result.
 */
package functional;

@FunctionalInterface
public interface Transformer<T, R> {
    R apply(T input);
}
