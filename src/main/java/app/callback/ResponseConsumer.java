package app.callback;

/**
 * Receives a response of type T; nothing is returned to the caller.
 */
@FunctionalInterface
public interface ResponseConsumer<T> {
  void onResponse(T response);
}
