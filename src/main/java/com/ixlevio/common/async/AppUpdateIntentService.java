package com.ixlevio.common.async;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.di3.ComponentFactory;
import app.injection.http.FcmTokenManager;
import app.prefs.PrefsManager;
import app.util.UserSession;

/**
 * Runs after the app is updated: the push token kept in the non-deleting prefs is registered
 * again for the signed-in user, since an update may have dropped the backend's record of it.
 */
public class AppUpdateIntentService extends JobIntentService {

  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    String token = PrefsManager.getNonDeleting().getString("fcm_token", null);
    UserSession session = ComponentFactory.getInstance().getComponent().userSession();
    if (token != null && !token.isEmpty() && session.isLoggedIn()) {
      FcmTokenManager manager = ComponentFactory.getInstance().getComponent().fcmTokenManager();
      manager.registerDeviceToken(token);
    }
  }
}
