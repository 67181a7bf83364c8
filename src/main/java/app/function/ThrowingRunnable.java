/*
 * Runnable-like action whose run may throw InterruptedException or ExecutionException, unlike
 * Runnable.run.
 */
package app.function;

import java.util.concurrent.ExecutionException;

public interface ThrowingRunnable {
    void run() throws InterruptedException, ExecutionException;
}
