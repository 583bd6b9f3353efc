/*
 * Simulates the package-replaced broadcast reaching AppUpdateIntentService for a signed-in user
 * whose push token is kept in the non-deleting preferences, and checks that the backend receives
 * that token.
 */
package core;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.prefs.PrefsManager;
import com.ixlevio.common.async.AppUpdateIntentService;
import support.AppTest;

/** After an app update the kept push token is registered again for the signed-in user. */
public class AppUpdateTokenTest extends AppTest {

  @Test
  public void updatedAppRegistersKeptPushToken() throws Exception {
    startSession(backend);
    PrefsManager.getNonDeleting().putString("fcm_token", "kept-token-7");

    AppUpdateIntentService service = Robolectric.buildService(AppUpdateIntentService.class).create().get();
    // onHandleWork is not public, so it is looked up by reflection and made accessible; invoking
    // it directly runs the work on this thread, with no job scheduling.
    Method work = AppUpdateIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
    work.setAccessible(true);
    work.invoke(service, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
    settle();

    assertTrue(backend.data.dashboard.pushTokens.containsValue("kept-token-7"));
  }
}
