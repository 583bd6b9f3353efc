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

  // s2: the start, sign-in and the user's screens
  private final app.provider.ActivityNavigator activityNavigator = new app.provider.ActivityNavigator();
  private app.inject.login.OtpLoginService otpLoginService;
  private app.login.tracking.UserRepository userRepository;

  public app.provider.ActivityNavigator activityNavigator() {
    return activityNavigator;
  }

  public synchronized app.inject.login.OtpLoginService otpLoginService() {
    if (otpLoginService == null) {
      otpLoginService = new app.inject.login.OtpLoginService(httpApiService());
    }
    return otpLoginService;
  }

  public synchronized app.login.tracking.UserRepository userRepository() {
    if (userRepository == null) {
      userRepository = new app.login.tracking.UserRepository(httpApiService());
    }
    return userRepository;
  }

  public void inject(com.ixlevio.splash.SplashActivity target) {
    app.splash.inject.SplashActivityInjector.injectNavigator(target, this::activityNavigator);
    app.splash.inject.SplashActivityInjector.injectRepository(target, app.analytics.EventTracker::new);
    app.splash.inject.SplashActivityInjector.injectAppInitializerApiService(target,
        new app.initializer.api.AppInitializerApiService(httpApiService()));
    app.splash.inject.SplashActivityInjector.injectSession(target, userSession());
  }

  public void inject(com.ixlevio.user.login.SubLoginActivity target) {
    app.inject.login.SubLoginActivityInjector.injectProvider(target, this::activityNavigator);
  }

  public void inject(app.inject.login.session.BaseLoginViewModel target) {
    app.inject.login.session.LoginSessionInjector.injectPrefsProvider(target,
        () -> new consent.ConsentRepository(httpApiService()));
    app.inject.login.session.LoginSessionInjector.injectTrackerProvider(target,
        () -> new app.wallet.repository.AnalyticsTracker(httpApiService()));
    app.inject.login.session.LoginSessionInjector.injectApiProvider(target, this::prefsStore);
    app.inject.login.session.LoginSessionInjector.injectHomeProvider(target, this::userRepository);
    app.inject.login.session.LoginSessionInjector.injectPresenter(target, otpLoginService());
  }

  public void inject(com.ixlevio.user.login.LoginFragment target) {
    app.inject.login.LoginFragmentInjector.injectProvider(target, activityNavigator());
    app.inject.login.LoginFragmentInjector.injectPrefs(target, new consent.ConsentRepository(httpApiService()));
    app.inject.login.LoginFragmentInjector.injectSharedPref(target, this::prefsStore);
  }

  public void inject(com.ixlevio.user.login.NumberLoginFragment target) {
    app.inject.login.NumberLoginFragmentInjector.injectRepository(target, activityNavigator());
    app.inject.login.NumberLoginFragmentInjector.injectPresenter(target, otpLoginService());
    target.dialogLanguageFragment = new app.core.language.dialog.KDialogFragment();
  }
}
