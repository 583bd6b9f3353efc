package com.ixlevio.dashboard.moneyrequest.fragment;

import app.wallet.repository.AnalyticsTracker;

import n.b;

import p.a.a;

/**
 * Fills CheckPaymentLoadingFragment.httpService, asking the provider once per injectMembers call.
 */
public final class CheckPaymentLoadingFragment_MembersInjector implements b<CheckPaymentLoadingFragment> {
  public final a<AnalyticsTracker> httpServiceProvider;

  public CheckPaymentLoadingFragment_MembersInjector(a<AnalyticsTracker> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static b<CheckPaymentLoadingFragment> create(
      a<AnalyticsTracker> httpServiceProvider) {
    return new CheckPaymentLoadingFragment_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(CheckPaymentLoadingFragment instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * This is a direct field write, so httpService has to stay non-private.
   */
  public static void injectHttpService(CheckPaymentLoadingFragment instance,
      AnalyticsTracker httpService) {
    instance.httpService = httpService;
  }
}
