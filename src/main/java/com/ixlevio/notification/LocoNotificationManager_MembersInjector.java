package com.ixlevio.notification;

import android.content.Context;

import n.b;

import p.a.a;

public final class LocoNotificationManager_MembersInjector implements b<LocoNotificationManager> {
  public final a<Context> contextProvider;

  public LocoNotificationManager_MembersInjector(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static b<LocoNotificationManager> create(a<Context> contextProvider) {
    return new LocoNotificationManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LocoNotificationManager instance) {
    injectSetContext(instance, contextProvider.get());
  }

  public static void injectSetContext(LocoNotificationManager instance, Context context) {
    // Injection goes through setContext rather than a field write, so whatever that setter does
    // also runs here.
    instance.setContext(context);
  }
}
