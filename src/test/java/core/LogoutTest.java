/*
 * Signs in, then waits for start-up to finish and for the start-up fetch to stop before calling
 * logoutSilently. It then polls for each effect in turn. The miscellaneous table must empty, and a
 * DELETE to the push-device path must be recorded. AppInitialiser's instance must be cleared, and
 * the next activity the application starts must be SubLoginActivity.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.core.manager.AppInitialiser;
import app.core.manager.DataFetcher;
import app.di3.AppGraph;
import app.di3.ComponentFactory;
import app.util.UserSession;
import backend.StubBackend;
import com.ixlevio.user.login.SubLoginActivity;
import support.AppTest;

/** Logging out of a started app empties the caches, forgets the device's push token and opens sign-in. */
public class LogoutTest extends AppTest {

  @Test
  public void logoutClearsTheCacheAndReturnsToSignIn() {
    startSession(backend);
    AppInitialiser.getInstance().softInit();
    assertTrue(CoreTestSupport.waitFor(() -> AppInitialiser.getInstance().isInitialised()));
    AppGraph graph = ComponentFactory.getInstance().getComponent();
    UserSession session = graph.userSession();
    assertTrue(session.isLoggedIn());
    // logout is refused while the start-up fetch still runs
    assertTrue(CoreTestSupport.waitFor(() -> !DataFetcher.getInstance().isFetchInProgress()));

    // A true result shows the logout went ahead; its effects may complete later, so each check
    // below polls.
    assertTrue(session.logoutSilently());

    assertTrue("cached rows deleted", CoreTestSupport.waitFor(() -> rows(graph, "miscellaneous") == 0));
    assertTrue("push token deleted on the backend", CoreTestSupport.waitFor(() -> {
      synchronized (backend) {
        for (StubBackend.Request request : backend.received) {
          if (request.method.equals("DELETE") && request.path.startsWith("/v1/fcm/devices/")) return true;
        }
      }
      return false;
    }));
    assertTrue("managers start afresh", CoreTestSupport.waitFor(() -> AppInitialiser.instance == null));
    // The launch is recorded on the application's shadow, so the intent is read there and not from
    // an activity.
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(SubLoginActivity.class.getName(), next.getComponent().getClassName());
  }

  /**
   * count(*) returns exactly one row, so moving to the first row succeeds even on an empty table;
   * try-with-resources closes the cursor, and the table name is pasted into the SQL as given.
   */
  private static int rows(AppGraph graph, String table) {
    try (Cursor cursor = graph.database().rawQuery("select count(*) from " + table, null)) {
      cursor.moveToFirst();
      return cursor.getInt(0);
    }
  }
}
