package com.ixlevio.dashboard.moneyrequest.fragment;

import android.os.Handler;

import app.wallet.repository.AnalyticsTracker;

import n.b;

import p.a.a;

/**
 * The controller's constructor calls inject(this) before fetchDetails, so dashboardHttpService is
 * set when the request is sent.
 */
public final class IxlevioAccountDetailController_MembersInjector implements b<IxlevioAccountDetailController> {
  public final a<AnalyticsTracker> dashboardHttpServiceProvider;

  public final a<Handler> handlerProvider;

  public IxlevioAccountDetailController_MembersInjector(
      a<AnalyticsTracker> dashboardHttpServiceProvider,
      a<Handler> handlerProvider) {
    this.dashboardHttpServiceProvider = dashboardHttpServiceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static b<IxlevioAccountDetailController> create(
      a<AnalyticsTracker> dashboardHttpServiceProvider,
      a<Handler> handlerProvider) {
    return new IxlevioAccountDetailController_MembersInjector(dashboardHttpServiceProvider, handlerProvider);
  }

  @Override
  public void injectMembers(IxlevioAccountDetailController instance) {
    injectDashboardHttpService(instance, dashboardHttpServiceProvider.get());
    // A provider get() is made once per injection for each field.
    injectHandler(instance, handlerProvider.get());
  }

  public static void injectDashboardHttpService(IxlevioAccountDetailController instance,
      AnalyticsTracker dashboardHttpService) {
    instance.dashboardHttpService = dashboardHttpService;
  }

  /**
   * This is a direct field write, so handler has to stay non-private.
   */
  public static void injectHandler(IxlevioAccountDetailController instance, Handler handler) {
    instance.handler = handler;
  }
}
