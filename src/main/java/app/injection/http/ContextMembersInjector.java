package app.injection.http;

import android.content.Context;

public final class ContextMembersInjector implements dagger.MembersInjector<FcmTokenManager> {
  /**
   * Called by HttpServiceFactory.get after construction; overwrites appContext.
   */
  public static void injectContext(FcmTokenManager instance, Context context) {
    instance.appContext = context;
  }
}
