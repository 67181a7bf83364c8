/*
 * One-argument consumer that may propagate InterruptedException or ExecutionException from its
 * body.
 */
package app.function;

import java.util.concurrent.ExecutionException;

public interface ThrowingConsumer<T> {
    void accept(T t) throws InterruptedException, ExecutionException;
}
