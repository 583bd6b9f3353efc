/*
 * Forwards each received broadcast intent to AppUpdateIntentService as background work under job
 * id 100, but only while the internet is connected; broadcasts that arrive offline are dropped.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.async.AppUpdateIntentService;

import app.network.NetworkUtils;
import androidx.core.app.JobIntentService;

public class AppUpdateReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (NetworkUtils.isInternetConnected()) {
      try {
        // Any failure to enqueue is swallowed, so it never surfaces from onReceive.
        JobIntentService.enqueueWork(LocoApplication.getInstance(), AppUpdateIntentService.class, 100, intent);
      } catch (Exception ignored) {

      }
    }
  }
}
