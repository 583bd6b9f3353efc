/*
 * Stand-in for firebase-messaging's FirebaseMessagingService (its client needs a configured
 * FirebaseApp and Google's servers): a plain Service whose callbacks a test calls with a
 * RemoteMessage or a token, as FCM would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
