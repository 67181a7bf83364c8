/*
 * Two-argument consumer whose body may throw InterruptedException or ExecutionException to
 * callers.
 */
package app.function;

import java.util.concurrent.ExecutionException;

public interface ThrowingBiConsumer<T, K> {
    void accept(T t, K k) throws InterruptedException, ExecutionException;
}
