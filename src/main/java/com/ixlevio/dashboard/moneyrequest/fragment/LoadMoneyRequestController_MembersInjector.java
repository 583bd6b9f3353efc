package com.ixlevio.dashboard.moneyrequest.fragment;

import app.dashboard.DashboardUtil;
import app.wallet.repository.AnalyticsTracker;

import n.b;

import p.a.a;

/**
 * The controller's constructor calls inject(this) before setupAdapter, so dashboardUtil is set
 * when the adapter is built.
 */
public final class LoadMoneyRequestController_MembersInjector implements b<LoadMoneyRequestController> {
  public final a<AnalyticsTracker> httpServiceProvider;

  public final a<DashboardUtil> dashboardUtilProvider;

  public LoadMoneyRequestController_MembersInjector(a<AnalyticsTracker> httpServiceProvider,
      a<DashboardUtil> dashboardUtilProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.dashboardUtilProvider = dashboardUtilProvider;
  }

  public static b<LoadMoneyRequestController> create(
      a<AnalyticsTracker> httpServiceProvider, a<DashboardUtil> dashboardUtilProvider) {
    return new LoadMoneyRequestController_MembersInjector(httpServiceProvider, dashboardUtilProvider);
  }

  @Override
  public void injectMembers(LoadMoneyRequestController instance) {
    // Each provider's get() is called once per injection, in this order.
    injectDashboardHttpService(instance, httpServiceProvider.get());
    injectDashboardUtil(instance, dashboardUtilProvider.get());
  }

  /**
   * These are direct field writes, so both fields have to stay non-private.
   */
  public static void injectDashboardHttpService(LoadMoneyRequestController instance,
      AnalyticsTracker dashboardHttpService) {
    instance.dashboardHttpService = dashboardHttpService;
  }

  public static void injectDashboardUtil(LoadMoneyRequestController instance,
      DashboardUtil dashboardUtil) {
    instance.dashboardUtil = dashboardUtil;
  }
}
