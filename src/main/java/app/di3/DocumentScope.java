/*
 * Serves the document screens from one shared state: a vehicle id that
 * ComponentFactory.vehicleComponent stores before handing the scope out, and a repository built on
 * first use. Each inject overload passes the current id, a new FilePartFactory and the shared
 * repository to the target's injector. The DocumentComponent overrides either forward to those
 * overloads or hand the target to the app graph. Because the id is read at inject time, a screen
 * injected before any documents tab has set it gets null, and one injected after a later tab gets
 * that tab's vehicle.
 */
package app.di3;

/**
 * The document screens' component: keeps the id of the vehicle whose documents are open (set when
 * the vehicle's documents tab injects itself) and hands it, with the shared document repository,
 * to the display, add, edit, carousel and PDF screens.
 */
public class DocumentScope implements document.injection.DocumentComponent {

  private final AppGraph graph;
  /**
   * Null until setVehicleId runs; each inject reads the value current at that moment, so targets
   * injected earlier keep the id they were given.
   */
  private Long vehicleId;
  private app.document.service.DocumentRepository repository;

  DocumentScope(AppGraph graph) {
    this.graph = graph;
  }

  public Long getVehicleId() {
    return vehicleId;
  }

  /**
   * Package-private: in the code shown only ComponentFactory.vehicleComponent calls it, and the
   * new id applies to every screen injected after that call.
   */
  void setVehicleId(Long vehicleId) {
    this.vehicleId = vehicleId;
  }

  /** One repository for all document screens, so its busy flags are seen everywhere. */
  public synchronized app.document.service.DocumentRepository repository() {
    // The method is synchronized, so two first calls at once still build a single repository that
    // every later caller shares. Method references to the graph are passed rather than the values
    // themselves.
    if (repository == null) {
      repository = app.document.service.DocumentRepositoryFactory
          .create(graph::httpApiService, graph::context).get();
    }
    return repository;
  }

  /**
   * A new FilePartFactory on each call, unlike the repository, so the display, add and edit
   * screens each get their own.
   */
  public app.document.service.FilePartFactory filePartFactory() {
    return new app.document.service.FilePartFactory();
  }

  /** The vehicle's documents tab: its vehicle id is kept when the scope is handed out. */
  public void inject(androidx.fragment.app.Fragment fragment) {
  }

  /**
   * Sets nothing on the activity.
   */
  public void inject(com.ixlevio.document.activity.DocumentOperationsActivity activity) {
  }

  public void inject(app.document.viewmodel.DocumentFragViewModel viewModel) {
    app.document.viewmodel.DocumentFragViewModelInjector.injectDocumentRepository(viewModel, repository());
  }

  public void inject(com.ixlevio.document.fragment.display.DocumentDisplayFragmentController controller) {
    document.injection.display.DocumentDisplayFragmentInjector.injectVehicleId(controller, vehicleId);
    document.injection.display.DocumentDisplayFragmentInjector.injectDisplayModel(controller, filePartFactory());
    document.injection.display.DocumentDisplayFragmentInjector.injectDisplayPresenter(controller, repository());
  }

  public void inject(com.ixlevio.document.fragment.operation.add.DocumentAddController controller) {
    document.injection.add.DocumentAddInjector.injectPresenter(controller, repository());
    document.injection.add.DocumentAddInjector.injectVehicleId(controller, vehicleId);
    document.injection.add.DocumentAddInjector.injectAddModel(controller, filePartFactory());
  }

  public void inject(com.ixlevio.document.fragment.operation.edit.DocumentEditController controller) {
    document.injection.edit.DocumentEditInjector.injectVehicleId(controller, vehicleId);
    document.injection.edit.DocumentEditInjector.injectEditModel(controller, filePartFactory());
    document.injection.edit.DocumentEditInjector.injectPresenter(controller, repository());
  }

  public void inject(com.ixlevio.document.fragment.operation.corousel.CarouselImageFragment fragment) {
    // The carousel gets the graph's request options as its image loader, along with the current
    // vehicle id and the shared repository.
    document.injection.carousel.CarouselImageFragmentInjector.injectImageLoader(fragment, graph.requestOptions());
    document.injection.carousel.CarouselImageFragmentInjector.injectVehicleId(fragment, vehicleId);
    document.injection.carousel.CarouselImageFragmentInjector.injectPresenter(fragment, repository());
  }

  public void inject(com.ixlevio.document.fragment.display.PdfViewActivity activity) {
    document.injection.display.PdfViewActivityInjector.injectDocumentRepository(activity, repository());
  }

  public void inject(com.ixlevio.document.adapter.display.DocumentDisplayAdapterViewHolder holder) {
    // The view holder takes only the graph's request options, with no vehicle id or repository.
    app.document.display.DocumentDisplayViewHolderMembersInjector.injectImageLoader(holder, graph.requestOptions());
  }

  // The tree's DocumentComponent forms: each sets the target as the scope's inject does.

  /** The display screen's listener: the controller it is handed gets the scope's fields. */
  @Override
  public app.document.display2.DocumentDisplayListener provideKey(app.document.display2.DocumentKey documentKey) {
    // The returned listener is this scope's inject, resolved to the display controller overload.
    // documentKey is not read, so every key gives the same listener.
    return this::inject;
  }

  @Override
  public void injectCategoryDialog(com.ixlevio.document.dialog.DocumentCategoryDialog dialog) {
    // The category dialog, dashboard controller and category adapter go to the app graph, not to
    // this scope's overloads, so they receive no vehicle id or shared repository from here.
    graph.inject(dialog);
  }

  @Override
  public void injectDocumentFragment(com.ixlevio.document.fragment.dashboard.DocumentFragmentController controller) {
    graph.inject(controller);
  }

  @Override
  public void injectPdfViewActivity(com.ixlevio.document.fragment.display.PdfViewActivity activity) {
    inject(activity);
  }

  @Override
  public void injectDocumentAdd(com.ixlevio.document.fragment.operation.add.DocumentAddController controller) {
    inject(controller);
  }

  @Override
  public void injectCarouselImage(com.ixlevio.document.fragment.operation.corousel.CarouselImageFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectDocumentEdit(com.ixlevio.document.fragment.operation.edit.DocumentEditController controller) {
    inject(controller);
  }

  @Override
  public void injectDashboardModule(app.document.category.DocumentCategoryAdapter adapter) {
    graph.inject(adapter);
  }

  @Override
  public void injectVehicleDocument(app.document.vehicle.VehicleDocumentFragment fragment) {
    // The cast selects the Fragment overload, which sets nothing. The tab's vehicle id is stored
    // by ComponentFactory.vehicleComponent instead.
    inject((androidx.fragment.app.Fragment) fragment);
  }
}
