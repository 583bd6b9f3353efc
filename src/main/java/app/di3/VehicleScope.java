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

  public void inject(com.ixlevio.vehicle1.activity.VehicleDetailActivity target) {
  }

  public void inject(com.ixlevio.vehicle1.setting.VehicleSettingFragment target) {
  }

  public void inject(com.ixlevio.vehicle1.sharelocation.ShareLocationDialog target) {
    target.vehicleId = vehicleId;
    target.shareHelper = graph.activityNavigator();
    target.shareLinkController = graph.fleetRepository();
  }

  public void inject(com.ixlevio.vehicle1.history.HistoryController target) {
    app.history.coordinate.HistoryControllerMembersInjector.injectDataSource(target, graph.fleetRepository());
    app.history.coordinate.HistoryControllerMembersInjector.injectDataProvider(target, new app.time.TimeProvider());
  }

  public void inject(com.ixlevio.vehicle1.history.HistoryFragment target) {
    app.history.coordinate.HistoryFragmentMembersInjector.injectHandler(target, graph.mainHandler());
    app.history.coordinate.HistoryFragmentMembersInjector.injectTimeRange(target, mapHelper());
  }

  public void inject(com.ixlevio.vehicle1.passbook.PassbookController target) {
    target.cardsHttpApiService = graph.fleetRepository();
  }

  public void inject(app.history.coordinate.HistoryMapRenderer target) {
    app.history.coordinate.HistoryStateMembersInjector.injectDataSource(target, graph.fleetRepository());
    app.history.coordinate.HistoryStateMembersInjector.injectTimeRange(target, mapHelper());
  }

  public void inject(app.eta.EtaFragment target) {
    app.eta.EtaRequestMembersInjector.injectVehicleId(target, vehicleId);
    app.eta.EtaRequestMembersInjector.injectTimeRange(target, mapHelper());
    app.eta.EtaRequestMembersInjector.injectCallbackData(target, graph.activityNavigator());
    app.eta.EtaFetcher fetcher = app.eta.EtaFetcherFactory.newInstance();
    app.eta.EtaFetcherMembersInjector.injectApiService(fetcher, graph.httpApiService());
    app.eta.EtaRequestMembersInjector.injectEtaFetcher(target, fetcher);
    app.eta.EtaRequestMembersInjector.injectIconFactory(target, new app.icon.model.IconFactory(graph.context()));
  }
}
