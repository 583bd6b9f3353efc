package app.history.coordinate;

import app.util.MapHelper;
import app.fleet.repository.FleetRepository;

import dagger.MembersInjector;

/**
 * Assigns HistoryMapRenderer fields directly. injectTimeRange stores the MapHelper in mapUtils.
 */
public abstract class HistoryMapRendererInjector implements MembersInjector<HistoryMapRenderer> {
  public static void injectDataSource(HistoryMapRenderer instance, FleetRepository tracker) {
    instance.tracker = tracker;
  }

  public static void injectTimeRange(HistoryMapRenderer instance, MapHelper mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
