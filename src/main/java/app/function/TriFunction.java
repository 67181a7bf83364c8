/*
 * Generic function of three arguments returning R, for lambdas of that arity.
 */
package app.function;

public interface TriFunction<T, K, V, R> {
    R apply(T t, K k, V v);
}
