package app.data.manager;

import app.vehicle.repository.VehicleStateRepository;

/**
 * Assigns the repository straight into the public stateRepo field.
 */
public abstract class VehicleStateDataManagerInjector implements dagger.MembersInjector<VehicleStateDataManager> {
  public static void injectService(final VehicleStateDataManager instance,
      final VehicleStateRepository stateRepo) {
    instance.stateRepo = stateRepo;
  }

}
