/*
 * Offers two static field setters for IxdeTixViewModel, but injectMembers uses neither: it asks
 * the singleton ComponentFactory for its component and lets that component inject the whole view
 * model.
 */
package app.ixdetix;

import app.util.MapHelper;

public final class ModelMembersInjector implements dagger.MembersInjector<IxdeTixViewModel> {
  public static void injectRepository(IxdeTixViewModel instance, VehicleRepository repository
      ) {
    instance.vehicleRepository = repository;
  }

  public static void injectMapUtils(IxdeTixViewModel instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }

  @Override
  public void injectMembers(IxdeTixViewModel instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
