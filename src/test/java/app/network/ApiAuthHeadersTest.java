package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.di3.ComponentFactory;
import backend.StubBackend;
import backend.UserData;
import com.ixlevio.network.http.service.HttpApiService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import support.AppTest;

/** Every API call carries the session's headers; a call the server refuses as signed out signs the app out. */
public class ApiAuthHeadersTest extends AppTest {

  @Test
  public void apiCallsCarryTheSessionAndARefusedSessionSignsOut() throws Exception {
    String token = startSession(backend);
    HttpApiService api = ComponentFactory.getInstance().getComponent().httpApiService();
    assertEquals(200, api.getUserData().execute().code());
    StubBackend.Request call = backend.received.get(backend.received.size() - 1);
    assertEquals("/v1/user", call.path);
    assertEquals(token, call.headers.get("authorization"));
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), call.headers.get("app-id"));

    // the session ends on the server (signed out elsewhere): the next call is refused with 401
    UserData.Account account = backend.data.user.accounts.values().iterator().next();
    account.tokens.clear();
    assertEquals(401, api.getUserData().execute().code());
    settle();
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("the sign-in screen is opened", next);
    assertEquals("com.ixlevio.user.login.SubLoginActivity", next.getComponent().getClassName());
  }
}
