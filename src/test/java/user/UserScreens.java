package user;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.core.manager.AppInitialiser;
import backend.StubBackend;
import backend.UserData;
import support.AppTest;

/** What the user-screen tests share: a signed-in, started app, and opening a screen the way the navigator does. */
final class UserScreens {

  private UserScreens() {
  }

  /** Signs the seeded account in as the sign-in screens leave it, then runs the start-up load. */
  static UserData.Account signInAndStart(StubBackend backend) {
    UserData.Account account = signIn(backend);
    AppInitialiser.getInstance().softInit();
    for (int i = 0; i < 500 && !AppInitialiser.getInstance().isInitialised(); i++) {
      idle();
    }
    return account;
  }

  /** Signs the seeded account in as the sign-in screens leave it. */
  static UserData.Account signIn(StubBackend backend) {
    AppTest.startSession(backend);
    return backend.data.user.accounts.values().iterator().next();
  }

  /** A plain activity to call the navigator from. */
  static Activity caller() {
    return Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** The screen the caller's last navigator call started. */
  static Intent started(Activity caller) {
    return Shadows.shadowOf(caller).getNextStartedActivity();
  }

  static void idle() {
    ShadowLooper.idleMainLooper();
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
