package app.callback;

/**
 * Maps a response of type V to a result of type T.
 */
@FunctionalInterface
public interface ResponseMapper<T, V> {
  T onResponse(V response);
}
