package com.ixlevio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.prefs.PrefsManager;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** The periodic notification worker runs at most once in 15 minutes, and remembers when it ran. */
public class NotificationWorkerTest extends AppTest {

  private static NotificationWorker worker() {
    return new NotificationWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(),
        Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1,
        Executors.newSingleThreadExecutor(), null, null, null, null));
  }

  @Test
  public void periodicNotificationWorker() {
    long before = System.currentTimeMillis();
    assertTrue(worker().doWork() instanceof ListenableWorker.Result.Success);
    long ranAt = PrefsManager.getDefault().getLong(NotificationWorker.class.getName(), 0);
    assertTrue(ranAt >= before);

    // a second run within 15 minutes is refused and keeps the time of the first
    assertTrue(worker().doWork() instanceof ListenableWorker.Result.Failure);
    assertEquals(ranAt, PrefsManager.getDefault().getLong(NotificationWorker.class.getName(), 0));

    // 16 minutes later it runs again
    PrefsManager.getDefault().putLong(NotificationWorker.class.getName(), ranAt - 16 * 60_000L);
    assertTrue(worker().doWork() instanceof ListenableWorker.Result.Success);
  }
}
