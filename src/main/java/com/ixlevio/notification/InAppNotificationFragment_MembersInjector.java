/*
 * Dagger members injector that sets the activityNavigator field of an InAppNotificationFragment.
 * injectMembers pulls a value from the provider on every call and passes it to the static
 * injectActivityNavigator. The component can also call that method directly with an instance it
 * already holds.
 */
package com.ixlevio.notification;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppNotificationFragment_MembersInjector implements MembersInjector<InAppNotificationFragment> {
  public final Provider<ActivityNavigator> activityNavigatorProvider;

  public InAppNotificationFragment_MembersInjector(
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<InAppNotificationFragment> create(
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new InAppNotificationFragment_MembersInjector(activityNavigatorProvider);
  }

  @Override
  public void injectMembers(InAppNotificationFragment instance) {
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectActivityNavigator(InAppNotificationFragment instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
