/*
 * Checks that handling the package-replaced broadcast schedules exactly one job for
 * AppUpdateIntentService. It also checks that the job's work registers the token kept in the
 * non-deleting preferences with the fake backend, but only when the default preferences hold login
 * set to true. Each test seeds preferences, calls the receiver or service directly, and then waits
 * and settles before reading the backend's pushTokens map.
 */
package com.ixlevio.common.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import app.prefs.PrefsManager;
import app.receiver.AppUpdateReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** After the app is updated, the saved push token is registered again for the signed-in user. */
public class AfterUpdateTest extends AppTest {

  @Test
  public void afterUpdateReceiver() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    PrefsManager.getDefault().putString("login", "true");
    PrefsManager.getNonDeleting().putString("fcm_token", "token-after-update");

    new AppUpdateReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
    JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    assertEquals(1, scheduler.getAllPendingJobs().size());
    assertEquals(AppUpdateIntentService.class.getName(),
        scheduler.getAllPendingJobs().get(0).getService().getClassName());

    // the job runs
    AppUpdateIntentService service = Robolectric.setupService(AppUpdateIntentService.class);
    service.onHandleWork(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
    // Polls up to 20 times at 100 ms each, about 2 s at most, and stops as soon as any token
    // arrives; if none does, the assertion below fails.
    for (int i = 0; i < 20 && backend.data.dashboard.pushTokens.isEmpty(); i++) {
      Thread.sleep(100);
      settle();
    }
    assertTrue(backend.data.dashboard.pushTokens.containsValue("token-after-update"));
  }

  @Test
  public void afterUpdateSignedOutRegistersNothing() throws Exception {
    PrefsManager.getNonDeleting().putString("fcm_token", "token-after-update");
    AppUpdateIntentService service = Robolectric.setupService(AppUpdateIntentService.class);
    service.onHandleWork(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
    // A fixed wait replaces the polling loop here because the expected outcome is that no token
    // ever appears.
    Thread.sleep(300);
    settle();
    assertTrue(backend.data.dashboard.pushTokens.isEmpty());
  }
}
