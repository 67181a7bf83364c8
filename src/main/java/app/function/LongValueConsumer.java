package app.function;

/**
 * Represents an operation that accepts a long-valued argument
 */
public interface LongValueConsumer {
    /**
     * Takes a primitive long, so no boxing happens and null cannot be passed.
     */
    void accept(long value);
}
