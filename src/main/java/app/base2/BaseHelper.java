package app.base2;

/**
 * helper class for adapter.
 */
public class BaseHelper {

  /**
   * No-op reset hook.
   */
  public void reset() {
  }
}
