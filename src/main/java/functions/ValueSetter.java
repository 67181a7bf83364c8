package functions;

/**
 * Marks what writes a property's value (a mutable property's setter).
 */
public interface ValueSetter {
}
