package app.di3;

import android.content.Context;

/**
 * The scope of one vehicle's screens (history, passbook, ETA, share link, settings): it keeps the
 * vehicle id and the screen's context, and sets each screen's fields from the graph.
 */
public class VehicleScope {

  public final AppGraph graph;
  public final Long vehicleId;
  public final Context context;

  VehicleScope(AppGraph graph, Long vehicleId, Context context) {
    this.graph = graph;
    this.vehicleId = vehicleId;
    this.context = context;
  }

  /** The map helper of this screen: it draws with the screen's context. */
  private app.util.MapHelper mapHelper() {
    app.util.MapHelper helper = new app.util.MapHelper();
    helper.setContext(context != null ? context : graph.context());
    helper.setGeocoder(graph.geocoder());
    return helper;
  }


  public void inject(com.ixlevio.vehicle1.setting.VehicleSettingFragment target) {
  }




  public void inject(com.ixlevio.vehicle1.passbook.PassbookController target) {
    target.cardsHttpApiService = graph.fleetRepository();
  }

  public void inject(app.history.coordinate.HistoryMapRenderer target) {
    app.history.coordinate.HistoryStateMembersInjector.injectDataSource(target, graph.fleetRepository());
    app.history.coordinate.HistoryStateMembersInjector.injectTimeRange(target, mapHelper());
  }

}
