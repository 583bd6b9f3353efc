package app.wallet.data;

import app.wallet.repository.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Targets VehicleSelectionViewModel and assigns the given service to its dashboardHttpService field.
 */
public final class PassbookRepositoryInjector implements MembersInjector<VehicleSelectionViewModel> {
    public static void injectRepository(VehicleSelectionViewModel instance , AnalyticsTracker repository) {
        instance.dashboardHttpService = repository;
    }

  @Override
  public void injectMembers(VehicleSelectionViewModel instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
