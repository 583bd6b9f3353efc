package core;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefsManager;
import backend.StubBackend;
import backend.UserData;

/** What the core tests share: a signed-in session on the stand-in, and waiting for the app. */
final class CoreTestSupport {

  private CoreTestSupport() {
  }

  /** Signs the seeded account in as the sign-in screens leave it: a session token and the flag. */
  static String signIn(StubBackend backend) {
    UserData.Account account = backend.data.user.accounts.values().iterator().next();
    String token = "s7-session-" + account.tokens.size();
    account.tokens.add(token);
    PrefsManager.getDefault().putString("authentication_token", token);
    PrefsManager.getDefault().putString("login", "true");
    PrefsManager.getDefault().putString("username", account.email);
    return token;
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
