/*
 * Supplier-like producer whose get may throw InterruptedException or ExecutionException while
 * computing.
 */
package app.function;

import java.util.concurrent.ExecutionException;

public interface ThrowingSupplier<T> {
    T get() throws InterruptedException, ExecutionException;
}
