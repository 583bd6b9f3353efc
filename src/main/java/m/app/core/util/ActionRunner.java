package m.app.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread: at once when already there, otherwise posted to it. With
 * runNow false the action is only kept, for run() to start later.
 */
public class ActionRunner {

  private final Runnable action;

  public ActionRunner(Runnable action, boolean runNow) {
    this.action = action;
    if (runNow) {
      run();
    }
  }

  public void run() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      action.run();
    } else {
      new Handler(Looper.getMainLooper()).post(action);
    }
  }
}
