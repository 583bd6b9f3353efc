package core;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;


/** What the core tests share: waiting for the app. */
final class CoreTestSupport {

  private CoreTestSupport() {
  }

  /** Runs the main looper until the condition holds (at most ten seconds). */
  static boolean waitFor(BooleanSupplier condition) {
    for (int i = 0; i < 1500; i++) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return condition.getAsBoolean();
  }
}
