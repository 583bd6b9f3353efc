package app.di3;

import com.ixlevio.common.application.LocoApplication;

/**
 * Hands out the app's object graph. Every accessor the screens use returns the same graph, which
 * sets each target's fields through the tree's own injectors.
 */
public class ComponentFactory {

  private static ComponentFactory instance;

  private final AppGraph graph;

  private ComponentFactory(LocoApplication application) {
    graph = new AppGraph(application);
  }

  public static void init(LocoApplication application) {
    instance = new ComponentFactory(application);
  }

  public static ComponentFactory getInstance() {
    return instance;
  }

  public AppGraph getComponent() {
    return graph;
  }

  public AppGraph component() {
    return graph;
  }

  public AppGraph getAppComponent() {
    return graph;
  }

  public AppGraph appComponent() {
    return graph;
  }

  public AppGraph getActivityComponent() {
    return graph;
  }

  public AppGraph getUserComponent() {
    return graph;
  }

  public AppGraph userComponent() {
    return graph;
  }

  // Dashboard and payments
  public AppGraph provideComponent() {
    return graph;
  }

  public AppGraph getDashboardComponent() {
    return graph;
  }

  public AppGraph dashboardComponent() {
    return graph;
  }

  public void releaseDashboardComponent() {
  }

  public AppGraph getInjector() {
    return graph;
  }

  public AppGraph getDataComponent() {
    return graph;
  }

  public AppGraph getInitialiserComponent() {
    return graph;
  }

  /**
   * The scope of one report or vehicle: it keeps the id. The report fragments injected through it
   * take nothing from the graph.
   */
  public static class IdScope {
    public final long id;

    IdScope(long id) {
      this.id = id;
    }

    public void inject(Object target) {
    }
  }

  public IdScope getReportComponent(long reportId) {
    return new ReportScope(graph, reportId);
  }

  public ReportScope reportVisitor(long vehicleId) {
    return new ReportScope(graph, vehicleId);
  }

  public IdScope getVehicleComponent(long vehicleId) {
    return new IdScope(vehicleId);
  }

  public AppGraph reportComponent() {
    return graph;
  }

  /** The graph lives as long as the app; releasing a scope keeps nothing to free. */
  public void releaseComponent() {
  }

  public void releaseReportComponent() {
  }

  public void releaseVehicleComponent() {
  }

  // The home shell and the vehicle screens

  /** The scope of one vehicle's screens: it keeps the vehicle id and the screen's context. */
  public app.di3.VehicleScope getVehicleComponent(Long vehicleId, android.content.Context context) {
    return new app.di3.VehicleScope(graph, vehicleId, context);
  }

  public app.di3.VehicleScope historyComponent(Long vehicleId, android.content.Context context) {
    return new app.di3.VehicleScope(graph, vehicleId, context);
  }

  public app.di3.VehicleScope forVehicle(Long vehicleId, android.content.Context context) {
    return new app.di3.VehicleScope(graph, vehicleId, context);
  }

  public app.di3.VehicleScope createVehicleComponent(Long vehicleId, android.content.Context context) {
    return new app.di3.VehicleScope(graph, vehicleId, context);
  }

  public app.di3.VehicleScope create(Long vehicleId, android.content.Context context) {
    return new app.di3.VehicleScope(graph, vehicleId, context);
  }

  public app.di3.VehicleScope createComponent(Long vehicleId, android.content.Context context) {
    return new app.di3.VehicleScope(graph, vehicleId, context);
  }

  public AppGraph landingComponent() {
    return graph;
  }

  public AppGraph getPresenterComponent() {
    return graph;
  }

  public AppGraph getMainComponent() {
    return graph;
  }

  public AppGraph getVehicleTabsComponent() {
    return graph;
  }

  /** The graph lives as long as the app; a screen leaving has nothing to free. */
  public void reset() {
  }

  public void release() {
  }

  public void clearComponent() {
  }

  // The remaining accessors the screens use; each returns the app-wide graph
  public AppGraph getTaltazoComponent() {
    return graph;
  }

  /** The open card detail page's scope (card id and page); none open gives an empty one. */
  private CardScope cardScope;

  public CardScope createCardDetailComponent(androidx.fragment.app.Fragment fragment, Long cardId) {
    cardScope = new CardScope(graph, fragment, cardId);
    return cardScope;
  }

  public CardScope getCardComponent() {
    return cardScope != null ? cardScope : new CardScope(graph, null, null);
  }

  public AppGraph getViewHolderComponent() {
    return graph;
  }

  public AppGraph getGeofenceComponent() {
    return graph;
  }

  public AppGraph getFragmentComponent() {
    return graph;
  }

  public AppGraph getDriverComponent() {
    return graph;
  }

  public AppGraph getDateRangeComponent() {
    return graph;
  }

  public AppGraph getAppRepositoryComponent() {
    return graph;
  }

  public AppGraph getAdapterComponent() {
    return graph;
  }

  public AppGraph dialogComponent() {
    return graph;
  }

  public AppGraph getListInjector() {
    return graph;
  }

  public AppGraph getCardInjector() {
    return graph;
  }

  /** The app's event bus, for the screens that register on it through the factory. */
  public org.greenrobot.eventbus.EventBus getEventBus() {
    return org.greenrobot.eventbus.EventBus.getDefault();
  }

  public void resetComponent() {
  }

  public void clear() {
  }

  public void releaseCardComponent() {
    cardScope = null;
  }

  public void clearDocumentComponent() {
  }

  // The document screens share one scope, which keeps the vehicle whose documents are open
  private app.di3.DocumentScope documentScope;

  public synchronized app.di3.DocumentScope documentComponent() {
    if (documentScope == null) {
      documentScope = new app.di3.DocumentScope(graph);
    }
    return documentScope;
  }

  public app.di3.DocumentScope getDocumentComponent() {
    return documentComponent();
  }

  /** The scope of an open document: its vehicle is the one whose documents tab opened it. */
  public app.di3.DocumentScope documentComponent(String documentId) {
    return documentComponent();
  }

  public app.di3.DocumentScope addDocumentComponent() {
    return documentComponent();
  }

  public app.di3.DocumentScope editDocumentComponent() {
    return documentComponent();
  }

  /** A vehicle's documents tab: the document screens opened from it work on that vehicle. */
  public app.di3.DocumentScope vehicleComponent(androidx.fragment.app.Fragment fragment, Long vehicleId) {
    app.di3.DocumentScope scope = documentComponent();
    scope.setVehicleId(vehicleId);
    return scope;
  }
}
