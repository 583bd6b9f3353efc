package app.di3;

import android.content.Context;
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
public class AppGraph {

  private final AppProviders appProviders;
  private final NetworkModule networkModule = new NetworkModule();
  private final DatabaseModule databaseModule = new DatabaseModule();
  private HttpApiService httpApiService;

  AppGraph(LocoApplication application) {
    appProviders = new AppProviders(application);
  }

  public AppGraph getInjector() {
    return this;
  }

  public Context context() {
    return appProviders.provideAppContext();
  }

  public Gson gson() {
    return appProviders.provideGson();
  }

  public synchronized HttpApiService httpApiService() {
    if (httpApiService == null) {
      httpApiService = networkModule.provideHttpApiService(networkModule.provideRetrofit(context(),
          networkModule.provideOkHttpClient(context(), userSession()), gson()));
    }
    return httpApiService;
  }

  public UserSession userSession() {
    return UserSessionFactory.create(() -> databaseModule.provideDatabase(context()),
        () -> new FcmTokenManager(httpApiService()), this::context,
        () -> new Handler(Looper.getMainLooper())).get();
  }

  // s1: vehicles
  private app.fleet.repository.FleetRepository fleetRepository;

  public synchronized app.fleet.repository.FleetRepository fleetRepository() {
    if (fleetRepository == null) {
      fleetRepository = new app.fleet.repository.FleetRepository(httpApiService());
    }
    return fleetRepository;
  }

  public void inject(app.vehicle.manager.VehicleManager manager) {
    manager.fetcher = fleetRepository();
  }

  // s6: dashboard, notifications, analytics
  public app.provider.ActivityNavigator navigator() {
    return new app.provider.ActivityNavigator();
  }

  public app.database.PrefsStore prefsStore() {
    return databaseModule.providePrefs(context(), gson());
  }

  public void inject(app.dashboard.features.FeatureGate gate) {
    gate.sharedPref = this::prefsStore;
  }

  public void inject(com.ixlevio.notification.LocoNotificationManager manager) {
    com.ixlevio.notification.LocoNotificationManager_MembersInjector.injectSetContext(manager, context());
  }

  public void inject(com.ixlevio.notification.InAppNotificationFragment fragment) {
    com.ixlevio.notification.InAppNotificationFragment_MembersInjector.injectActivityNavigator(fragment, navigator());
  }

  public void inject(com.ixlevio.notification.receivers.DeepLinkReceiver receiver) {
    receiver.activityNavigator = navigator();
  }
}
