package com.ixlevio.notification;

import app.provider.ActivityNavigator;

import n.b;

import p.a.a;

public final class InAppNotificationFragment_MembersInjector implements b<InAppNotificationFragment> {
  public final a<ActivityNavigator> activityNavigatorProvider;

  public InAppNotificationFragment_MembersInjector(
      a<ActivityNavigator> activityNavigatorProvider) {
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static b<InAppNotificationFragment> create(
      a<ActivityNavigator> activityNavigatorProvider) {
    return new InAppNotificationFragment_MembersInjector(activityNavigatorProvider);
  }

  @Override
  public void injectMembers(InAppNotificationFragment instance) {
    // The navigator is fetched from the provider on every injection rather than once in the
    // constructor, so each call may receive a different instance.
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectActivityNavigator(InAppNotificationFragment instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
