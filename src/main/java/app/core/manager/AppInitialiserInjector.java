/*
 * Static setters the initialiser component uses to fill AppInitialiser's context, user repository
 * and FCM token manager; AppInitialiser.postInit needs all three.
 */
package app.core.manager;

import android.content.Context;

import app.injection.http.FcmTokenManager;
import app.login.tracking.UserRepository;

import dagger.MembersInjector;

public abstract class AppInitialiserInjector implements MembersInjector<AppInitialiser> {
  public static void injectContext(AppInitialiser instance, Context context) {
    instance.context = context;
  }

  public static void injectConfigManager(AppInitialiser instance,
      UserRepository configManager) {
    instance.configManager = configManager;
  }

  public static void injectNotificationStore(AppInitialiser instance,
      FcmTokenManager notificationStore) {
    instance.notificationStore = notificationStore;
  }
}
