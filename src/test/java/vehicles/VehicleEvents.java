package vehicles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.error2.AppError;

/** Collects what the app posts on its event bus while a test runs. */
final class VehicleEvents {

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

  AppError last(String message) {
    synchronized (received) {
      for (int i = received.size() - 1; i >= 0; i--) {
        if (message.equals(received.get(i).getMessage())) return received.get(i);
      }
    }
    return null;
  }

  void stop() {
    EventBus.getDefault().unregister(this);
  }
}
