/*
 * Injects one vehicle's screens: the ETA fragment, the history fragment, controllers and map
 * renderer, the share dialog, the passbook and the settings fragment. Each overload pulls shared
 * services from the app graph and builds per-call objects: a MapHelper, an EtaFetcher, a
 * TimeProvider or a main-thread Handler. ComponentFactory creates a new instance on each accessor
 * call, so two scopes share nothing except the graph.
 */
package app.di3;

import android.content.Context;

/**
 * The scope of one vehicle's screens (history, passbook, ETA, share link, settings): it keeps the
 * vehicle id and the screen's context, and sets each screen's fields from the graph.
 */
public class VehicleScope {

  public final AppGraph graph;
  /**
   * Only the ETA fragment receives this id; the other overloads do not read it.
   */
  public final Long vehicleId;
  public final Context context;

  VehicleScope(AppGraph graph, Long vehicleId, Context context) {
    this.graph = graph;
    this.vehicleId = vehicleId;
    this.context = context;
  }

  /** The map helper of this screen: it draws with the screen's context. */
  private app.util.MapHelper mapHelper() {
    // A new helper is built on each call, so the fragment, player and renderer each hold their own
    // instance.
    app.util.MapHelper helper = new app.util.MapHelper();
    // When the screen's context is null, graph.context() is used instead.
    helper.setContext(context != null ? context : graph.context());
    helper.setGeocoder(graph.geocoder());
    return helper;
  }


  public void inject(app.eta.EtaFragment target) {
    // A fresh fetcher for each injection. It receives the graph's API service before it is handed
    // to the fragment.
    app.eta.EtaFetcher fetcher = app.eta.EtaFetcherFactory.newInstance();
    app.eta.EtaFetcherMembersInjector.injectApiService(fetcher, graph.httpApiService());
    app.eta.EtaFragmentInjector.injectVehicleId(target, vehicleId);
    app.eta.EtaFragmentInjector.injectMapUtils(target, mapHelper());
    app.eta.EtaFragmentInjector.injectActivityNavigator(target, graph.activityNavigator());
    app.eta.EtaFragmentInjector.injectEtaFetcher(target, fetcher);
    app.eta.EtaFragmentInjector.injectIconFactory(target, graph.iconFactory());
  }

  public void inject(com.ixlevio.vehicle1.history.HistoryController target) {
    app.history.coordinate.HistoryControllerMembersInjector.injectDataSource(target, graph.fleetRepository());
    // A new TimeProvider on each injection.
    app.history.coordinate.HistoryControllerMembersInjector.injectDataProvider(target, new app.time.TimeProvider());
  }

  public void inject(com.ixlevio.vehicle1.history.HistoryPlayerController target) {
    app.history.coordinate.HistoryPlayerControllerMembersInjector.injectIconFactory(target, graph.iconFactory());
    app.history.coordinate.HistoryPlayerControllerMembersInjector.injectMapUtils(target, mapHelper());
    app.history.coordinate.HistoryPlayerControllerMembersInjector.injectDataSource(target, graph.fleetRepository());
  }

  public void inject(com.ixlevio.vehicle1.sharelocation.ShareLocationDialog target) {
    app.inject.sharedialog.ShareLocationDialogInjector.injectRepository(target, graph.fleetRepository());
    app.inject.sharedialog.ShareLocationDialogInjector.injectNavigator(target, graph.activityNavigator());
  }

  public void inject(com.ixlevio.vehicle1.history.HistoryFragment target) {
    // The handler is bound to the main looper, so whatever it posts runs on the UI thread,
    // whichever thread performs the injection.
    app.history.coordinate.HistoryFragmentMembersInjector.injectHandler(target,
        new android.os.Handler(android.os.Looper.getMainLooper()));
    app.history.coordinate.HistoryFragmentMembersInjector.injectMarkerHelper(target, mapHelper());
  }

  /**
   * The settings fragment receives nothing from this scope.
   */
  public void inject(com.ixlevio.vehicle1.setting.VehicleSettingFragment target) {
  }




  public void inject(com.ixlevio.vehicle1.passbook.PassbookController target) {
    // The passbook's field is written directly rather than through a members injector.
    target.fleetRepository = graph.fleetRepository();
  }

  public void inject(app.history.coordinate.HistoryMapRenderer target) {
    app.history.coordinate.HistoryMapRendererInjector.injectDataSource(target, graph.fleetRepository());
    app.history.coordinate.HistoryMapRendererInjector.injectMapUtils(target, mapHelper());
  }

}
