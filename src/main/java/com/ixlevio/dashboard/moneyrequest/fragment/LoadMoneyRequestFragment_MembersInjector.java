/*
 * Dagger members injector that fills LoadMoneyRequestFragment's activityNavigator field.
 * injectMembers takes an ActivityNavigator from the provider on each call and assigns it through
 * the static injectActivityNavigator, which can also be called with a ready instance.
 */
package com.ixlevio.dashboard.moneyrequest.fragment;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadMoneyRequestFragment_MembersInjector implements MembersInjector<LoadMoneyRequestFragment> {
  public final Provider<ActivityNavigator> activityNavigatorProvider;

  public LoadMoneyRequestFragment_MembersInjector(
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<LoadMoneyRequestFragment> create(
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new LoadMoneyRequestFragment_MembersInjector(activityNavigatorProvider);
  }

  @Override
  public void injectMembers(LoadMoneyRequestFragment instance) {
    // A new get call is made for every fragment injected, so the provider's scoping decides
    // whether instances are shared.
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectActivityNavigator(LoadMoneyRequestFragment instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
