/*
 * Dagger members injector that gives IxlevioAccountDetailController its WalletRepository and
 * Handler fields. injectMembers takes one instance from each provider per call, repository first,
 * and writes them through the static inject methods. Those methods can also be used on their own.
 */
package com.ixlevio.dashboard.moneyrequest.fragment;

import android.os.Handler;

import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IxlevioAccountDetailController_MembersInjector implements MembersInjector<IxlevioAccountDetailController> {
  public final Provider<WalletRepository> dashboardHttpServiceProvider;

  public final Provider<Handler> handlerProvider;

  public IxlevioAccountDetailController_MembersInjector(
      Provider<WalletRepository> dashboardHttpServiceProvider,
      Provider<Handler> handlerProvider) {
    this.dashboardHttpServiceProvider = dashboardHttpServiceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<IxlevioAccountDetailController> create(
      Provider<WalletRepository> dashboardHttpServiceProvider,
      Provider<Handler> handlerProvider) {
    return new IxlevioAccountDetailController_MembersInjector(dashboardHttpServiceProvider, handlerProvider);
  }

  @Override
  public void injectMembers(IxlevioAccountDetailController instance) {
    // The repository must be in place before the controller's fetchDetails runs, because
    // fetchDetails calls it directly.
    injectDashboardHttpService(instance, dashboardHttpServiceProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  public static void injectDashboardHttpService(IxlevioAccountDetailController instance,
      WalletRepository dashboardHttpService) {
    instance.dashboardHttpService = dashboardHttpService;
  }

  public static void injectHandler(IxlevioAccountDetailController instance, Handler handler) {
    instance.handler = handler;
  }
}
