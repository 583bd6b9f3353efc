package app.data.manager;

import m.k.r0.sensor.SensorRepository;

/**
 * Assigns the repository straight into the public sensorsRepository field.
 */
public abstract class VehicleSensorsManagerInjector implements dagger.MembersInjector<VehicleSensorsManager> {
  public static void injectService(final VehicleSensorsManager instance,
      final SensorRepository sensorsRepository) {
    instance.sensorsRepository = sensorsRepository;
  }
}
