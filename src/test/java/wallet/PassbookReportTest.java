/*
 * Drives the passbook report API client against the test backend and checks its results through
 * the event bus. Each WalletException delivered to onReport is appended to received, and last()
 * reads the newest one, so every step issues a request, calls settle(), then asserts on that
 * event's message key and payload. createReport() is the shared first step: it creates a report
 * with one debit filter and one vehicle and returns the token carried by its success event, which
 * both the download and the e-mail tests then use.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import app.di3.ComponentFactory;
import app.passbook2.PassbookApiClient;
import app.wallet.exception.WalletException;
import com.ixlevio.wallet.PassbookDownloadService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;
import support.Subscribed;

/** The passbook report: created with the chosen filters, then downloaded as a PDF or e-mailed. */
public class PassbookReportTest extends AppTest {

  /**
   * Filled in arrival order by onReport and never cleared, so within one test it only grows and
   * last() always sees the newest event.
   */
  private final List<WalletException> received = new ArrayList<>();
  private PassbookApiClient client;

  @Subscribe
  public void onReport(WalletException event) {
    received.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  @Before
  public void setUp() {
    // Fetched before each test from the component factory's current component.
    client = ComponentFactory.getInstance().getComponent().passbookApiClient();
  }

  private WalletException last() {
    // Fails the test with an assertion when no event has arrived yet, instead of an index error
    // from get(-1).
    assertFalse(received.isEmpty());
    return received.get(received.size() - 1);
  }

  private String createReport() {
    HashMap<String, String> filters = new HashMap<>();
    filters.put("debit_filters", "nfc");
    // The backend stores these filters and this vehicle list under the new report's token, which
    // downloadReportAsPdf then checks.
    client.createReport(filters, Arrays.asList("MH12AB1234"));
    settle();
    assertEquals("response_success_create_passbook_report", last().getMessage());
    // The success event's object is the report token, cast to String for the callers.
    return (String) last().getObject();
  }

  @Test
  public void downloadReportAsPdf() {
    String token = createReport();
    assertEquals("nfc", backend.data.wallet.reports.get(token).filters.get("debit_filters"));
    assertEquals(Arrays.asList("MH12AB1234"), backend.data.wallet.reports.get(token).vehicles);

    Context app = RuntimeEnvironment.getApplication();
    // Storage write permission is granted to the application before the service is built and
    // started.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Builds the service with the report token as the DOWNLOAD_TOKEN extra and runs one start
    // command, which begins polling for the report.
    PassbookDownloadService service = Robolectric.buildService(PassbookDownloadService.class,
        new Intent(app, PassbookDownloadService.class).putExtra("DOWNLOAD_TOKEN", token))
        .create().startCommand(0, 1).get();
    // The in-progress flag is already set after the start command, before any backend response has
    // been settled.
    assertTrue(PassbookDownloadService.Companion.isDownloadInProgress());
    settle();
    // Not ready on the first poll; the service asks again 3 s later.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    settle();
    assertEquals("response_success_get_passbook_url", last().getMessage());
    // The reported URL is the base_url system property, then "reports/", the token and ".pdf"; for
    // token t it is base_url + "reports/t.pdf".
    assertEquals(System.getProperty("base_url") + "reports/" + token + ".pdf", last().getObject());
    DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    // Once the URL arrives, exactly one DownloadManager request is enqueued and the service stops
    // itself.
    assertEquals(1, Shadows.shadowOf(manager).getRequestCount());
    assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void emailReport() {
    String token = createReport();
    // The first send succeeds and the backend records the address in the report's emailedTo list.
    client.sendReportEmail(token, "owner@example.com");
    settle();
    assertEquals("response_success_send_passbook_email", last().getMessage());
    assertEquals(Arrays.asList("owner@example.com"), backend.data.wallet.reports.get(token).emailedTo);

    // The server refuses an invalid address, with its reason; nothing more is sent.
    client.sendReportEmail(token, "not-an-address");
    settle();
    assertEquals("response_failure_send_passbook_email", last().getMessage());
    assertEquals("A valid e-mail is required", last().getObject());
    // emailedTo still has one entry, so the refused address was never stored.
    assertEquals(1, backend.data.wallet.reports.get(token).emailedTo.size());

    // With the backend stopped, the same valid request posts the failure key; its payload is not
    // asserted.
    backend.stop();
    client.sendReportEmail(token, "owner@example.com");
    settle();
    assertEquals("response_failure_send_passbook_email", last().getMessage());
  }
}
