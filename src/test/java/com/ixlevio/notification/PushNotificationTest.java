/*
 * Drives the FCM listener service with hand-built push payloads. It then checks what each payload
 * leads to: a shown notification, events posted on the bus, rows in the notification event table,
 * and uploads seen by the test backend. Each delivery runs on its own thread that is joined, and
 * database reads and deletes run the same way, so every call has returned before the test goes on.
 * The stored rows start as RECIEVED, gain an OPENED row on a tap, or are FAILED when a message is
 * not shown. They leave the device once the backend takes them, either after a new token or at the
 * next start-up.
 */
package com.ixlevio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsManager;

import com.google.firebase.messaging.RemoteMessage;
import com.ixlevio.common.db.AppDatabase;
import com.ixlevio.notification.fcm.LocoFcmListenerService;
import com.ixlevio.notification.model.NotificationEvent;
import com.ixlevio.notification.model.NotificationStatusEnum;
import com.ixlevio.notification.receivers.DeepLinkReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;
import support.Subscribed;

/** A push message from FCM becomes a shown notification; tapping it opens its deep link. */
public class PushNotificationTest extends AppTest {

  /**
   * Collects every bus event of the notification package's own NotificationEvent type. The fully
   * qualified name keeps it apart from the stored model NotificationEvent imported from the model
   * package.
   */
  private final List<com.ixlevio.notification.NotificationEvent> pgEvents = new ArrayList<>();

  /**
   * Receives events only while this object is on the bus; the Subscribed rule below is given this
   * test for that.
   */
  @Subscribe
  public void onPg(com.ixlevio.notification.NotificationEvent event) {
    pgEvents.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  @Before
  public void setUp() throws Exception {
    // the database outlives a test; each starts with no stored events
    Thread thread = new Thread(() -> AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
        .notificationEventDao().deleteAll());
    // Joining before setUp returns makes sure the table is empty before any test body runs.
    thread.start();
    thread.join();
  }

  /**
   * Every message shares the same description and ts. The meta key is added only when meta is
   * non-null, so passing null leaves the key absent rather than empty.
   */
  private static Map<String, String> message(int id, String title, String page, String meta) {
    Map<String, String> data = new HashMap<>();
    data.put("id", String.valueOf(id));
    data.put("title", title);
    data.put("desc", "Wallet credited with 500");
    data.put("page", page);
    data.put("ts", "1700000000");
    if (meta != null) {
      data.put("meta", meta);
    }
    return data;
  }

  /** FCM delivers messages on a background thread; so does this. */
  private static void deliver(LocoFcmListenerService service, Map<String, String> data) throws Exception {
    // The join makes deliver block until onMessageReceived returns. The start-up test relies on
    // this, since it counts the stored event right after deliver without calling settle().
    Thread thread = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
    thread.start();
    thread.join();
  }

  private static List<NotificationEvent> stored(Context context) throws Exception {
    List<List<NotificationEvent>> out = new ArrayList<>();
    // The one-element list carries the result out of the lambda, whose captured locals must be
    // effectively final. If getAll throws, the list stays empty and out.get(0) fails.
    Thread thread = new Thread(() -> out.add(AppDatabase.Companion.getInstance(context).notificationEventDao().getAll()));
    thread.start();
    thread.join();
    return out.get(0);
  }

  @Test
  public void pushNotificationShownAndOpened() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // A stored login of "true" lets the service show the message; the rules test shows that a
    // message delivered without it is recorded as failed.
    PrefsManager.getDefault().putString("login", "true");
    LocoFcmListenerService service = Robolectric.setupService(LocoFcmListenerService.class);

    String link = "https://app.ixlevio.com/yes_wallet?wallet_passbook=2";
    deliver(service, message(41, "Money added", link, "{\"type\":19,\"txn_id\":\"TXN1\"}"));
    settle();

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> shown = shadowOf(manager).getAllNotifications();
    // Exactly one notification appears, titled from the message's title field.
    assertEquals(1, shown.size());
    assertEquals("Money added", shadowOf(shown.get(0)).getContentTitle().toString());
    // meta type 19 is a payment-gateway result: the wallet screens are told to reload
    assertEquals("NOTIFICATION_PG_RECEIVED", pgEvents.get(0).getMessage());
    List<NotificationEvent> events = stored(app);
    assertEquals(1, events.size());
    // The first stored row records the arrival in the RECIEVED state.
    assertEquals(NotificationStatusEnum.RECIEVED.getStatus(), (int) events.get(0).getState());

    // the tap: the notification's broadcast reaches DeepLinkReceiver
    Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
    // The receiver is called directly with the saved intent, as the system would deliver it.
    new DeepLinkReceiver().onReceive(app, tap);
    // Both a fixed sleep and settle() come before the checks, allowing time for work that does not
    // finish inside onReceive.
    Thread.sleep(300);
    settle();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertNotNull(opened);
    assertEquals(link, opened.getDataString());
    events = stored(app);
    // The tap adds a second row instead of changing the first; the later row carries id 41 and the
    // OPENED state.
    assertEquals(2, events.size());
    assertEquals(41, events.get(1).getId());
    assertEquals(NotificationStatusEnum.OPENED.getStatus(), (int) events.get(1).getState());
  }

  @Test
  public void pushNotificationWhoseImageFailsToLoadIsShownWithoutIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PrefsManager.getDefault().putString("login", "true");
    LocoFcmListenerService service = Robolectric.setupService(LocoFcmListenerService.class);

    // the image's address is one the server answers with 404
    Map<String, String> data = message(42, "Fuel offer", "https://app.ixlevio.com/home", null);
    // base_url names the test server. An image path it does not serve makes the download fail, yet
    // the notification must still appear with its title.
    data.put("image_url", System.getProperty("base_url") + "images/no-such-offer.png");
    deliver(service, data);
    settle();

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> shown = shadowOf(manager).getAllNotifications();
    assertEquals(1, shown.size());
    assertEquals("Fuel offer", shadowOf(shown.get(0)).getContentTitle().toString());
  }

  @Test
  public void pushNotificationRulesWhenNotShown() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    LocoFcmListenerService service = Robolectric.setupService(LocoFcmListenerService.class);
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    // signed out: nothing shown, recorded as failed
    deliver(service, message(7, "Hello", "https://app.ixlevio.com/home", null));
    // Login is set only after the first delivery, so message 7 fails for being signed out, while
    // messages 8 and 9 fail because of their own content.
    PrefsManager.getDefault().putString("login", "true");
    // no page to open: nothing shown
    deliver(service, message(8, "Hello", "", null));
    // blank title and text: nothing shown
    Map<String, String> blank = message(9, "", "https://app.ixlevio.com/home", null);
    blank.put("desc", "");
    deliver(service, blank);
    settle();

    assertEquals(0, shadowOf(manager).getAllNotifications().size());
    List<NotificationEvent> events = stored(app);
    // Three deliveries give three FAILED rows. The reason check on the first row assumes getAll
    // lists them in delivery order.
    assertEquals(3, events.size());
    for (NotificationEvent event : events) {
      assertEquals(NotificationStatusEnum.FAILED.getStatus(), (int) event.getState());
    }
    assertEquals("User is not logged in", events.get(0).getFailure_reason());
  }

  @Test
  public void pushNotificationNewTokenUploadsEvents() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PrefsManager.getDefault().putString("login", "true");
    LocoFcmListenerService service = Robolectric.setupService(LocoFcmListenerService.class);
    deliver(service, message(11, "Trip ended", "https://app.ixlevio.com/home", null));

    // The new token sets off both the token upload and the upload of stored events, and neither is
    // done when onNewToken returns. The loop polls up to 20 times at 100 ms each, about two
    // seconds, until the backend holds a token.
    service.onNewToken("token-123");
    for (int i = 0; i < 20 && backend.data.dashboard.pushTokens.isEmpty(); i++) {
      Thread.sleep(100);
      settle();
    }
    assertTrue(backend.data.dashboard.pushTokens.containsValue("token-123"));
    assertEquals(1, backend.data.dashboard.notificationEvents.size());
    assertEquals("11", backend.data.dashboard.notificationEvents.get(0).get("id"));
    // The token is kept in the non-deleting preferences, not the default ones that hold login.
    assertEquals("token-123", PrefsManager.getNonDeleting().getString("fcm_token", null));
    // once the backend has the events, the device forgets them
    for (int i = 0; i < 20 && !stored(app).isEmpty(); i++) {
      Thread.sleep(100);
    }
    assertEquals(0, stored(app).size());
  }

  @Test
  public void pushNotificationEventsAreReportedAtTheNextStart() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PrefsManager.getDefault().putString("login", "true");
    LocoFcmListenerService service = Robolectric.setupService(LocoFcmListenerService.class);
    deliver(service, message(12, "Vehicle stopped", "https://app.ixlevio.com/home", null));
    // The event is already stored here, before any start-up.
    assertEquals(1, stored(app).size());

    // Start-up is the step expected to report the stored event, so the backend's list is polled
    // afterwards.
    signInAndStartUp();
    for (int i = 0; i < 20 && backend.data.dashboard.notificationEvents.isEmpty(); i++) {
      Thread.sleep(100);
      settle();
    }
    assertEquals("the start reports the stored event", "12", backend.data.dashboard.notificationEvents.get(0).get("id"));
    for (int i = 0; i < 20 && !stored(app).isEmpty(); i++) {
      Thread.sleep(100);
      settle();
    }
    assertEquals("and the device forgets it", 0, stored(app).size());
  }
}
