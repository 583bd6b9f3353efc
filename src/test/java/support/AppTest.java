package support;

import app.core.manager.AppInitialiser;
import app.prefs.PrefsManager;
import backend.StubBackend;
import backend.UserData;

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
    System.setProperty("ip_api_url", System.getProperty("base_url") + "ip-api/json");
    System.setProperty("parivahan_url", System.getProperty("base_url") + "parivahan/rcdlstatus/");
    System.setProperty("pg_status_url", System.getProperty("base_url") + "pay-gateway/pg_check_status");
    System.setProperty("pg_apply_taltazo_url", System.getProperty("base_url") + "www.pay-gateway/razorpay/apply_taltazo");
    System.setProperty("pg_mobikwik_url", System.getProperty("base_url") + "pay-gateway/expenses/payments/mobikwik");
    System.setProperty("taltazo_tracker_url", System.getProperty("base_url") + "tracker/taltazo");
    System.setProperty("tellator_info_url", System.getProperty("base_url") + "vehicle-records/embed");
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  /** Signs the seeded account in as the sign-in screens leave it, then runs the start-up load. */
  protected void signInAndStartUp() {
    startSession(backend);
    AppInitialiser.getInstance().softInit();
    for (int i = 0; i < 500 && !AppInitialiser.getInstance().isInitialised(); i++) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    settle();
  }

  /** Signs the seeded account in as the sign-in screens leave it: a session token and the flag. */
  public static String startSession(StubBackend backend) {
    UserData.Account account = backend.data.user.accounts.values().iterator().next();
    String token = "session-" + account.tokens.size();
    account.tokens.add(token);
    PrefsManager.getDefault().putString("authentication_token", token);
    PrefsManager.getDefault().putString("login", "true");
    PrefsManager.getDefault().putString("username", account.email);
    return token;
  }

  /** The page at a URL the stand-in serves (an outside site's page), as a browser gets it. */
  protected static String fetchPage(String url) throws java.io.IOException {
    try (java.io.InputStream in = new java.net.URL(url).openStream()) {
      return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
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
