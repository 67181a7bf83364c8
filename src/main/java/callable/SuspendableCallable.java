package callable;

/**
 * A callable that may be declared with "suspend".
 */
public interface SuspendableCallable {
    /**
     * @return true if this callable is defined with "suspend" modifier
     */
    boolean isSuspend();
}
