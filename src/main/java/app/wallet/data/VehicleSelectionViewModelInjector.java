/*
 * Sets a VehicleSelectionViewModel's dependencies. injectMembers passes the whole instance to the
 * ComponentFactory component's inject, while the static injectRepository sets only the repository
 * field.
 */
package app.wallet.data;

import app.wallet.repository.WalletRepository;

import dagger.MembersInjector;

/**
 * Targets VehicleSelectionViewModel and assigns the given service to its dashboardHttpService field.
 */
public final class VehicleSelectionViewModelInjector implements MembersInjector<VehicleSelectionViewModel> {
    public static void injectRepository(VehicleSelectionViewModel instance , WalletRepository repository) {
        instance.dashboardHttpService = repository;
    }

  @Override
  public void injectMembers(VehicleSelectionViewModel instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
