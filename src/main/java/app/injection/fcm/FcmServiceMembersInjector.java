/*
 * Fills the LocoFcmListenerService's fields with its Gson, session and token-manager dependencies.
 * Parameter names differ from the types: the UserSession lands in userUtil and the FcmTokenManager
 * in fcmHttpApiService, so trace uses by those field names.
 */
package app.injection.fcm;

import com.ixlevio.notification.fcm.LocoFcmListenerService;

import app.injection.http.FcmTokenManager;
import app.util.UserSession;
import com.google.gson.Gson;

public abstract class FcmServiceMembersInjector implements dagger.MembersInjector<LocoFcmListenerService> {
  public static void injectGson(LocoFcmListenerService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserUtil(LocoFcmListenerService instance, UserSession userUtil) {
    instance.userUtil = userUtil;
  }

  public static void injectFcmHttpApiService(LocoFcmListenerService instance,
      FcmTokenManager fcmHttpApiService) {
    instance.fcmHttpApiService = fcmHttpApiService;
  }
}
