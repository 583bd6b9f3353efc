/*
 * Dagger members injector that gives LoadMoneyRequestController its WalletRepository and
 * DashboardUtil fields. injectMembers takes one instance from each provider per call, repository
 * first, and writes them through the static inject methods, which can also be used on their own.
 */
package com.ixlevio.dashboard.moneyrequest.fragment;

import app.dashboard.DashboardUtil;
import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadMoneyRequestController_MembersInjector implements MembersInjector<LoadMoneyRequestController> {
  public final Provider<WalletRepository> httpServiceProvider;

  public final Provider<DashboardUtil> dashboardUtilProvider;

  public LoadMoneyRequestController_MembersInjector(Provider<WalletRepository> httpServiceProvider,
      Provider<DashboardUtil> dashboardUtilProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.dashboardUtilProvider = dashboardUtilProvider;
  }

  public static MembersInjector<LoadMoneyRequestController> create(
      Provider<WalletRepository> httpServiceProvider, Provider<DashboardUtil> dashboardUtilProvider) {
    return new LoadMoneyRequestController_MembersInjector(httpServiceProvider, dashboardUtilProvider);
  }

  @Override
  public void injectMembers(LoadMoneyRequestController instance) {
    // Both fields must be set before the controller's setupAdapter reads dashboardUtil and before
    // submitForm calls the repository.
    injectDashboardHttpService(instance, httpServiceProvider.get());
    injectDashboardUtil(instance, dashboardUtilProvider.get());
  }

  public static void injectDashboardHttpService(LoadMoneyRequestController instance,
      WalletRepository dashboardHttpService) {
    instance.dashboardHttpService = dashboardHttpService;
  }

  public static void injectDashboardUtil(LoadMoneyRequestController instance,
      DashboardUtil dashboardUtil) {
    instance.dashboardUtil = dashboardUtil;
  }
}
