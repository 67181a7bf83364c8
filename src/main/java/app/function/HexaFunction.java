/*
 * Generic function of six arguments returning R, for lambdas of that arity.
 */
package app.function;

public interface HexaFunction<T, K, V, W, X, Y, R> {
    R apply(T t, K k, V v, W w,X x,Y y);
}
