package sensors;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

import org.robolectric.shadows.ShadowLooper;

import app.core.manager.AppInitialiser;
import app.prefs.PrefsManager;
import backend.StubBackend;
import backend.UserData;

/** What the sensor tests share: a signed-in, started session, and reading the sensor rows. */
final class SensorJobs {

  private SensorJobs() {
  }

  static void signInAndStart(StubBackend backend, Runnable settle) {
    UserData.Account account = backend.data.user.accounts.values().iterator().next();
    String token = "s3-session-" + account.tokens.size();
    account.tokens.add(token);
    PrefsManager.getDefault().putString("authentication_token", token);
    PrefsManager.getDefault().putString("login", "true");
    PrefsManager.getDefault().putString("username", account.email);
    AppInitialiser.getInstance().softInit();
    for (int i = 0; i < 500 && !AppInitialiser.getInstance().isInitialised(); i++) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    settle.run();
  }

  /** The row of the sensor with that name. */
  static View row(RecyclerView list, String name) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (name.equals(((TextView) row.findViewById(R.id.sensor_name_tv)).getText().toString())) {
        return row;
      }
    }
    throw new AssertionError("no sensor row " + name);
  }

  static String rowText(RecyclerView list, String name) {
    return ((TextView) row(list, name).findViewById(R.id.sensor_value_tv)).getText().toString();
  }
}
