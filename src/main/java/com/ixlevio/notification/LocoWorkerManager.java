/*
 * Lazily created single instance that registers periodic WorkManager jobs under a unique name.
 */
package com.ixlevio.notification;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class LocoWorkerManager {

  public static LocoWorkerManager instance = null;

  public static LocoWorkerManager getInstance() {

    // The second check inside the lock ensures that only the first caller to take it creates the
    // instance.
    if (instance == null) {
      synchronized (LocoWorkerManager.class) {
        if (instance == null) {
          instance = new LocoWorkerManager();
        }
      }
    }
    return instance;
  }

  public void schedulePeriodicTask(Class<? extends ListenableWorker> task,
                                   Long timeVar, String tag) {

    // The interval is in milliseconds and is unboxed, so a null timeVar throws. WorkManager raises
    // intervals below fifteen minutes to that minimum, so 60000 runs every 15 minutes.
    PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder
        (task, timeVar, TimeUnit.MILLISECONDS).build();

    // With KEEP, an unfinished job with the same tag stays and this request is dropped. A changed
    // interval or worker class has no effect until that job ends or is cancelled.
    WorkManager.getInstance().enqueueUniquePeriodicWork(tag,
        ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
  }

}
