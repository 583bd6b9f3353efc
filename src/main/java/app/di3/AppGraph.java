/*
 * Builds and hands out the app's shared objects, and fills in the fields of screens, view models,
 * adapters and services that ask to be injected. Some provider methods cache their result in a
 * field under the graph's lock, such as the HTTP service, database, user session and several
 * repositories. Others build a new object on every call. Most network-facing objects wrap
 * httpApiService(), which itself needs the context, the user session and Gson. Each inject
 * overload sets one target's fields, either directly or through a per-class injector helper. A few
 * overloads pass the target to a component from ComponentFactory instead.
 */
package app.di3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.network.http.service.HttpApiService;

import app.database.DatabaseModule;
import app.di.NetworkModule;
import app.injection.http.FcmTokenManager;
import app.util.UserSession;
import app.util.UserSessionFactory;

/** The app's single component: provides each object and injects each target. */
public class AppGraph implements app.landing.placeholder.NavigationCallbacks,
    app.dashboard.injection.DashboardInjector, app.di4.ComponentInjector {

  /**
   * Supplies the context, Gson, main and background handlers, geocoder and request options. It is
   * created once in the constructor, and every context() and gson() call goes through it.
   */
  private final AppProviders appProviders;
  /**
   * Built with the graph rather than injected. Only httpApiService() uses it, to assemble the
   * OkHttp client, Retrofit and the service.
   */
  private final NetworkModule networkModule = new NetworkModule();
  /**
   * Shared by database(), nonDeletingPrefsStore() and prefsStore(); each of them passes it to its
   * own factory.
   */
  private final DatabaseModule databaseModule = new DatabaseModule();
  /**
   * Null until the first httpApiService() call. It is read and written only inside that
   * synchronized method, so every thread sees the same instance once it exists.
   */
  private HttpApiService httpApiService;

  /**
   * Package-private, so only code in app.di3 can create a graph. The lazily cached fields all
   * start null and are filled on first request; only activityNavigator and the two modules exist
   * from construction.
   */
  AppGraph(LocoApplication application) {
    appProviders = new AppProviders(application);
  }

  /**
   * Returns the graph itself, so a caller asking for the injector gets the same object that
   * provides the dependencies.
   */
  public AppGraph getInjector() {
    return this;
  }

  /**
   * Neither cached nor synchronized here; each call passes on whatever AppProviders returns.
   */
  public Context context() {
    return appProviders.provideAppContext();
  }

  /**
   * Every Gson user in the graph, from the HTTP service to the DAOs and caches, obtains it through
   * this method.
   */
  public Gson gson() {
    return appProviders.provideGson();
  }

  /**
   * Built once under the graph's lock, from the inside out: an OkHttp client from the context and
   * userSession(), then Retrofit from the context, that client and Gson, then the service from
   * Retrofit. userSession() is synchronized on the same graph, so the nested call re-enters the
   * lock already held here instead of blocking.
   */
  public synchronized HttpApiService httpApiService() {
    if (httpApiService == null) {
      httpApiService = networkModule.provideHttpApiService(networkModule.provideRetrofit(context(),
          networkModule.provideOkHttpClient(context(), userSession()), gson()));
    }
    return httpApiService;
  }

  // The core objects, one each for the app's lifetime
  private SQLiteDatabase database;
  /**
   * Like the other fields in this group, it is set only by its own synchronized accessor below.
   * The graph never sets it back to null.
   */
  private UserSession userSession;
  private FcmTokenManager fcmTokenManager;
  private Handler backgroundHandler;
  private app.database.PrefsStore nonDeletingPrefsStore;
  private m.k.r0.sensor.SensorRepository sensorRepository;
  private app.vehicle.repository.VehicleStateRepository vehicleStateRepository;
  private com.ixlevio.taltazo.TaltazoHttpApiService taltazoHttpApiService;

  /** loco.db, opened once and again only when it has been closed. */
  public synchronized SQLiteDatabase database() {
    // A handle is rebuilt when the cached one is missing or has been closed. Each DAO is given the
    // handle current at the time of inject(BaseDao), so only objects injected after a reopen get
    // the new one.
    if (database == null || !database.isOpen()) {
      // The factory gets the module together with a reference to context(), not a context value.
      database = app.database.DatabaseProvideFactory.create(databaseModule, this::context).get();
    }
    return database;
  }

  public synchronized UserSession userSession() {
    // The session gets references to database(), fcmTokenManager(), context() and
    // backgroundHandler() rather than their results. fcmTokenManager() needs httpApiService(), and
    // httpApiService() needs this session. Calling fcmTokenManager() here while the HTTP service
    // was still being built would re-enter httpApiService() with its field still null.
    if (userSession == null) {
      // The logout clean-up (Room, loco.db, the network) runs on the background thread.
      userSession = UserSessionFactory.create(this::database, this::fcmTokenManager, this::context,
          this::backgroundHandler).get();
    }
    return userSession;
  }

  public synchronized FcmTokenManager fcmTokenManager() {
    if (fcmTokenManager == null) {
      // Wraps the shared HTTP service. Its context field is set before the lock is released, so no
      // other caller of this method can get a manager whose context is unset.
      fcmTokenManager = new FcmTokenManager(httpApiService());
      fcmTokenManager.context = context();
    }
    return fcmTokenManager;
  }

  /**
   * Not cached here, unlike backgroundHandler(). Each call asks AppProviders again.
   */
  public Handler mainHandler() {
    return appProviders.provideMainHandler();
  }

  /** One background thread for the whole app, started on first use. */
  public synchronized Handler backgroundHandler() {
    if (backgroundHandler == null) {
      // Cached so that every user of the background handler posts to the same one: the user
      // session through its reference, and the suggestions adapter directly.
      backgroundHandler = appProviders.provideBackgroundHandler();
    }
    return backgroundHandler;
  }

  public android.location.Geocoder geocoder() {
    // Asks AppProviders again with the current context on every call. mapHelper() calls this each
    // time it builds a helper.
    return appProviders.provideGeocoder(context());
  }

  public com.bumptech.glide.request.RequestOptions requestOptions() {
    // The result goes to image view holders and, under the name dataFetcher, to the performance
    // asset controller.
    return appProviders.provideRequestOptions();
  }

  public synchronized app.database.PrefsStore nonDeletingPrefsStore() {
    // Cached, unlike prefsStore(), which asks its own factory for a store on every call. Both
    // factories get the same module and references to context() and gson().
    if (nonDeletingPrefsStore == null) {
      nonDeletingPrefsStore = app.database.NonDeletingPrefsFactory.create(databaseModule, this::context, this::gson).get();
    }
    return nonDeletingPrefsStore;
  }

  public app.apiresponse.repository.MiscDao miscDao() {
    // Every call builds a new DAO. The BaseDao fields, the database handle and cursor helper, are
    // set before the mapper, converter and Gson holder. The converter gets its Gson before it is
    // handed to the DAO.
    app.apiresponse.repository.MiscDao dao = app.apiresponse.repository.MiscDaoFactory.create();
    // The cast makes the compiler choose the inject(BaseDao) overload.
    inject((app.apiresponse.repository.BaseDao) dao);
    app.apiresponse.orm.CacheEntryConverter converter = app.apiresponse.orm.CacheEntryConverterFactory.create();
    app.apiresponse.orm.CacheEntryConverterInjector.injectGson(converter, gson());
    // Each DAO gets its own QueryMapper; apart from the database handle, the DAOs share nothing
    // that is built here.
    app.apiresponse.repository.MiscDaoInjector.injectMapper(dao, new app.core.common.apiresponse.query.QueryMapper());
    app.apiresponse.repository.MiscDaoInjector.injectConverter(dao, converter);
    app.apiresponse.repository.MiscDaoInjector.injectGson(dao, new app.core.common.apiresponse.cache.GsonHolder(gson()));
    return dao;
  }

  public synchronized m.k.r0.sensor.SensorRepository sensorRepository() {
    // Created at most once per graph on the shared HTTP service. The vehicle sensors manager, the
    // sensor screens, the vehicle view holders and the icon detail activity all receive this one
    // instance.
    if (sensorRepository == null) {
      sensorRepository = new m.k.r0.sensor.SensorRepository(httpApiService());
    }
    return sensorRepository;
  }

  public synchronized app.vehicle.repository.VehicleStateRepository vehicleStateRepository() {
    // Cached, so the vehicle state data manager always gets the same repository.
    if (vehicleStateRepository == null) {
      vehicleStateRepository = new app.vehicle.repository.VehicleStateRepository(httpApiService());
    }
    return vehicleStateRepository;
  }

  public synchronized com.ixlevio.taltazo.TaltazoHttpApiService taltazoHttpApiService() {
    // Cached. The card list, the certificate and bulk-add screens, the TaltaZo view models and the
    // fuel transaction controllers all share this single service.
    if (taltazoHttpApiService == null) {
      taltazoHttpApiService = new com.ixlevio.taltazo.TaltazoHttpApiService(httpApiService());
    }
    return taltazoHttpApiService;
  }

  /** A map helper with the context and geocoder its address and marker calls need. */
  public app.util.MapHelper mapHelper() {
    // Each call builds a new helper, so screens never share map state. Targets that construct
    // MapHelper themselves, such as the hourly and stoppage reports, do not get these two fields
    // set by the graph.
    app.util.MapHelper helper = new app.util.MapHelper();
    helper.context = context();
    helper.geocoder = geocoder();
    return helper;
  }

  /** The card passbook's list starts with no page loaded. */
  public void inject(app.injection.cards.TransactionListAdapter adapter) {
    app.injection.cards.TransactionListAdapterInjector.injectLastTimestamp(adapter, null);
  }

  public void inject(app.injection.cards.TransactionListAdapter.TransactionViewHolder holder) {
    // Every holder receives its image request options from requestOptions().
    app.injection.cards.TransactionViewHolderInjector.injectRequestOptions(holder, requestOptions());
  }

  /** The date-range picker takes nothing from the graph. */
  public void inject(com.ixlevio.common.widget.date_time_picker.DatePickerFragment fragment) {
  }

  public void inject(app.report.daterange.DateRangeAdapter adapter) {
    // Each adapter gets its own DateRangeProvider, so the adapter and the options view model never
    // share a provider.
    app.report.daterange.DateRangeAdapterInjector.injectRangeProvider(adapter, new app.report.daterange.DateRangeProvider());
  }

  public void inject(app.ui.sheet.filter.DateRangeOptionsViewModel model) {
    // A field assignment with a new provider; this view model has no separate injector helper.
    model.dateTimeFilterManager = new app.report.daterange.DateRangeProvider();
  }

  /** The card sorting sheet and its rows take nothing from the graph. */
  public void inject(com.ixlevio.landing.cardfragment.adapter.CardSortingAdapter adapter) {
  }

  public void inject(com.ixlevio.landing.cardfragment.controller.CardSortingDialog dialog) {
  }

  public void inject(com.ixlevio.vehicle1.icon.fragment.SelectIconFragment fragment) {
    // Receives the cached IconFactory, the same one the icon adapter, live view and
    // nearest-PrisaVel screen get.
    fragment.iconStore = iconFactory();
  }

  public void inject(com.ixlevio.vehicle1.namelist.fragment.VehicleNameListFragment fragment) {
    // Gets the graph's single navigator, the one created with the graph.
    fragment.activityNavigator = activityNavigator();
  }

  public void inject(app.apiresponse.repository.BaseDao dao) {
    // Sets the fields every DAO needs: the current database handle, reopened first if it was
    // closed, and a new CursorHelper as its executor. miscDao() and apiResponseRepository() both
    // call this before setting anything else.
    dao.database = database();
    dao.executor = new app.util.CursorHelper();
  }

  public void inject(app.ui.base.BaseActivity activity) {
    // Every activity injected through this overload shares the graph's one ActivityNavigator.
    app.ui.base.BaseActivityInjector.injectDependency(activity, activityNavigator());
  }

  // The PDF viewer's repository comes from the document screens' scope
  public void inject(com.ixlevio.document.fragment.display.PdfViewActivity activity) {
    // ComponentFactory.getInstance() is asked again on every call. The activity therefore goes to
    // whichever document component the factory holds at that moment, and the graph sets none of
    // its fields itself.
    ComponentFactory.getInstance().documentComponent().inject(activity);
  }

  public void inject(app.core.manager.AppInitialiser initialiser) {
    // The cached user repository is passed in as the config manager, and the cached FCM token
    // manager as the notification store. Either one is built here if this is the first request for
    // it.
    app.core.manager.AppInitialiserInjector.injectContext(initialiser, context());
    app.core.manager.AppInitialiserInjector.injectConfigManager(initialiser, userRepository());
    app.core.manager.AppInitialiserInjector.injectNotificationStore(initialiser, fcmTokenManager());
  }

  public void inject(app.core.manager.DataFetcher fetcher) {
    app.core.manager.DataFetcherInjector.injectApiService(fetcher, httpApiService());
    // Each fetcher gets a new SyncPreferences object; nothing here is cached.
    app.core.manager.DataFetcherInjector.injectPreferences(fetcher, new app.vehicle.sync.store.SyncPreferences());
  }

  public void inject(app.core.manager.DatabaseManager manager) {
    // Each manager gets its own DAO from miscDao(), together with a new PreferencesStore.
    app.core.manager.DatabaseManagerInjector.injectDatabase(manager, miscDao());
    app.core.manager.DatabaseManagerInjector.injectPreferences(manager, new app.core.db.prefs.PreferencesStore());
  }

  public void inject(app.data.manager.DriverManager manager) {
    // Builds the driver data manager with its constructor and injects only the API service.
    // driverDataManager() does the same but gets its instance from DriverDataManagerFactory.
    app.driver.data.DriverDataManager fetcher = new app.driver.data.DriverDataManager();
    app.driver.data.DriverDataManagerInjector.injectApiService(fetcher, httpApiService());
    app.data.manager.DriverManagerInjector.injectFetcher(manager, fetcher);
  }

  public void inject(app.data.manager.PrepaidCardManager manager) {
    // Each manager gets a new fetcher wrapping the shared HTTP service.
    app.data.manager.PrepaidCardManagerInjector.injectFetcher(manager, new com.app.prepaid.PrepaidCardFetcher(httpApiService()));
  }

  public void inject(app.data.manager.WalletDataManager manager) {
    // Each wallet data manager gets a new WalletRepository rather than a shared one.
    app.data.manager.WalletDataManagerInjector.injectFetcher(manager, new app.wallet.repository.WalletRepository(httpApiService()));
  }

  public void inject(app.data.manager.VehicleStateDataManager manager) {
    // Receives the cached vehicle state repository.
    app.data.manager.VehicleStateDataManagerInjector.injectService(manager, vehicleStateRepository());
  }

  public void inject(app.data.manager.VehicleSensorsManager manager) {
    app.data.manager.VehicleSensorsManagerInjector.injectService(manager, sensorRepository());
  }

  public void inject(com.ixlevio.common.manager.data.TaltaZoDataManager manager) {
    // Gets the cached TaltaZo service through the injector that lives in app.data.manager.
    app.data.manager.TaltaZoDataManagerInjector.injectTaltazoService(manager, taltazoHttpApiService());
  }

  // Vehicles

  public void inject(app.driver.inject2.NalVehicleMap target) {
    // The map gets its own helper from mapHelper() and a new NalRequester, which
    // PrisaVelPresenterImpl also builds separately. It also gets the shared navigator and the
    // context.
    target.mapUtil = mapHelper();
    target.apiService = new app.prisavel.presenter.NalRequester(httpApiService());
    target.activityNavigator = activityNavigator();
    target.context = context();
  }

  public void inject(app.location.inject.LiveViewFragment target) {
    // The live view gets a fresh map helper, the shared navigator and the cached icon factory.
    target.mapUtils = mapHelper();
    target.activityNavigator = activityNavigator();
    target.iconFactory = iconFactory();
  }

  /**
   * Filled once by vehicleRenewalRepository(). The renewal view models and the expired-vehicle
   * fragment all read it through that method.
   */
  private app.renewal.dialog.VehicleRenewalRepository vehicleRenewalRepository;

  public synchronized app.renewal.dialog.VehicleRenewalRepository vehicleRenewalRepository() {
    // Cached on the shared HTTP service. All three renewal view models and the expired-vehicle
    // fragment get the same instance.
    if (vehicleRenewalRepository == null) {
      vehicleRenewalRepository = new app.renewal.dialog.VehicleRenewalRepository(httpApiService());
    }
    return vehicleRenewalRepository;
  }

  public void inject(app.inject.session.RenewalContactFragment target) {
    // Gets a reference to prefsStore(). Each time the fragment calls it, prefsStore() runs and
    // asks the factory again.
    target.sharedPref = this::prefsStore;
  }

  public void inject(app.inject.taltazo.RenewalViewModel target) {
    // The renewal and fleet repositories are both cached, so this view model shares them with the
    // other renewal screens.
    target.vehicleRenewalRepository = vehicleRenewalRepository();
    target.fleetRepository = fleetRepository();
  }

  public void inject(app.inject.taltazo.RenewalListViewModel target) {
    target.vehicleRenewalRepository = vehicleRenewalRepository();
  }

  public void inject(app.inject.taltazo.UnitViewModel target) {
    target.vehicleRenewalRepository = vehicleRenewalRepository();
  }

  public void inject(app.inject.share.ExpiredVehicleFragment target) {
    // Both repositories go in through the fragment's injector helper, and both are the cached
    // instances.
    app.inject.share.ExpiredVehicleFragmentInjector.injectVehicleRenewalRepository(target, vehicleRenewalRepository());
    app.inject.share.ExpiredVehicleFragmentInjector.injectFleetRepository(target, fleetRepository());
  }


  public void inject(com.ixlevio.vehicle1.controllers.VehicleControlController target) {
    // A new MobilizerRequester each injection; the mobilizer controller gets another one of its
    // own.
    target.mobilizerApiService = mobilizerRequester();
  }

  public void inject(com.ixlevio.prisavel.NearestPrisaVel target) {
    // The map helper, navigator and icon factory are set through the members injector. The cached
    // IconFactory is passed in as the config helper.
    app.prisavel.presenter.NearestPrisaVelMembersInjector.injectMapUtils(target, mapHelper());
    app.prisavel.presenter.NearestPrisaVelMembersInjector.injectActivityNavigator(target, activityNavigator());
    app.prisavel.presenter.NearestPrisaVelMembersInjector.injectConfigHelper(target, iconFactory());
  }

  /** The scope the history player fetches its vehicle's icon in. */
  public VehicleScope fetchVehicleIcon(Long vehicleId, Context context) {
    // Each call makes a new scope holding this graph, the vehicle id and the caller's context.
    // Nothing is cached, so two calls for the same id return two separate scopes.
    return new VehicleScope(this, vehicleId, context);
  }

  public void inject(app.location.inject.VehicleCtaBuilder target) {
    // Gets the single navigator and nothing else.
    target.activityNavigator = activityNavigator();
  }
  /**
   * Filled once by fleetRepository(). The renewal screens, vehicle manager, offer card adapter and
   * vehicle header all read it through that method.
   */
  private app.fleet.repository.FleetRepository fleetRepository;

  public synchronized app.fleet.repository.FleetRepository fleetRepository() {
    // Cached on the shared HTTP service, so everything that reads the fleet receives one instance.
    if (fleetRepository == null) {
      fleetRepository = new app.fleet.repository.FleetRepository(httpApiService());
    }
    return fleetRepository;
  }

  public void inject(app.vehicle.manager.VehicleManager manager) {
    // The vehicle manager's fetcher is the cached fleet repository, the same one the renewal
    // screens and vehicle header use.
    manager.fetcher = fleetRepository();
  }

  public synchronized app.landing.contact.ContactReferrerService contactReferrerService() {
    // Synchronized but not cached: each call asks the factory again, with a reference to
    // httpApiService(), so the landing activity gets a new service on every injection.
    return app.landing.contact.ContactReferrerServiceFactory.create(this::httpApiService).get();
  }






  public app.obbelor.request.MobilizerRequester mobilizerRequester() {
    // A new requester per call; the vehicle control and mobilizer controllers each get their own.
    return new app.obbelor.request.MobilizerRequester(httpApiService());
  }


  public void inject(com.ixlevio.vehicle1.location.fragment.LocationFragmentViewModel target) {
    // Passes the graph itself, along with the view model, to LiveViewInjection.inject.
    app.location.inject.LiveViewInjection.inject(this, target);
  }


  public app.vehicle.repository.VehicleRepository vehicleRepository() {
    // A new repository per call, so the icon controller and the icon details view model hold
    // separate instances.
    return new app.vehicle.repository.VehicleRepository(httpApiService());
  }

  private app.icon.model.IconFactory iconFactory;

  public synchronized app.icon.model.IconFactory iconFactory() {
    // Cached and built with the context. Every icon user in the graph shares this one factory.
    if (iconFactory == null) {
      iconFactory = new app.icon.model.IconFactory(context());
    }
    return iconFactory;
  }

  public void inject(app.icon.adapter.IconAdapter target) {
    target.iconFactory = iconFactory();
  }

  public void inject(com.ixlevio.vehicle1.icon.controller.SelectIconController target) {
    // The tracker field receives a new vehicle repository, and iconStore receives the cached icon
    // factory.
    target.tracker = vehicleRepository();
    target.iconStore = iconFactory();
  }

  public void inject(com.ixlevio.vehicle1.activity.VehicleIconDetailActivity target) {
    // The sensorsRepository field receives the cached sensor repository.
    target.sensorsRepository = sensorRepository();
  }

  public void inject(com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel target) {
    // The icon factory is shared; the vehicle repository is new for this view model.
    target.iconFactory = iconFactory();
    target.vehicleIconDetailRepository = vehicleRepository();
  }

  public void inject(com.ixlevio.landing.cardfragment.viewModels.CardListFragmentViewModel target) {
    // Receives the cached TaltaZo service.
    target.taltazoHttpApiService = taltazoHttpApiService();
  }

  public void inject(com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceAssetController target) {
    // The presenter field receives the navigator, dataFetcher receives the request options, and
    // dashboardPresenter receives a new wallet repository.
    target.presenter = activityNavigator();
    target.dataFetcher = requestOptions();
    target.dashboardPresenter = walletRepository();
  }

  public void inject(com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceDynamicController target) {
    // Only the context is set.
    target.context = context();
  }

  public void inject(com.ixlevio.landing.dashboard.controller.dashboardcards.PrisaVelController target) {
    // The asset callback is the shared navigator.
    target.assetCallback = activityNavigator();
  }

  public void inject(com.ixlevio.landing.dashboard.adapter.PerformanceDataAdapter target) {
  }

  public void inject(com.ixlevio.landing.dashboard.wallet.BaseWalletViewController target) {
    // A new wallet repository and a new RelativeTimeFormatter for each wallet view controller.
    target.walletPresenter = walletRepository();
    target.dateFormatter = new app.wallet.format.RelativeTimeFormatter();
  }

  public void inject(com.ixlevio.vehicle1.controllers.DriverConsignerController target) {
    // The drivers service field gets a new DriverDataManager from driverDataManager(), with the
    // HTTP service already injected.
    target.driversHttpApiService = driverDataManager();
    target.activityNavigator = activityNavigator();
  }


  public void inject(app.prisavel.presenter.PrisaVelPresenterImpl target) {
    // Each presenter builds its own NalRequester on the shared HTTP service.
    target.nalRequester = new app.prisavel.presenter.NalRequester(httpApiService());
  }

  public void inject(com.ixlevio.vehicle1.immoblise.MobilizerController target) {
    // The tracker field receives the shared navigator, and the mobilizer service receives a new
    // requester.
    target.mobilizerService = mobilizerRequester();
    target.tracker = activityNavigator();
  }

  // Dashboard, notifications, analytics
  public app.provider.ActivityNavigator navigator() {
    // Taken from SingletonProvider, not from the activityNavigator field. Targets injected with
    // navigator(), such as notifications, drivers, documents and the helpdesk, get whatever that
    // provider returns.
    return app.provider.SingletonProvider.getInstance().get();
  }

  public app.database.PrefsStore prefsStore() {
    // Not cached: each call asks PrefsProvideFactory for a store, passing references to context()
    // and gson(). The many targets given this::prefsStore reach this method each time they use it.
    return app.database.PrefsProvideFactory.create(databaseModule, this::context, this::gson).get();
  }

  public void inject(app.dashboard.features.FeatureGate gate) {
    // Given a reference to prefsStore(), so the gate asks for a store each time it uses the
    // reference.
    gate.sharedPref = this::prefsStore;
  }

  public void inject(com.ixlevio.notification.LocoNotificationManager manager) {
    // Only the context is set, through the manager's members injector.
    com.ixlevio.notification.LocoNotificationManager_MembersInjector.injectSetContext(manager, context());
  }

  public void inject(com.ixlevio.notification.InAppNotificationFragment fragment) {
    // Uses navigator() rather than the graph's own navigator field.
    com.ixlevio.notification.InAppNotificationFragment_MembersInjector.injectActivityNavigator(fragment, navigator());
  }

  public void inject(com.ixlevio.notification.receivers.DeepLinkReceiver receiver) {
    // Also uses navigator(), assigned directly to the receiver's field.
    receiver.activityNavigator = navigator();
  }

  public void inject(com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.LoadMoneyRequestViewModel model) {
    // Builds a new DashboardHttpApiService on the shared HTTP service for each view model.
    model.dashboardHttpApiService = new app.core.dashboard.network.api.DashboardHttpApiService(httpApiService());
  }

  public void inject(app.dashboard.sorting.dialog.SortingDialogFragment fragment) {
    // A new DashboardUtil from app.dashboard.util for each sorting dialog.
    fragment.dashboardUtil = new app.dashboard.util.DashboardUtil();
  }

  public void inject(app.rating.RatingViewModel model) {
    // A new RatingManager per view model; the landing activity builds its own as well.
    model.appRatingManager = new app.core.manager.RatingManager(httpApiService());
  }

  public void inject(com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.SelectPaymentModeViewModel model) {
    // Gets the raw shared HTTP service, not a wrapper.
    model.httpApiService = httpApiService();
  }

  public void inject(app.dashboard.fragment.DashboardFragment fragment) {
    // The dashboard HTTP service slot is filled with a new wallet repository.
    app.dashboard.fragment.DashboardFragmentInjector.injectActivityNavigator(fragment, activityNavigator());
    app.dashboard.fragment.DashboardFragmentInjector.injectDashboardHttpService(fragment, walletRepository());
  }

  public void inject(app.offercard.OfferCardAdapter adapter) {
    // The navigator and the cached fleet repository.
    adapter.activityNavigator = activityNavigator();
    adapter.fleetRepository = fleetRepository();
  }

  public void inject(com.ixlevio.landing.dashboard.controller.topstories.TopStoryController controller) {
    // The fuel repository injected here and the one built inside fuelWidgetRepository() are two
    // separate instances, because fuelRepository() builds a new one on each call.
    app.dashboard.stories.TopStoryMembersInjector.injectFuelRepository(controller, fuelRepository());
    app.dashboard.stories.TopStoryMembersInjector.injectTopStoryRepository(controller, fuelWidgetRepository());
  }

  public void inject(com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity activity) {
    // A new driver data manager with the HTTP service already set.
    app.webview.license.DrivingLicenseWebInjector.injectDriverDataManager(activity, driverDataManager());
  }

  public void inject(com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment fragment) {
    // Only the navigator is set.
    com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment_MembersInjector.injectActivityNavigator(fragment, activityNavigator());
  }

  public void inject(com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestController controller) {
    // A new wallet repository, plus a new DashboardUtil from the app.dashboard package.
    com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestController_MembersInjector.injectDashboardHttpService(controller, walletRepository());
    com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestController_MembersInjector.injectDashboardUtil(controller, new app.dashboard.DashboardUtil());
  }

  public void inject(com.ixlevio.dashboard.moneyrequest.fragment.IxlevioAccountDetailController controller) {
    com.ixlevio.dashboard.moneyrequest.fragment.IxlevioAccountDetailController_MembersInjector.injectDashboardHttpService(controller, walletRepository());
    // The controller gets the main handler from mainHandler().
    com.ixlevio.dashboard.moneyrequest.fragment.IxlevioAccountDetailController_MembersInjector.injectHandler(controller, mainHandler());
  }

  public void inject(com.ixlevio.dashboard.performance.fragment.PerformanceController controller) {
    // The performance API is a new wallet repository; trackingHelper gets a new DateUtils2.
    controller.performanceApi = walletRepository();
    controller.trackingHelper = new app.util.DateUtils2();
  }

  public void inject(app.ixdetix.IxdeTixViewModel model) {
    // Uses the VehicleRepository from app.ixdetix, built on the shared HTTP service, not
    // app.vehicle.repository.VehicleRepository.
    app.ixdetix.ModelMembersInjector.injectRepository(model, new app.ixdetix.VehicleRepository(httpApiService()));
    app.ixdetix.ModelMembersInjector.injectMapUtils(model, mapHelper());
  }

  public com.ixlevio.reminder.service.ReminderHttpService reminderHttpService() {
    // A new service per call, so the reminder fragment and its adapter each hold their own.
    return new com.ixlevio.reminder.service.ReminderHttpService(httpApiService());
  }

  public void inject(app.reminder.ui.ReminderFragment fragment) {
    fragment.reminderHttpService = reminderHttpService();
  }

  public void inject(com.ixlevio.reminder.adapter.ReminderFragmentAdapter adapter) {
    // The adapter gets the context as well as its own reminder service.
    adapter.context = context();
    adapter.reminderHttpService = reminderHttpService();
  }

  public void inject(com.ixlevio.notification.NotificationWorker worker) {
    // the worker has nothing to inject yet
  }

  public void inject(com.ixlevio.notification.fcm.LocoFcmListenerService service) {
    // The FCM service field receives the cached FcmTokenManager, and userUtil receives the cached
    // session. Injecting here builds both, and the HTTP service, if they do not exist yet.
    service.fcmHttpApiService = fcmTokenManager();
    service.gson = gson();
    service.userUtil = userSession();
  }

  public void inject(com.ixlevio.common.async.AppUpdateIntentService service) {
    // A new DataManager is built from the cached session and FCM token manager, then set alongside
    // the navigator.
    app.injection.AppUpdateServiceInjector.injectDataManager(service, new app.update.DataManager(userSession(), fcmTokenManager()));
    app.injection.AppUpdateServiceInjector.injectActivityNavigator(service, activityNavigator());
  }

  // The start, sign-in and the user's screens
  private final app.provider.ActivityNavigator activityNavigator = new app.provider.ActivityNavigator();
  /**
   * Filled once by otpLoginService(). The login view model, the phone verification screen and the
   * number login screen share it.
   */
  private app.inject.login.OtpLoginService otpLoginService;
  /**
   * Filled once by userRepository(). It serves as the profile, config and timezone source for many
   * screens.
   */
  private app.login.tracking.UserRepository userRepository;

  public app.provider.ActivityNavigator activityNavigator() {
    // Always the final field created with the graph. Every target given activityNavigator() or
    // this::activityNavigator shares this one instance.
    return activityNavigator;
  }

  public synchronized app.inject.login.OtpLoginService otpLoginService() {
    // Cached on the shared HTTP service.
    if (otpLoginService == null) {
      otpLoginService = new app.inject.login.OtpLoginService(httpApiService());
    }
    return otpLoginService;
  }

  public synchronized app.login.tracking.UserRepository userRepository() {
    if (userRepository == null) {
      // The factory gets a reference to httpApiService() rather than the service itself.
      userRepository = app.login.tracking.UserRepositoryFactory.create(this::httpApiService).get();
    }
    return userRepository;
  }

  public void inject(com.ixlevio.splash.SplashActivity target) {
    // The navigator and event tracker go in as suppliers. EventTracker::new makes a new tracker on
    // each invocation, while the navigator reference always returns the shared navigator. The
    // session and initializer service are passed as objects, so this injection builds them if
    // needed.
    app.splash.inject.SplashActivityInjector.injectNavigator(target, this::activityNavigator);
    app.splash.inject.SplashActivityInjector.injectEventTracker(target, app.analytics.EventTracker::new);
    app.splash.inject.SplashActivityInjector.injectAppInitializerApiService(target,
        new app.initializer.api.AppInitializerApiService(httpApiService()));
    app.splash.inject.SplashActivityInjector.injectSession(target, userSession());
  }

  public void inject(com.ixlevio.user.login.SubLoginActivity target) {
    app.inject.login.SubLoginActivityInjector.injectProvider(target, this::activityNavigator);
  }

  public void inject(app.inject.login.session.BaseLoginViewModel target) {
    // The consent and wallet suppliers build a new repository each time they are invoked.
    // prefsStore and userRepository are passed as references. Only the OTP login service is
    // resolved right away, which also creates the HTTP service if it does not exist.
    app.inject.login.session.BaseLoginViewModelInjector.injectConsentAgreementRepository(target,
        () -> new consent.ConsentRepository(httpApiService()));
    app.inject.login.session.BaseLoginViewModelInjector.injectDashboardHttpService(target,
        () -> new app.wallet.repository.WalletRepository(httpApiService()));
    app.inject.login.session.BaseLoginViewModelInjector.injectSharedPref(target, this::prefsStore);
    app.inject.login.session.BaseLoginViewModelInjector.injectUserRepository(target, this::userRepository);
    app.inject.login.session.BaseLoginViewModelInjector.injectOtpLoginService(target, otpLoginService());
  }

  public void inject(com.ixlevio.user.login.LoginFragment target) {
    app.inject.login.LoginFragmentInjector.injectActivityNavigator(target, activityNavigator());
    // Gets its own ConsentRepository, separate from the login view model's supplier.
    app.inject.login.LoginFragmentInjector.injectConsentAgreementRepository(target, new consent.ConsentRepository(httpApiService()));
    app.inject.login.LoginFragmentInjector.injectSharedPref(target, this::prefsStore);
  }

  public void inject(com.ixlevio.user.data.UserPropertyActivity target) {
    // the settings host has nothing to inject
  }

  public void inject(app.inject.profile.ProfileFragment target) {
    // The cached user repository, shared navigator, cached session and a reference to
    // prefsStore().
    app.inject.profile.ProfileInjector.injectProfileRepository(target, userRepository());
    app.inject.profile.ProfileInjector.injectActivityNavigator(target, activityNavigator());
    app.inject.profile.ProfileInjector.injectUserSession(target, userSession());
    app.inject.profile.ProfileInjector.injectSharedPref(target, this::prefsStore);
  }

  public void inject(com.ixlevio.user.profile.EditProfileFragment target) {
    // Gets the same cached user repository as the profile screen.
    app.inject.profile.EditProfileFragmentInjector.injectProfileRepository(target, userRepository());
  }

  public app.geofence.search.GeofenceRepository geofenceRepository() {
    // A new repository per call; the list presenter and the add controller each get their own.
    return new app.geofence.search.GeofenceRepository(httpApiService());
  }

  public void inject(app.geofence.search.GeofenceListPresenter target) {
    app.geofence.search.GeofenceListPresenterInjector.injectContext(target, context());
    // The list presenter gets the context and a new geofence repository.
    app.geofence.search.GeofenceListPresenterInjector.injectGeofenceRepository(target, geofenceRepository());
  }

  public void inject(app.geofence.search.GeofenceSearchController target) {
    // Only the context is set.
    app.geofence.search.GeofenceSearchControllerInjector.injectContext(target, context());
  }

  public void inject(app.inject.geofence.GeofenceMapController target) {
    // Gets a fresh map helper from mapHelper().
    app.inject.geofence.GeofenceInjector.injectMapUtils(target, mapHelper());
  }

  public void inject(com.ixlevio.user.geofence.controller.GeofenceListController target) {
    // The navigator and the context.
    app.inject.geofence.GeofenceListInjector.injectActivityNavigator(target, activityNavigator());
    app.inject.geofence.GeofenceListInjector.injectContext(target, context());
  }

  public void inject(com.ixlevio.user.geofence.controller.AddGeofenceController target) {
    // The context, a new map helper and a new geofence repository.
    app.inject.geofence.AddGeofenceInjector.injectContext(target, context());
    app.inject.geofence.AddGeofenceInjector.injectMapUtils(target, mapHelper());
    app.inject.geofence.AddGeofenceInjector.injectGeofenceRepository(target, geofenceRepository());
  }

  public void inject(app.inject.misc.AddGeofenceFragment target) {
    // The navigator and a fresh map helper.
    app.inject.misc.AddGeofenceFragmentInjector.injectActivityNavigator(target, activityNavigator());
    app.inject.misc.AddGeofenceFragmentInjector.injectMapUtils(target, mapHelper());
  }

  public void inject(com.ixlevio.onboarding.activities.FleetInfoInputActivity target) {
    // Only the navigator, set through the onboarding members injector.
    app.injection.onboarding.FleetInfoInputMembersInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(app.fleet.ui.FleetTypeAdapter target) {
    // The context and the navigator.
    app.fleet.ui.FleetTypeAdapterInjector.injectContext(target, context());
    app.fleet.ui.FleetTypeAdapterInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(app.fleet.ui2.FleetSizeFragment target) {
    // A new FleetUploader on the shared HTTP service for each fragment.
    app.fleet.ui2.FleetSizeFragmentInjector.injectFleetUploader(target, new app.fleet.network.FleetUploader(httpApiService()));
    app.fleet.ui2.FleetSizeFragmentInjector.injectActivityNavigator(target, activityNavigator());
  }

  public app.inject.vehicle.PasswordResetRepository passwordResetRepository() {
    // A new repository per call, so the logout dialog and the four password view models each hold
    // their own.
    return new app.inject.vehicle.PasswordResetRepository(httpApiService());
  }

  public void inject(app.inject.vehicle.share.LogoutChangePasswordDialog target) {
    // Gets a new password reset repository.
    app.inject.vehicle.share.LogoutChangePasswordDialogInjector.injectRepository(target, passwordResetRepository());
  }

  public void inject(app.language.dialog.LanguageDialogAdapter target) {
    // Preferences come from PrefsManager.getDefault(), not from either of the graph's preference
    // stores.
    target.preferences = app.prefs.PrefsManager.getDefault();
  }

  public void inject(com.ixlevio.user.data.EnterOtpActivityLight target) {
    // Only the navigator is set on the light OTP activity.
    app.login.tracking.EnterOtpActivityInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(app.inject.login.EnterOtpFragment target) {
    // Apart from the navigator, all three fields are references to prefsStore(), userRepository()
    // and fcmTokenManager(). None of those is resolved during injection.
    app.inject.login.EnterOtpFragmentInjector.injectActivityNavigator(target, activityNavigator());
    app.inject.login.EnterOtpFragmentInjector.injectSharedPref(target, this::prefsStore);
    app.inject.login.EnterOtpFragmentInjector.injectUserRepository(target, this::userRepository);
    app.inject.login.EnterOtpFragmentInjector.injectFcmTokenManager(target, this::fcmTokenManager);
  }

  public void inject(app.inject.vehicle.ForgotPasswordFragment target) {
    // Only the navigator is set.
    app.inject.vehicle.ForgotPasswordFragmentInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(app.inject.vehicle.VerifyAccountFragment target) {
    // Only the navigator is set.
    app.inject.vehicle.VerifyAccountFragmentInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(app.inject.vehicle.ChangePasswordFragment target) {
    // Only the navigator is set.
    app.inject.vehicle.ChangePasswordFragmentInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(app.inject.vehicle.ResetPasswordFragment target) {
    // Only a reference to prefsStore() is set.
    app.inject.vehicle.ResetPasswordFragmentInjector.injectSharedPref(target, this::prefsStore);
  }

  public void inject(app.inject.vehicle.detail.ChangePasswordViewModel target) {
    // Each view model gets its own password reset repository.
    app.inject.vehicle.detail.ChangePasswordViewModelInjector.injectRepository(target, passwordResetRepository());
  }

  public void inject(app.inject.vehicle.detail.ResetPasswordViewModel target) {
    app.inject.vehicle.detail.ResetPasswordViewModelInjector.injectRepository(target, passwordResetRepository());
  }

  public void inject(app.inject.vehicle.detail.SetNewPasswordViewModel target) {
    app.inject.vehicle.detail.SetNewPasswordViewModelInjector.injectRepository(target, passwordResetRepository());
  }

  public void inject(app.inject.vehicle.detail.OtpViewModel target) {
    app.inject.vehicle.detail.OtpViewModelInjector.injectRepository(target, passwordResetRepository());
  }

  public void inject(com.ixlevio.common.controller.PhoneNumberController target) {
    // A new CountryCodeLoader on the HTTP service, plus a reference to prefsStore().
    app.base2.PhoneNumberControllerInjector.injectCountryCodeLoader(target, new app.core.CountryCodeLoader(httpApiService()));
    app.base2.PhoneNumberControllerInjector.injectSharedPref(target, this::prefsStore);
  }

  public void inject(app.update.AppUpdateChecker target) {
    // A new AppUpdateHelper per checker.
    target.appUpdateHelper = new app.update.AppUpdateHelper();
  }

  public void inject(com.ixlevio.language.SelectLanguageFragment target) {
    // Only the navigator is set.
    target.activityNavigator = activityNavigator();
  }

  public void inject(com.ixlevio.onboarding.activities.SelectRegionActivity target) {
    // The navigator, plus a reference to userRepository() as the user API provider.
    app.injection.onboarding.SelectRegionMembersInjector.injectNavigator(target, activityNavigator());
    app.injection.onboarding.SelectRegionMembersInjector.injectUserApiProvider(target, this::userRepository);
  }

  public void inject(app.inject.login.VerifyPhoneFragment target) {
    // Shares the cached OTP login service with the login view model and the number login screen.
    app.inject.login.VerifyPhoneFragmentInjector.injectOtpLoginService(target, otpLoginService());
    app.inject.login.VerifyPhoneFragmentInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(app.inject.report.TimezoneViewModel target) {
    // The cached user repository.
    app.inject.report.TimezoneViewModelInjector.injectUserRepository(target, userRepository());
  }

  public void inject(app.inject.profile.edit.SelectUnitViewModel target) {
    // The cached user repository, passed as the profile repository.
    app.inject.profile.edit.SelectUnitViewModelInjector.injectProfileRepository(target, userRepository());
  }

  public void inject(app.inject.profile.edit.UserDataViewModel target) {
    // The same cached user repository.
    app.inject.profile.edit.UserDataViewModelInjector.injectProfileRepository(target, userRepository());
  }

  public void inject(com.ixlevio.user.login.NumberLoginFragment target) {
    // Besides the navigator and the cached OTP service, the fragment gets a new
    // LanguageDialogFragment set straight on its field.
    app.inject.login.NumberLoginFragmentInjector.injectActivityNavigator(target, activityNavigator());
    app.inject.login.NumberLoginFragmentInjector.injectOtpLoginService(target, otpLoginService());
    target.dialogLanguageFragment = new app.core.language.dialog.LanguageDialogFragment();
  }

  // Reports
  private app.reports.data.ReportRepository reportRepository;

  public synchronized app.reports.data.ReportRepository reportRepository() {
    // Cached on the shared HTTP service. Every report controller, view holder and view model gets
    // the same instance.
    if (reportRepository == null) {
      reportRepository = new app.reports.data.ReportRepository(httpApiService());
    }
    return reportRepository;
  }

  public app.movement.api.MovementReportRepository movementReportRepository() {
    // Not cached: each call builds a new movement report repository.
    return new app.movement.api.MovementReportRepository(httpApiService());
  }

  public void inject(app.movement.viewmodel.MovementReportViewModel target) {
    // The data source is a new movement report repository.
    app.movement.viewmodel.MovementReportViewModelInjector.injectDataSource(target, movementReportRepository());
  }

  public void inject(com.ixlevio.reports.inputcard.InputPagerFragmentController target) {
    // The cached report repository.
    target.reportRepository = reportRepository();
  }

  public void inject(com.ixlevio.reports.movementcard.MovementFragmentController target) {
    // The cached report repository, set through the movement package's injector.
    movement.MovementFragmentControllerInjector.injectReportRepository(target, reportRepository());
  }

  public void inject(com.ixlevio.reports.controller.ReportFragmentController target) {
    // The cached report repository and the context.
    app.report.controller.inject.ReportFragmentControllerInjector.injectReportRepository(target, reportRepository());
    app.report.controller.inject.ReportFragmentControllerInjector.injectContext(target, context());
  }

  public void inject(com.ixlevio.reports.adapter.SuggestionsAdapter target) {
    // Two handlers: the shared background handler, and the main handler as the second one.
    app.vehicle.tabs.SuggestionsAdapterInjector.injectHandler(target, backgroundHandler());
    app.vehicle.tabs.SuggestionsAdapterInjector.injectSecondHandler(target, mainHandler());
  }

  public void inject(com.ixlevio.reports.hourly.HourlyReportController target) {
    app.report.hourly.HourlyReportInjector.injectReportRepository(target, reportRepository());
    app.report.hourly.HourlyReportInjector.injectTimeProvider(target, new app.time.TimeProvider());
    // A MapHelper built with its constructor, not mapHelper(), so this injection does not set its
    // context and geocoder fields.
    app.report.hourly.HourlyReportInjector.injectMapHelper(target, new app.util.MapHelper());
  }

  public void inject(com.ixlevio.reports.speed.SpeedReportController target) {
    // A new ChartBuilder and TimeProvider, plus the cached report repository.
    app.reports.ui.SpeedReportControllerInjector.injectChartBuilder(target, new app.chart.format.ChartBuilder());
    app.reports.ui.SpeedReportControllerInjector.injectReportRepository(target, reportRepository());
    app.reports.ui.SpeedReportControllerInjector.injectTimeProvider(target, new app.time.TimeProvider());
  }

  public void inject(com.ixlevio.reports.stoppage.StoppageReportController target) {
    app.stoppage.adapter.StoppageReportControllerInjector.injectReportRepository(target, reportRepository());
    // Like the hourly report, it gets a MapHelper built with its constructor rather than one from
    // mapHelper().
    app.stoppage.adapter.StoppageReportControllerInjector.injectMapHelper(target, new app.util.MapHelper());
    app.stoppage.adapter.StoppageReportControllerInjector.injectTimeProvider(target, new app.time.TimeProvider());
  }

  public void inject(com.ixlevio.reports.input.InputReportFragmentController target) {
    app.report.input.InputReportInjector.injectContext(target, context());
    // The context, a new chart builder and day grouper, the cached repository, and a new time
    // provider.
    app.report.input.InputReportInjector.injectChartRenderer(target, new app.chart.format.ChartBuilder());
    app.report.input.InputReportInjector.injectDayGrouper(target, new app.report.input.DayGrouper());
    app.report.input.InputReportInjector.injectReportRepository(target, reportRepository());
    app.report.input.InputReportInjector.injectTimeProvider(target, new app.time.TimeProvider());
  }

  public void inject(app.report.asset.AssetReportViewHolder target) {
    // The context, the cached repository, and new chart builder, grouper and time provider for
    // each holder.
    app.report.asset.AssetReportViewHolderInjector.injectContext(target, context());
    app.report.asset.AssetReportViewHolderInjector.injectDataSource(target, reportRepository());
    app.report.asset.AssetReportViewHolderInjector.injectChartBuilder(target, new app.chart.format.ChartBuilder());
    app.report.asset.AssetReportViewHolderInjector.injectAssetReportGrouper(target, new app.report.asset.grouping.AssetReportGrouper());
    app.report.asset.AssetReportViewHolderInjector.injectTimeProvider(target, new app.time.TimeProvider());
  }

  /** The input report's group header takes nothing from the graph. */
  public void inject(app.report.input.InputHeaderHolder target) {
  }

  /** The Reports tab's pager takes nothing from the graph. */
  public void inject(app.vehicle.tabs.VehicleTabsAdapter target) {
  }

  public void inject(app.report.checkmap.CheckOnMapsDialog target) {
    // Only the navigator is set.
    app.report.checkmap.CheckOnMapsDialogInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(com.ixlevio.reports.obd_fuel.viewmodel.OBDFuelReportViewModel target) {
    // The cached report repository and a new time provider.
    com.ixlevio.reports.obd_fuel.viewmodel.OBDFuelReportViewModel_MembersInjector.injectReportRepository(target, reportRepository());
    com.ixlevio.reports.obd_fuel.viewmodel.OBDFuelReportViewModel_MembersInjector.injectTimeProvider(target, new app.time.TimeProvider());
  }

  public void inject(app.sensor.inject.SensorListAdapter target) {
    // The cached sensor repository and the navigator.
    app.sensor.inject.SensorInjector.injectSensorsRepository(target, sensorRepository());
    app.sensor.inject.SensorInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(com.ixlevio.sensor.viewmodels.SensorInformationViewModel target) {
    // The cached sensor repository.
    app.fuel.SensorInformationViewModelMembersInjector.injectSensorsRepository(target, sensorRepository());
  }

  public void inject(com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel target) {
    // The cached sensor repository and a new chart builder.
    app.fuel.FuelStatisticsViewModelMembersInjector.injectSensorsRepository(target, sensorRepository());
    app.fuel.FuelStatisticsViewModelMembersInjector.injectChartBuilder(target, new app.chart.format.ChartBuilder());
  }

  // Fuel widget and articles
  public app.apiresponse.repository.ApiResponseRepository apiResponseRepository() {
    // Builds a new repository on every call. The BaseDao fields are set first through the cast,
    // then an ORM carrying Gson, a query object, a cache built with Gson, and Gson itself. Each
    // Gson comes from gson().
    app.apiresponse.repository.ApiResponseRepository repository = new app.apiresponse.repository.ApiResponseRepository();
    inject((app.apiresponse.repository.BaseDao) repository);
    app.apiresponse.orm.ApiResponseOrm orm = new app.apiresponse.orm.ApiResponseOrm();
    orm.gson = gson();
    repository.apiResponseOrm = orm;
    repository.apiResponseQuery = new app.apiresponse.query.ApiResponseQuery();
    repository.apiResponseCache = new app.apiresponse.cache.ApiResponseCache(gson());
    repository.gson = gson();
    return repository;
  }

  public app.fuel.card.FuelRepository fuelRepository() {
    // A new repository per call. Its article store is a new ApiResponseRepository, so each fuel
    // repository has its own database-backed store.
    app.fuel.card.FuelRepository repository = app.fuel.card.FuelRepositoryFactory.create();
    app.fuel.card.FuelRepositoryInjector.injectApiService(repository, httpApiService());
    app.fuel.card.FuelRepositoryInjector.injectArticleStore(repository, apiResponseRepository());
    return repository;
  }

  public app.fuel.di.FuelWidgetRepository fuelWidgetRepository() {
    // Obtained from CardInfoProvider, then given its own ApiResponseRepository and its own
    // FuelRepository. That fuel repository builds a second ApiResponseRepository, so one call
    // creates two of them.
    app.fuel.di.FuelWidgetRepository repository = app.fuel.di.CardInfoProvider.create();
    app.fuel.di.FuelWidgetRepositoryInjector.injectApiResponseDao(repository, apiResponseRepository());
    app.fuel.di.FuelWidgetRepositoryInjector.injectFuelRepository(repository, fuelRepository());
    return repository;
  }

  public void inject(com.ixlevio.fuel.widget.FuelWidgetController target) {
    // The navigator, a new fuel repository, the main handler and a new FuelWidgetState.
    app.fuel.card.FuelWidgetInjector.injectActivityNavigator(target, activityNavigator());
    app.fuel.card.FuelWidgetInjector.injectFuelRepository(target, fuelRepository());
    app.fuel.card.FuelWidgetInjector.injectHandler(target, mainHandler());
    app.fuel.card.FuelWidgetInjector.injectFuelWidgetState(target, new app.fuel.widget.state.FuelWidgetState());
  }

  public void inject(app.tellator.TellatorInfoViewModel target) {
    // The navigator and a reference to prefsStore().
    target.activityNavigator = activityNavigator();
    target.sharedPref = this::prefsStore;
  }

  // Wallet, TaltaZo tags, payments and cards
  private app.taltazo.inject.form.LimitingTaltazoApiService limitingTaltazoApiService;
  /**
   * Filled once by passbookApiClient(). YesWalletController and the passbook download service
   * share it.
   */
  private app.passbook2.PassbookApiClient passbookApiClient;

  public synchronized app.taltazo.inject.form.LimitingTaltazoApiService limitingTaltazoApiService() {
    // Cached. The limit view model, the deactivate dialog and the active limit fragment share this
    // one service.
    if (limitingTaltazoApiService == null) {
      limitingTaltazoApiService = new app.taltazo.inject.form.LimitingTaltazoApiService(httpApiService());
    }
    return limitingTaltazoApiService;
  }

  public synchronized app.passbook2.PassbookApiClient passbookApiClient() {
    // Cached, so the wallet passbook screen and the download service use the same client.
    if (passbookApiClient == null) {
      passbookApiClient = new app.passbook2.PassbookApiClient(httpApiService());
    }
    return passbookApiClient;
  }

  public app.wallet.repository.WalletRepository walletRepository() {
    // Not cached: each call builds a new repository, so the dashboard, tabs, passbook and payment
    // screens hold separate instances.
    return new app.wallet.repository.WalletRepository(httpApiService());
  }

  // Injections (each sets the target's fields through the tree's own injectors)
  // The card page's parts take the card id and page from the open card scope.
  public void inject(com.ixlevio.cards.controller.CardSettingController target) {
    // getCardComponent() is asked on every injection, and whatever component it returns sets the
    // fields; the graph sets none of them itself.
    ComponentFactory.getInstance().getCardComponent().inject(target);
  }

  public void inject(com.ixlevio.cards.passbook.CardPassbookController target) {
    ComponentFactory.getInstance().getCardComponent().inject(target);
  }

  public void inject(com.ixlevio.cards.dialog.TransactMoneyDialog target) {
    ComponentFactory.getInstance().getCardComponent().inject(target);
  }

  public void inject(com.ixlevio.cards.dialog.ChangeVehicleDialog target) {
    ComponentFactory.getInstance().getCardComponent().inject(target);
  }

  public void inject(com.ixlevio.cards.dialog.ChangeMobileNumberDialog target) {
    ComponentFactory.getInstance().getCardComponent().inject(target);
  }

  public void inject(app.injection.cards.CardPagerAdapter target) {
    ComponentFactory.getInstance().getCardComponent().inject(target);
  }

  public void inject(app.taltazo.vehicleclass.TaltazoVehicleDetailsFragment target) {
    // The encoder comes from ImageEncoderFactory and gets the main handler before it reaches the
    // fragment. Each injection builds its own encoder.
    app.taltazo.vehicleclass.TaltazoVehicleDetailsFragmentInjector.injectActivityNavigator(target, activityNavigator());
    app.databinding.ImageBase64Encoder encoder = app.databinding.ImageEncoderFactory.create();
    app.databinding.ImageEncoderInjector.injectHandler(encoder, mainHandler());
    app.taltazo.vehicleclass.TaltazoVehicleDetailsFragmentInjector.injectImageBase64Encoder(target, encoder);
  }

  public void inject(app.money.TransactionStatusFragment target) {
    // Only the navigator is set.
    app.money.TransactionStatusFragmentInjector.injectActivityNavigator(target, activityNavigator());
  }

  /** The vehicle-class tab takes nothing from the graph; its view model injects itself. */
  public void inject(app.taltazo.vehicleclass.VehicleClassFragment target) {
  }

  public void inject(app.taltazo.certificate.InstallationCertificateFragment target) {
    // The cached TaltaZo service.
    target.taltazoHttpApiService = taltazoHttpApiService();
  }

  public void inject(app.taltazo.certificate.TaltazoBannerAdapter target) {
    // Receives a reference to activityNavigator(), which always returns the shared navigator.
    target.activityNavigator = this::activityNavigator;
  }

  public void inject(com.ixlevio.fuel.PrepaidCardViewHolder target) {
  }

  /** The legacy apply form takes nothing from the graph; its controller is injected below. */
  public void inject(app.taltazo.certificate.ApplyTaltazoFragment target) {
  }

  public void inject(com.ixlevio.fuel.TransactionController target) {
    // The certificate helper field receives the shared navigator.
    target.taltazoApiService = taltazoHttpApiService();
    target.certificateHelper = activityNavigator();
  }

  public void inject(com.ixlevio.fuel.ApplyTaltazoController target) {
    // As in the vehicle details fragment, each controller gets a new encoder that has the main
    // handler set.
    app.databinding.ImageBase64Encoder encoder = app.databinding.ImageEncoderFactory.create();
    app.databinding.ImageEncoderInjector.injectHandler(encoder, mainHandler());
    target.imageUploader = encoder;
    target.taltazoHttpApiService = taltazoHttpApiService();
  }

  // The home shell and its vehicles tab
  public void inject(com.ixlevio.landing.landingdashboard.LandingActivity target) {
    // Every object except the ReportNavigator wraps the shared HTTP service. The contact referrer
    // service is requested again on each injection.
    app.home.di.LandingActivityMembersInjector.injectReportsNavigator(target, new navigation.ReportNavigator());
    app.home.di.LandingActivityMembersInjector.injectAppRatingManager(target, new app.core.manager.RatingManager(httpApiService()));
    app.home.di.LandingActivityMembersInjector.injectLanguageSyncManager(target, new app.language.sync.LanguageSyncManager(httpApiService()));
    app.home.di.LandingActivityMembersInjector.injectContactReferrerService(target, contactReferrerService());
    app.home.di.LandingActivityMembersInjector.injectConsentAgreementRepository(target, new consent.ConsentRepository(httpApiService()));
  }

  public void inject(com.ixlevio.detailpages.DetailPageActivity target) {
    // Only the navigator is set.
    app.detail.DetailPageActivityMembersInjector.injectNavigator(target, activityNavigator());
  }

  /** The home shell's filter and sorting targets take nothing from the graph. */
  public void inject(app.vehicle.filter.VehicleFilterGroup target) {
  }

  public void inject(app.vehicle.filter.VehicleFilterItem target) {
  }

  public void inject(app.vehicle.filter.VehicleFilterOption target) {
  }

  public void inject(com.ixlevio.landing.vehiclefragment.controller.VehicleSortingDialog target) {
  }

  public void inject(com.ixlevio.landing.vehiclefragment.controller.VehicleSortingDialogAdapter target) {
  }

  public app.tabs.api.TabSource createDashboardView(app.tabs.api.TabRequest request) {
    // The request is not read; every call returns a new, empty TabSource.
    return new app.tabs.api.TabSource();
  }

  public void inject(app.home.di.LandingTabsController target) {
    // The navigator, a new wallet repository and a new fuel repository.
    app.home.di.LandingTabsControllerInjector.injectActivityNavigator(target, activityNavigator());
    app.home.di.LandingTabsControllerInjector.injectDashboardHttpService(target, walletRepository());
    app.home.di.LandingTabsControllerInjector.injectFuelRepository(target, fuelRepository());
  }

  public void inject(app.landing.cardlist.CardListFragment target) {
    // Only the navigator is set.
    target.activityNavigator = activityNavigator();
  }

  public void inject(app.vehicle.viewholder.VehicleViewHolder target) {
    // The cached sensor repository and the navigator for each holder.
    target.sensorsRepository = sensorRepository();
    target.activityNavigator = activityNavigator();
  }

  public void inject(vehicle.header.VehicleHeaderHolder target) {
    // The navigator and the cached fleet repository.
    target.activityNavigator = activityNavigator();
    target.fleetRepository = fleetRepository();
  }

  public void inject(app.taltazo.inject.view.KycViewModel target) {
    // A new KYC repository per view model.
    app.taltazo.inject.view.KycViewModelInjector.injectKycRepository(target, kycRepository());
  }

  public void inject(com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleDetailsFragmentViewModel target) {
    // The cached TaltaZo service.
    com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleDetailsFragmentViewModel_MembersInjector
        .injectTaltazoHttpApiService(target, taltazoHttpApiService());
  }

  public void inject(app.cards.injection.ConsentDialog target) {
    // A new consent repository for each dialog.
    app.cards.injection.ConsentDialogInjector.injectConsentAgreementRepository(target, new consent.ConsentRepository(httpApiService()));
  }

  public app.taltazo.inject.view.KycRepository kycRepository() {
    // Not cached; each call builds a new repository.
    return new app.taltazo.inject.view.KycRepository(httpApiService());
  }

  public void inject(app.taltazo.inject.form.LimitViewModel target) {
    // Shares the cached limiting service.
    app.taltazo.inject.form.LimitViewModelInjector.injectLimitingTaltazoApiService(target, limitingTaltazoApiService());
  }

  public void inject(app.taltazo.inject.form.DeactivateLimitDialog target) {
    // The same cached limiting service as the limit view model.
    app.taltazo.inject.form.DeactivateLimitDialogInjector.injectLimitingTaltazoApiService(target, limitingTaltazoApiService());
  }

  public void inject(app.wallet.data.VehicleSelectionViewModel target) {
    // A new wallet repository.
    app.wallet.data.VehicleSelectionViewModelInjector.injectRepository(target, walletRepository());
  }

  public void inject(com.ixlevio.wallet.fragment.BasePassbookController target) {
    // The passbook helper is a new wallet repository, and the context is set as well.
    app.wallet.passbook.BasePassbookInjector.injectPassbookHelper(target, walletRepository());
    app.wallet.passbook.BasePassbookInjector.injectContext(target, context());
  }

  public void inject(com.ixlevio.wallet.fragment.YesWalletController target) {
    // Runs the base passbook injection first through the cast, then adds the cached passbook
    // client. Without the cast, this call would pick this same overload again and recurse
    // endlessly.
    inject((com.ixlevio.wallet.fragment.BasePassbookController) target);
    app.wallet.passbook.YesWalletInjector.injectPassbookApiClient(target, passbookApiClient());
  }

  public void inject(com.ixlevio.wallet.PassbookDownloadService target) {
    // The download helper is the cached passbook client.
    app.passbook2.PassbookDownloadServiceInjector.injectDownloadHelper(target, passbookApiClient());
  }

  public void inject(app.taltazo.vehicle.VehicleBulkAddController target) {
    // The cached TaltaZo service and the navigator.
    app.taltazo.vehicle.VehicleBulkAddControllerInjector.injectTaltazoHttpApiService(target, taltazoHttpApiService());
    app.taltazo.vehicle.VehicleBulkAddControllerInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(com.ixlevio.taltazo.ConfirmAddVehiclesDialog target) {
    // The cached TaltaZo service and the navigator.
    app.taltazo.inject.ConfirmAddVehiclesDialogInjector.injectTaltazoApi(target, taltazoHttpApiService());
    app.taltazo.inject.ConfirmAddVehiclesDialogInjector.injectActivityNavigator(target, activityNavigator());
  }

  public void inject(com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleClassFragmentViewModel target) {
    // The cached TaltaZo service.
    com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleClassFragmentViewModel_MembersInjector
        .injectTaltazoHttpApiService(target, taltazoHttpApiService());
  }

  public void inject(com.ixlevio.taltazo_new.viewmodels.AddDeliveryAddressViewModel target) {
    // The cached TaltaZo service.
    com.ixlevio.taltazo_new.viewmodels.AddDeliveryAddressViewModel_MembersInjector
        .injectTaltazoHttpApiService(target, taltazoHttpApiService());
  }


  // Documents, drivers, issues
  public app.driver.data.DriverDataManager driverDataManager() {
    // Not cached: each call gets a new manager from the factory and injects the HTTP service into
    // it.
    app.driver.data.DriverDataManager manager = app.driver.data.DriverDataManagerFactory.newDriverDataManager();
    app.driver.data.DriverDataManagerInjector.injectApiService(manager, httpApiService());
    return manager;
  }

  public void inject(app.driver.inject.form.DriversFragment fragment) {
    // Uses navigator(), not the graph's own navigator field.
    app.driver.inject.form.DriversFragmentInjector.injectActivityNavigator(fragment, navigator());
  }

  public void inject(app.driver.inject.DriversListHolder holder) {
    // Each holder gets its own driver data manager.
    app.driver.inject.DriversListHolderInjector.injectDataManager(holder, driverDataManager());
  }

  public void inject(app.driver.inject.DriverDetailsCard card) {
    // Uses navigator().
    app.driver.inject.DriverDetailsCardInjector.injectActivityNavigator(card, navigator());
  }

  public void inject(app.driver.inject.bind.DriverSearchPresenter presenter) {
    // A new driver data manager.
    app.driver.inject.bind.DriverSearchPresenterInjector.injectDataManager(presenter, driverDataManager());
  }

  public void inject(app.driver.inject.view.DriverFormPresenter presenter) {
    // A new driver data manager.
    app.driver.inject.view.DriverFormPresenterInjector.injectDataManager(presenter, driverDataManager());
  }

  public void inject(app.driver.inject.view.EditDriverFragment fragment) {
    // Uses navigator().
    app.driver.inject.view.EditDriverFragmentInjector.injectActivityNavigator(fragment, navigator());
  }

  public app.core.reportissue.repository.IssuesRepository issuesRepository() {
    // A new repository per call, so each issue view model gets its own.
    return new app.core.reportissue.repository.IssuesRepository(httpApiService());
  }

  public void inject(com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel viewModel) {
    // Set through the view model's setter rather than a field.
    viewModel.setIssuesRepository(issuesRepository());
  }

  public void inject(com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel viewModel) {
    // A new issues repository, plus a reference to prefsStore() through a setter.
    viewModel.setIssuesRepository(issuesRepository());
    viewModel.setSharedPref(this::prefsStore);
  }

  // The documents dashboard, its cards and the category dialog; the repository is the
  // document scope's, so its busy flags are seen on every document screen
  public void inject(com.ixlevio.document.fragment.dashboard.DocumentFragmentController target) {
    // The navigator comes from navigator(), and each injection builds a new DocumentGrouper.
    app.document.vehicle.DocumentFragmentInjector.injectActivityNavigator(target, navigator());
    app.document.vehicle.DocumentFragmentInjector.injectCategoryMapper(target, new app.document.grouping.DocumentGrouper());
    app.document.vehicle.DocumentFragmentInjector.injectDocumentRepository(target,
        ComponentFactory.getInstance().documentComponent().repository());
  }

  public void inject(com.ixlevio.document.dialog.DocumentCategoryDialog target) {
  }

  public void inject(app.document.category.DocumentCategoryAdapter target) {
  }

  public void inject(com.ixlevio.document.adapter.list.DocumentListAdapterViewHolder target) {
    // The request options go in as the image loader.
    app.document.list.DocumentListViewHolderMembersInjector.injectImageLoader(target, requestOptions());
  }

  public void inject(com.ixlevio.document.adapter.display.DocumentDisplayAdapterViewHolder target) {
    // The same request options, passed in as the image loader.
    app.document.display.DocumentDisplayViewHolderMembersInjector.injectImageLoader(target, requestOptions());
  }

  // The helpdesk tab and its query form
  public void inject(app.support.inject.context.HelpdeskFragment target) {
    // Uses navigator().
    app.support.inject.context.HelpdeskFragmentInjector.injectActivityNavigator(target, navigator());
  }

  // The service request form sends through the form uploader
  public void inject(com.ixlevio.requestform.RequestFormActivity target) {
    // Each injection builds a new FormUploader on the shared HTTP service.
    app.requestform.RequestFormActivityMembersInjector.injectFormUploader(target,
        new app.requestform.FormUploader(httpApiService()));
  }

  public void inject(com.ixlevio.support.SupportFragmentController target) {
    // The context and a new SupportRepository.
    app.support.inject.SupportFragmentControllerInjector.injectContext(target, context());
    app.support.inject.SupportFragmentControllerInjector.injectSupportRepository(target,
        new support.request.SupportRepository(httpApiService()));
  }

  // ComponentInjector, through the graph's inject overloads; the landing component is the graph
  @Override public app.landing.placeholder.NavigationCallbacks injectBrandListener(app.base.landing.home.placeholder.PlaceholderHolder placeholderHolder) { return this; }
  @Override public void injectNearestPrisaVel(com.ixlevio.prisavel.NearestPrisaVel target) { inject(target); }
  /**
   * The inject overload for UserPropertyActivity sets nothing, so this call leaves the activity
   * unchanged.
   */
  @Override public void injectUserPropertyActivity(com.ixlevio.user.data.UserPropertyActivity target) { inject(target); }
  @Override public void injectEditProfileFragment(com.ixlevio.user.profile.EditProfileFragment target) { inject(target); }
  @Override public void injectDependencies(app.core.manager.AppInitialiser target) { inject(target); }
  @Override public void injectViewCallbacks(app.inject.profile.ProfileFragment target) { inject(target); }
  /**
   * Forwards to the NalVehicleMap overload, which builds a new map helper and NalRequester on each
   * call.
   */
  @Override public void injectNalVehicleMap(app.driver.inject2.NalVehicleMap target) { inject(target); }

  // DashboardInjector, each through the graph's inject overload of its target
  @Override public void injectCheckPaymentLoading(com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment target) { inject(target); }
  @Override public void injectLoadMoneyRequestController(com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestController target) { inject(target); }
  @Override public void injectLoadMoneyRequestFragment(com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment target) { inject(target); }
  @Override public void injectIxlevioAccountDetailController(com.ixlevio.dashboard.moneyrequest.fragment.IxlevioAccountDetailController target) { inject(target); }
  @Override public void injectPerformanceController(com.ixlevio.dashboard.performance.fragment.PerformanceController target) { inject(target); }
  /**
   * The PerformanceDataAdapter overload is empty, so this leaves the adapter unchanged.
   */
  @Override public void injectPerformanceDataAdapter(com.ixlevio.landing.dashboard.adapter.PerformanceDataAdapter target) { inject(target); }
  @Override public void injectPrisaVelController(com.ixlevio.landing.dashboard.controller.dashboardcards.PrisaVelController target) { inject(target); }
  @Override public void injectPerformanceAssetController(com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceAssetController target) { inject(target); }
  @Override public void injectPerformanceDynamicController(com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceDynamicController target) { inject(target); }
  /**
   * Forwards to the overload that sets the context and a new support repository.
   */
  @Override public void injectSupportFragmentController(com.ixlevio.support.SupportFragmentController target) { inject(target); }
  @Override public void injectDashboardFragment(app.dashboard.fragment.DashboardFragment target) { inject(target); }
  @Override public void injectHelpdeskFragment(app.support.inject.context.HelpdeskFragment target) { inject(target); }

  // The dashboard host's tabs
  public void inject(app.taltazo.inject.form.ActiveLimitFragment fragment) {
    // The navigator and the cached limiting service, which it shares with the limit view model and
    // the deactivate dialog.
    app.taltazo.inject.form.ActiveLimitFragmentInjector.injectActivityNavigator(fragment, activityNavigator());
    app.taltazo.inject.form.ActiveLimitFragmentInjector.injectLimitingTaltazoApiService(fragment, limitingTaltazoApiService());
  }

  public void inject(com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment fragment) {
    // A new PaymentHttpService on the shared HTTP service for each fragment.
    com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment_MembersInjector.injectHttpService(fragment,
        new app.core.money.topup.api.PaymentHttpService(httpApiService()));
  }
}
