package support;

import backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs a test against the app as its host starts it: a fresh backend stand-in on 127.0.0.1 with
 * the base_url setting pointed at it, then LocoApplication (Robolectric creates it from the
 * manifest).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  protected StubBackend backend;

  @Before
  public void startBackend() throws Exception {
    backend = new StubBackend();
    System.setProperty("base_url", backend.start());
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  /** Lets the app's network calls finish and runs what they post to the main thread. */
  protected void settle() {
    for (int i = 0; i < 50; i++) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      ShadowLooper.idleMainLooper();
    }
  }
}
