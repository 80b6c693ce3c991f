/*
 * Supplies an object on each call to get, which takes no arguments.
 */
package binding;

/**
 * Provides a value when asked.
 */
public interface ValueFactory {
    Object get();
}
