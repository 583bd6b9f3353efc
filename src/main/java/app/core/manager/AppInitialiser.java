/*
 * Top-level app initialiser singleton that runs after the data managers it depends on. onInit
 * injects its collaborators, and postInit then loads user data, uploads stored notification events
 * and registers the stored push token. destroyAllManagers tears down this singleton and every data
 * manager, so each getInstance afterwards builds a fresh one.
 */
package app.core.manager;

import android.content.Context;

import app.di3.ComponentFactory;
import app.data.manager.DocumentDataManager;
import app.data.manager.DriverManager;
import app.data.manager.PermissionManager;
import app.data.manager.PrepaidCardManager;
import app.data.manager.VehicleSensorsManager;
import app.data.manager.VehicleStateDataManager;
import app.data.manager.WalletDataManager;
import app.prefs.PrefsManager;
import app.util.DeviceUtils;
import app.injection.http.FcmTokenManager;
import app.login.tracking.UserRepository;
import app.vehicle.manager.VehicleManager;

import com.google.firebase.perf.metrics.Trace;
import com.ixlevio.common.db.AppDatabase;
import com.ixlevio.common.manager.data.TaltaZoDataManager;
import com.ixlevio.notification.model.NotificationEventDTO;
import com.ixlevio.notification.model.NotificationEventDao;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.perf.FirebasePerformance;

public class AppInitialiser extends BaseInitialiser
{


    public static volatile AppInitialiser instance;
    public UserRepository configManager;
    public Context context;
    public FcmTokenManager notificationStore;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the inner null check stops two threads that both saw null from creating two
     * instances.
     */
    public static AppInitialiser getInstance()
    {
        if (instance == null)
        {
            synchronized (AppInitialiser.class)
            {
                if (instance == null)
                {
                    instance = new AppInitialiser();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing instance lets the next getInstance create a new initialiser with fresh injected
     * fields.
     */
    public final void destroyManager()
    {
        unRegisterEventBus();
        instance = null;
    }

    /**
     * Calls getInstance on each manager, so a manager that was never created is built here only to
     * be destroyed; for example DataFetcher's constructor runs its injection first.
     * DocumentDataManager and VehicleSensorsManager are torn down here although
     * provideDependencies does not list them.
     */
    public void destroyAllManagers()
    {
        destroyManager();
        DataFetcher.getInstance().destroyManager();
        PermissionManager.getInstance().destroyManager();
        VehicleStateDataManager.getInstance().destroyManager();
        DocumentDataManager.getInstance().destroyManager();
        WalletDataManager.getInstance().destroyManager();
        PrepaidCardManager.getInstance().destroyManager();
        TaltaZoDataManager.getInstance().destroyManager();
        VehicleManager.getInstance().destroyManager();
        // Only a manager that exists is destroyed; none may have been created yet.
        VehicleSensorsManager sensorsManager = VehicleSensorsManager.Companion.peekInstance();
        if (sensorsManager != null) sensorsManager.destroyManager();
        DriverManager.getInstance().destroyManager();
        DisableFeatureManager.getInstance().destroyManager();
    }

    @Override
    public boolean onInit()
    {
        // Fills configManager, context and notificationStore; postInit dereferences all three, so
        // it relies on onInit having run first.
        ComponentFactory.getInstance().getInitialiserComponent().inject(this);
        return true;
    }

    @Override
    public void postInit()
    {
        super.postInit();
        configManager.getUserData();
        // The token comes from the non-deleting preferences with an empty default, so a device
        // that never received a token skips registration below.
        String fcmToken = PrefsManager.getNonDeleting().getStringOrEmpty("fcm_token", "");
        final NotificationEventDao notificationList = AppDatabase.Companion.getInstance(context).notificationEventDao();
        // Events are uploaded, and the table emptied, only when isNotificationUpdateDue returns
        // false.
        if (!notificationStore.isNotificationUpdateDue())
        {
            // The payload is built from getAll before sending; deleteAll and the timestamp run
            // only inside the callback (on the main thread, so the delete goes to its own thread).
            notificationStore.sendNotificationEvents(() -> {
                new Thread(notificationList::deleteAll).start();
                notificationStore.saveNotificationUpdateTime(System.currentTimeMillis());
            }, new NotificationEventDTO(DeviceUtils.getDeviceId(), notificationList.getAll()));
        }
        // Registers the token only when isFcmUpdateDue returns false and a token is stored.
        if (!notificationStore.isFcmUpdateDue() && !fcmToken.isEmpty())
        {
            notificationStore.registerDeviceToken(fcmToken);
        }
    }

    @Override
    public List<AppInitState> provideDependencies()
    {
        // The Firebase Performance trace measures only how long it takes to build this list.
        Trace trace = FirebasePerformance.startTrace("AppInitialiser_ProvideDependencies");
        ArrayList<AppInitState> dependencies = new ArrayList<>();
        dependencies.add(DataFetcher.getInstance());
        dependencies.add(PermissionManager.getInstance());
        dependencies.add(VehicleStateDataManager.getInstance());
        dependencies.add(WalletDataManager.getInstance());
        dependencies.add(PrepaidCardManager.getInstance());
        dependencies.add(TaltaZoDataManager.getInstance());
        dependencies.add(VehicleManager.getInstance());
        dependencies.add(DriverManager.getInstance());
        dependencies.add(DisableFeatureManager.getInstance());
        trace.stop();
        return dependencies;
    }

    @Override
    public InitialisingEvent provideInitialisingEvent()
    {
        return new InitialisingEvent("app_initialiser_initialised_success", this);
    }

    @Override
    public boolean reinitialiseWithDependencies()
    {
        // Returning false is this initialiser's answer to whether it reinitialises together with
        // its dependencies.
        return false;
    }

    @Override
    public void softInit()
    {
        super.softInit();
    }
}
