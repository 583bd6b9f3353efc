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
}
