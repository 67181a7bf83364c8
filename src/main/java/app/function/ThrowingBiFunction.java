/*
 * Two-argument function allowed to throw InterruptedException or ExecutionException to its caller.
 */
package app.function;

import java.util.concurrent.ExecutionException;

public interface ThrowingBiFunction<T, K, R> {
    R apply(T t, K k) throws InterruptedException, ExecutionException;
}
