/*
 * Opens the licence web page on the URL taken from a system property and checks that it was
 * loaded. It then calls the page's JavaScript bridge as the portal page would, enters a phone
 * number and saves. The test checks that the stub backend gained one driver holding the details
 * passed to the bridge. The bridge object is looked up under the name "app", and its logData
 * method is invoked through reflection.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.DocumentData;
import com.ixlevio.R;
import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;

/** Verify a driving licence: the portal page's details are read, a phone number is added and the driver is saved. */
public class DriverLicenceVerifyTest extends AppTest {

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  @Test
  public void verifyDriverLicenceAndSaveTheDriver() throws Exception {
    Intent intent = new Intent().putExtra("url", System.getProperty("parivahan_url")).putExtra("title", "Verify driver");
    DrivingLicenseWebActivity page = Robolectric.buildActivity(DrivingLicenseWebActivity.class, intent).setup().get();
    WebView web = page.findViewById(R.id.web_tnc);
    assertEquals(System.getProperty("parivahan_url"), shadowOf(web).getLastLoadedUrl());

    // the portal page answers the injected script through the app's bridge
    Object bridge = shadowOf(web).getJavascriptInterface("app");
    // getDeclaredMethod needs the exact signature, here nine String parameters. setAccessible
    // allows the call even if the method or its class is not public.
    Method logData = bridge.getClass().getDeclaredMethod("logData", String.class, String.class, String.class,
        String.class, String.class, String.class, String.class, String.class, String.class);
    logData.setAccessible(true);
    // The argument order decides what is saved: the third string is checked as the driver's name,
    // the eighth as license_number and the ninth as dob.
    logData.invoke(bridge, "Current Status ACTIVE", "ACTIVE", "RAVI KUMAR", "12-Mar-2015", "RTO PUNE",
        "From : 12-Mar-2015", "To : 31-Dec-2030", "MH1220150001234", "1988-07-21");
    // Idles the main looper over five seconds of Robolectric's clock, so work the bridge posted
    // with a delay runs before the save.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    settle();

    // The driver count before saving; the new driver is expected at exactly this index.
    int before = backend.data.documents.drivers.size();
    ((TextView) page.findViewById(R.id.number_text)).setText("9876501234");
    page.findViewById(R.id.single_button).performClick();
    settle();

    assertEquals(before + 1, backend.data.documents.drivers.size());
    DocumentData.Driver saved = backend.data.documents.drivers.get(before);
    assertEquals("RAVI KUMAR", saved.name);
    assertEquals("9876501234", saved.phone_number);
    assertEquals("MH1220150001234", saved.license_number);
    assertNotNull(saved.dob);
    // The phone-number section must still be visible after saving.
    assertEquals(View.VISIBLE, page.findViewById(R.id.phone_number_layout).getVisibility());
  }
}
