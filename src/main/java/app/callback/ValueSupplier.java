package app.callback;

/**
 * Yields a value of type T on demand, taking no input.
 */
@FunctionalInterface
public interface ValueSupplier<T> {
    T get();

}
