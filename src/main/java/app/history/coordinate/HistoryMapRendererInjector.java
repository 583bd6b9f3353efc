/*
 * Static setters that VehicleScope uses to give a HistoryMapRenderer the graph's fleet repository
 * and the scope's own map helper. injectDataSource writes the renderer's fleetRepository field.
 */
package app.history.coordinate;

import app.util.MapHelper;
import app.fleet.repository.FleetRepository;

import dagger.MembersInjector;

/**
 * Assigns HistoryMapRenderer fields directly.
 */
public abstract class HistoryMapRendererInjector implements MembersInjector<HistoryMapRenderer> {
  public static void injectDataSource(HistoryMapRenderer instance, FleetRepository fleetRepository) {
    instance.fleetRepository = fleetRepository;
  }

  public static void injectMapUtils(HistoryMapRenderer instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
