/*
 * One-argument function that may propagate InterruptedException or ExecutionException to its
 * callers.
 */
package app.function;

import java.util.concurrent.ExecutionException;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws InterruptedException, ExecutionException;
}
