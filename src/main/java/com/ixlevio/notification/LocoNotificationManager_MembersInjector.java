/*
 * Dagger members injector that passes a Context to LocoNotificationManager through its setContext
 * method rather than by assigning a field, so any logic in that setter runs during injection. Each
 * injectMembers call asks the provider for the Context again.
 */
package com.ixlevio.notification;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocoNotificationManager_MembersInjector implements MembersInjector<LocoNotificationManager> {
  public final Provider<Context> contextProvider;

  public LocoNotificationManager_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LocoNotificationManager> create(Provider<Context> contextProvider) {
    return new LocoNotificationManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LocoNotificationManager instance) {
    injectSetContext(instance, contextProvider.get());
  }

  public static void injectSetContext(LocoNotificationManager instance, Context context) {
    instance.setContext(context);
  }
}
