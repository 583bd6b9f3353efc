/*
 * Checks dependency injection across the app. The Robolectric application must be the
 * LocoApplication singleton, and ComponentFactory must hand out one graph under both getters.
 * Objects the app builds must have their injected fields set: an activity after onCreate, the data
 * managers' singletons, AppInitialiser after onInit, and the graph's UserSession. Fields read
 * through get() are resolved as well, so their providers must work too.
 */
package core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.manager.AppInitialiser;
import app.core.manager.DataFetcher;
import app.core.manager.DatabaseManager;
import app.data.manager.DriverManager;
import app.data.manager.PrepaidCardManager;
import app.data.manager.VehicleSensorsManager;
import app.data.manager.VehicleStateDataManager;
import app.data.manager.WalletDataManager;
import app.di3.AppGraph;
import app.di3.ComponentFactory;
import app.util.UserSession;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.splash.SplashActivity;
import support.AppTest;

/** The application builds the graph, and what the app builds gets every field its injector sets. */
public class InjectionTest extends AppTest {

  @Test
  public void applicationGraphFillsScreensManagersAndSession() {
    LocoApplication application = (LocoApplication) RuntimeEnvironment.getApplication();
    assertSame(application, LocoApplication.getInstance());
    AppGraph graph = ComponentFactory.getInstance().getComponent();
    assertSame(graph, ComponentFactory.getInstance().getAppComponent());

    // create() alone runs onCreate, and the injected fields are already set at that point; the
    // activity is never started or resumed.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
    assertNotNull(splash.appInitializerApiService);
    assertNotNull(splash.activityNavigator.get());
    assertNotNull(splash.eventTracker.get());
    assertNotNull(splash.userUtil);

    assertNotNull(DataFetcher.getInstance().apiService);
    assertNotNull(DataFetcher.getInstance().preferences);
    assertNotNull(DatabaseManager.getInstance().database.database);
    assertNotNull(DatabaseManager.getInstance().preferences);
    assertNotNull(DriverManager.getInstance().fetcher);
    assertNotNull(PrepaidCardManager.getInstance().fetcher);
    assertNotNull(WalletDataManager.getInstance().fetcher);
    assertNotNull(VehicleStateDataManager.getInstance().stateRepo);
    assertNotNull(VehicleSensorsManager.getInstance().sensorsRepository);

    AppInitialiser initialiser = AppInitialiser.getInstance();
    initialiser.onInit();
    assertNotNull(initialiser.context);
    assertNotNull(initialiser.configManager);
    assertNotNull(initialiser.notificationStore);
    // The check goes one level deeper here: the notification store's own context must be filled
    // too.
    assertNotNull(initialiser.notificationStore.context);

    UserSession session = graph.userSession();
    assertNotNull(session.database);
    assertNotNull(session.dataProvider.get());
    assertNotNull(session.context);
    assertNotNull(session.handler);
  }
}
