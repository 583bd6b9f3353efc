/*
 * Subscribes to the default EventBus when it is built and keeps every AppError posted until stop
 * unregisters it. A test creates it before starting work and stops it at the end. last polls for a
 * message while pumping the main looper; if the message never arrives it fails with the list of
 * messages seen.
 */
package vehicles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.error2.AppError;

/** Collects what the app posts on its event bus while a test runs. */
public final class VehicleEvents {

  /**
   * Guarded by its own lock, because events may be posted from background threads while the test
   * thread searches the list.
   */
  final List<AppError> received = new ArrayList<>();

  VehicleEvents() {
    EventBus.getDefault().register(this);
  }

  @Subscribe
  public void onEvent(AppError event) {
    synchronized (received) {
      received.add(event);
    }
  }

  /** The latest event with this message, waiting up to ten seconds for it. */
  AppError last(String message) {
    // 500 tries with a 20 ms sleep each give the ten-second limit. An interrupt is restored and
    // the loop carries on.
    for (int i = 0; i < 500 && find(message) == null; i++) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      // Idling the main looper runs callbacks queued there, and one of them may be what posts the
      // awaited event.
      org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
    AppError found = find(message);
    if (found != null) return found;
    synchronized (received) {
      List<String> seen = new ArrayList<>();
      for (AppError e : received) seen.add(e.getMessage());
      throw new AssertionError("no " + message + " event; the bus carried " + seen);
    }
  }

  private AppError find(String message) {
    synchronized (received) {
      // Scans from the end, so the latest matching event wins when a message was posted more than
      // once.
      for (int i = received.size() - 1; i >= 0; i--) {
        if (message.equals(received.get(i).getMessage())) return received.get(i);
      }
      return null;
    }
  }

  /**
   * Unregistering stops collection, so each test calls this at its end.
   */
  void stop() {
    EventBus.getDefault().unregister(this);
  }
}
