package app.wallet.data;

import app.fleet.dashboard.network.service.DashboardHttpService;

import dagger.MembersInjector;

/**
 * Targets VehicleSelectionViewModel and assigns the given service to its dashboardService field.
 */
public final class PassbookRepositoryInjector implements MembersInjector<VehicleSelectionViewModel> {
    public static void injectRepository(VehicleSelectionViewModel instance , DashboardHttpService repository) {
        instance.dashboardService = repository;
    }

  @Override
  public void injectMembers(VehicleSelectionViewModel instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
