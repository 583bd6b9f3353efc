/*
 * Stand-in for app-update's AppUpdateManagerFactory (com.google.android.play:app-update 2.1.0; its
 * manager binds to the Play Store app, which this host lacks): hands out the library's own
 * FakeAppUpdateManager. Nothing is available until a test's own call on it
 * (setUpdateAvailable, then userAcceptsUpdate, downloadStarts, downloadCompletes, ...) makes it
 * so. The artifact stays in the pom; this class takes the place of its own in the build.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {

  private AppUpdateManagerFactory() {
  }

  public static AppUpdateManager create(Context context) {
    return new FakeAppUpdateManager(context.getApplicationContext());
  }
}
