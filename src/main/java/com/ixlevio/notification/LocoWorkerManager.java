package com.ixlevio.notification;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

import k.f0.f;
import k.f0.p_2;
import k.f0.u_2;

public class LocoWorkerManager {

  public static LocoWorkerManager instance = null;

  public static LocoWorkerManager getInstance() {

    if (instance == null) {
      synchronized (LocoWorkerManager.class) {
        // This is checked again under the lock so that two threads passing the first test create
        // only one instance.
        if (instance == null) {
          instance = new LocoWorkerManager();
        }
      }
    }
    return instance;
  }

  public void schedulePeriodicTask(Class<? extends ListenableWorker> task,
                                   Long timeVar, String tag) {

    // timeVar is in milliseconds, so 15 minutes is 900000L.
    p_2 periodicWorkRequest = new p_2.a
        (task, timeVar, TimeUnit.MILLISECONDS).a();

    u_2.a().a(tag,
        f.KEEP, periodicWorkRequest);
  }

}
