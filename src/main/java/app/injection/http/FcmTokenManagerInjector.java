package app.injection.http;

import android.content.Context;

public abstract class FcmTokenManagerInjector implements dagger.MembersInjector<FcmTokenManager> {
  /**
   * Called by FcmTokenManagerFactory.get after construction; sets the context registerDeviceToken reads.
   */
  public static void injectContext(FcmTokenManager instance, Context context) {
    instance.context = context;
  }
}
