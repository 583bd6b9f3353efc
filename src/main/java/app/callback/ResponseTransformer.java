package app.callback;

/**
 * Same shape as ResponseMapper: turns a response V into a T.
 */
@FunctionalInterface
public interface ResponseTransformer<T, V> {
  T onResponse(V response);
}
