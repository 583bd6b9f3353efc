/*
 * Dagger members injector for HistoryController that writes each dependency straight into a public
 * field of the given instance.
 */
package app.history.coordinate;

import com.ixlevio.vehicle1.history.HistoryController;

import app.fleet.repository.FleetRepository;
import app.time.TimeProvider;

import dagger.MembersInjector;

public abstract class HistoryControllerMembersInjector implements MembersInjector<HistoryController> {
  /**
   * The FleetRepository parameter is stored as historyLoader, not under a data-source name.
   */
  public static void injectDataSource(HistoryController instance, FleetRepository historyLoader) {
    instance.historyLoader = historyLoader;
  }

  public static void injectDataProvider(HistoryController instance, TimeProvider dataProvider) {
    instance.dataProvider = dataProvider;
  }
}
