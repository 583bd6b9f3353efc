package app.injection.http;

import android.content.Context;

public abstract class ContextMembersInjector implements dagger.MembersInjector<FcmTokenManager> {
  /**
   * Called by HttpServiceFactory.get after construction; sets the context registerDeviceToken reads.
   */
  public static void injectContext(FcmTokenManager instance, Context context) {
    instance.context = context;
  }
}
