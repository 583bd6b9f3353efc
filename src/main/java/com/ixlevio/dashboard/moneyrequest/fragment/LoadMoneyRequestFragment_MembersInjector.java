package com.ixlevio.dashboard.moneyrequest.fragment;

import app.provider.ActivityNavigator;

import n.b;

import p.a.a;

/**
 * Sets LoadMoneyRequestFragment.activityNavigator from its provider each time injectMembers runs.
 */
public final class LoadMoneyRequestFragment_MembersInjector implements b<LoadMoneyRequestFragment> {
  public final a<ActivityNavigator> activityNavigatorProvider;

  public LoadMoneyRequestFragment_MembersInjector(
      a<ActivityNavigator> activityNavigatorProvider) {
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static b<LoadMoneyRequestFragment> create(
      a<ActivityNavigator> activityNavigatorProvider) {
    return new LoadMoneyRequestFragment_MembersInjector(activityNavigatorProvider);
  }

  @Override
  public void injectMembers(LoadMoneyRequestFragment instance) {
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  /**
   * A static single field write, so activityNavigator has to stay non-private.
   */
  public static void injectActivityNavigator(LoadMoneyRequestFragment instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
