/*
 * Handles each broadcast by checking internet connectivity and calls scheduleJobs only when
 * NetworkUtils reports a connection. The intent's contents are not read.
 */
package com.ixlevio.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    if (NetworkUtils.isInternetConnected()) {
      scheduleJobs();
    }

  }

  private void scheduleJobs() {
  }
}
