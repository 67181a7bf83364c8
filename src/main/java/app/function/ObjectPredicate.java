/*
 * Single-method boolean test on one object, usable as a lambda target.
 */
package app.function;

public interface ObjectPredicate<T> {
    boolean test(T t);
}
