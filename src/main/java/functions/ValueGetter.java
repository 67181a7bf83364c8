package functions;

/**
 * Marks what reads a property's value (a property, its getter).
 */
public interface ValueGetter {
}
