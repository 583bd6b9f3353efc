package app.callback;

/**
 * A callback with no input and no result, run only for its effect.
 */
@FunctionalInterface
public interface VoidAction {
  void execute();
}
