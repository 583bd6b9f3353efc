/*
 * Loads the app's initial data (prepaid cards, vehicle summary model, tags, permissions config,
 * disabled features and wallets) and keeps it in memory for the other managers. onInit first fills
 * memory from the local database through DatabaseManager, then starts a server request. The HTTP
 * callback does not store the result itself; it posts an AppEvent that onAppInitReceived handles
 * on an EventBus background thread. That handler stores the data in memory, persists it, marks the
 * fetcher initialised and tells VehicleManager. The volatile fetchInProgress flag blocks
 * overlapping requests. A failed request retries after three seconds on a lazily started
 * HandlerThread, and an "internet_available" event also starts a fetch.
 */
package app.core.manager;

import android.os.Handler;
import android.os.HandlerThread;

import app.analytics.AnalyticsConstants;
import app.core.analytics.AnalyticsTracker;
import app.analytics.EventProperties;
import app.di3.ComponentFactory;
import app.core.listener.UpdateListener;
import app.util.Logger;
import app.network.NetworkUtils;
import app.network.callback.ApiCallback;
import app.taltazo.certificate.PrepaidCard;
import app.vehicle.config.state.ConfigState;
import app.vehicle.manager.VehicleManager;
import app.vehicle.sync.store.SyncPreferences;

import com.google.firebase.perf.metrics.Trace;
import com.ixlevio.accesscontrol.model.DisableFeatures;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.initlializer.model.InitialDataModel;
import com.ixlevio.initlializer.model.VehicleSuperModel;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.network.http.service.HttpApiService;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.perf.FirebasePerformance;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Response;

public class DataFetcher
    extends BaseInitialiser
{

    /**
     * Written by getInstance and cleared by destroyManager; volatile so other threads see a fully
     * built instance.
     */
    public static volatile DataFetcher instance;
    public HttpApiService apiService;
    public SyncPreferences preferences;
    /**
     * Volatile because it is read and written from the synchronized fetch method and from the
     * EventBus background thread.
     */
    public volatile boolean fetchInProgress;
    public DisableFeatures disableFeatures;
    public List<TaltaZo> fasTags;
    /**
     * Created only by startBackgroundThread; it stays null until the first failed fetch or an
     * explicit start.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    public PermissionsConfig permissionsConfig;
    public List<PrepaidCard> prepaidCards;
    public VehicleSuperModel vehicleSuperModel;
    public List<Wallet> wallets;

    public DataFetcher()
    {
        new ArrayList();
        wallets = new ArrayList();
        new ArrayList();
        fasTags = new ArrayList();
        prepaidCards = new ArrayList();
        // Injects apiService and preferences, which fetchFromServer needs; onInit injects again
        // before fetching.
        ComponentFactory.getInstance().getDataComponent().inject(this);
    }

    public static DataFetcher getInstance()
    {
        if (instance == null)
        {
            synchronized (DataFetcher.class)
            {
                if (instance == null)
                {
                    instance = new DataFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Must run with the list arguments non-null, since ArrayList.addAll throws on null. Only the
     * tag list has a null check.
     */
    public final void storeInitialData(InitialDataModel initialdatamodel)
    {
        Trace trace = FirebasePerformance.startTrace("DataFetcher_setData");
        AnalyticsTracker.INSTANCE.trackScreen(AnalyticsConstants.EntityTypes.setDataEvent(), AnalyticsTracker.Provider.FIREBASE);
        setPrepaidCards(initialdatamodel.getPrepaidCards());
        setVehicleSuperModel(initialdatamodel.getVehicleSuperModel());
        // A null tag list leaves the previously stored tags in place instead of clearing them.
        if (initialdatamodel.getFasTags() != null)
        {
            setFasTags(initialdatamodel.getFasTags());
        }
        setPermissionsConfig(initialdatamodel.getPermissionsConfig());
        setDisableFeatures(initialdatamodel.getDisableFeatures());
        setWallets(initialdatamodel.getWallet());
        AnalyticsTracker.INSTANCE.trackEvent(AnalyticsConstants.EntityTypes.setDataEvent(), null, AnalyticsTracker.Provider.FIREBASE);
        trace.stop();
    }

    /**
     * Returns true, after copying the cached snapshot into memory, only if the database reports
     * stored data. Otherwise memory is left untouched.
     */
    public final boolean fetchFromDatabase()
    {
        Trace trace = FirebasePerformance.startTrace("DataFetcher_fetchFromDatabase");
        if (DatabaseManager.getInstance().isDataAvailable())
        {
            long startMillis = System.currentTimeMillis();
            storeInitialData(DatabaseManager.getInstance().getInitialData());
            String.valueOf(System.currentTimeMillis() - startMillis);
            trace.stop();
            return true;
        } else
        {
            trace.stop();
            return false;
        }
    }

    public final void fetchFromServer()
    {
        AnalyticsTracker.INSTANCE.trackScreen(AnalyticsConstants.EntityTypes.fetchDataEvent(), AnalyticsTracker.Provider.FIREBASE);
        // Resets the sync preferences and drops their listener before each request. They are
        // refreshed only when ConfigState is not enabled.
        preferences.reset();
        preferences.setListener((UpdateListener) null);
        if (!ConfigState.isEnabled())
        {
            preferences.refresh();
        }
        // Both outcomes go back through EventBus to onAppInitReceived, which also clears
        // fetchInProgress; nothing else here resets the flag.
        apiService.getInitialData().enqueue(new ApiCallback<InitialDataModel>() {

            @Override
            public void handleFailure(Call<InitialDataModel> call, Throwable throwable)
            {
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                String eventName = AnalyticsConstants.EntityTypes.fetchDataEvent();
                EventProperties eventproperties = new EventProperties();
                // The failure message may be null; it is forwarded as is in the analytics property
                // and in the event payload.
                eventproperties.putString(AnalyticsConstants.EntityTypes.errorMessage(), throwable.getMessage());
                tracker.trackEvent(eventName, eventproperties, AnalyticsTracker.Provider.FIREBASE);
                EventBus.getDefault().post(new AppEvent("app_data_received_failure", throwable.getMessage()));
            }

            @Override
            public void handleSuccess(Call<InitialDataModel> call, Response<InitialDataModel> response)
            {
                AnalyticsTracker.INSTANCE.trackEvent(AnalyticsConstants.EntityTypes.fetchDataEvent(), null, AnalyticsTracker.Provider.FIREBASE);
                // The success payload is the response body, which onAppInitReceived casts back to
                // InitialDataModel.
                EventBus.getDefault().post(new AppEvent("app_data_received_success", response.body()));
            }
        });
    }

    public boolean isFetchInProgress()
    {
        return fetchInProgress;
    }

    public final void setFetchInProgress(boolean inProgress)
    {
        fetchInProgress = inProgress;
    }

    /**
     * Clears and refills the same list, so callers holding the list from getFasTags see the new
     * contents. setPrepaidCards and setWallets work the same way.
     */
    public void setFasTags(List<TaltaZo> list)
    {
        fasTags.clear();
        fasTags.addAll(list);
    }

    public void setVehicleSuperModel(VehicleSuperModel vehiclesupermodel)
    {
        vehicleSuperModel = vehiclesupermodel;
    }

    public void setPrepaidCards(List<PrepaidCard> list)
    {
        prepaidCards.clear();
        prepaidCards.addAll(list);
    }

    public void setWallets(List<Wallet> list)
    {
        wallets.clear();
        wallets.addAll(list);
    }

    /**
     * Each call creates and starts a new thread and handler, replacing any earlier references
     * without quitting them.
     */
    public final void startBackgroundThread()
    {
        handlerThread = new HandlerThread("BackgroundThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public final void stopBackgroundThread()
    {
        if (handler != null && handlerThread != null)
        {
            // Pending retries are removed before the looper quits, so no retry runs after
            // teardown.
            handler.removeCallbacksAndMessages(null);
            handlerThread.quit();
        }
    }

    public DisableFeatures getDisableFeatures()
    {
        return disableFeatures;
    }

    public List<TaltaZo> getFasTags()
    {
        return fasTags;
    }

    public PermissionsConfig getPermissionsConfig()
    {
        return permissionsConfig;
    }

    public List<PrepaidCard> getPrepaidCards()
    {
        return prepaidCards;
    }

    public VehicleSuperModel getVehicleSuperModel()
    {
        return vehicleSuperModel;
    }

    public List<Wallet> getWallets()
    {
        return wallets;
    }

    public void setDisableFeatures(DisableFeatures disablefeatures)
    {
        disableFeatures = disablefeatures;
    }

    public void setPermissionsConfig(PermissionsConfig permissionsconfig)
    {
        permissionsConfig = permissionsconfig;
    }

    /**
     * Order matters: the thread stops and the bus subscription ends before the singleton is
     * cleared, so no queued retry or late event acts on this instance.
     */
    public void destroyManager()
    {
        stopBackgroundThread();
        unRegisterEventBus();
        instance = null;
    }

    /**
     * Prevents overlapping server requests: the flag is set before the request is queued and cleared
     * on both success and failure.
     */
    public synchronized void fetchIfNotInitialised()
    {
        if (!isFetchInProgress())
        {
            setFetchInProgress(true);
            fetchFromServer();
        }
    }

    @Override
    public boolean onInit()
    {
        ComponentFactory.getInstance().getDataComponent().inject(this);
        // The database is read before the server request is queued, so cached data is available
        // while the request is in flight.
        boolean loadedFromDatabase = fetchFromDatabase();
        fetchIfNotInitialised();
        // The result reports whether cached data was loaded, not whether the server fetch has
        // finished.
        return loadedFromDatabase;
    }

    @Override
    public List<BaseInitialiser> provideDependencies()
    {
        // No dependencies, so this initialiser does not wait on any other manager.
        return new ArrayList<>();
    }

    @Override
    public InitialisingEvent provideInitialisingEvent()
    {
        return new InitialisingEvent("data_fetcher_initialised", this);
    }

    /**
     * Empties the stored snapshot, saves the new one, then posts "whole_db_set" so listeners know
     * the full database was rewritten.
     */
    public final void storeDatabaseData(InitialDataModel initialdatamodel)
    {
        Trace trace = FirebasePerformance.startTrace("DataFetcher_setDatabaseManagerData");
        (new StringBuilder()).append("setDatabaseManagerData: ").append(DatabaseManager.getInstance().isDataAvailable());
        DatabaseManager.getInstance().clearDatabase();
        DatabaseManager.getInstance().saveInitialData(initialdatamodel);
        EventBus.getDefault().post(new AppEvent("whole_db_set"));
        trace.stop();
    }

    /**
     * BACKGROUND thread mode runs the handler off the main thread, which keeps the database writes
     * in the success branch off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppInitReceived(AppEvent appevent)
    {
        Logger.INSTANCE.logInfo("onAppInitReceived");
        String message = appevent.getMessage();
        byte byte0 = -1;
        // The hashCode switch only narrows the candidate string; equals confirms it, because
        // unrelated strings can share a hash. Any other message leaves byte0 at -1 and falls
        // through both switches without effect.
        switch (message.hashCode())
        {
        case -3739829: 
            if (message.equals("internet_available"))
            {
                byte0 = 2;
            }
            break;

        case -1112946301: 
            if (message.equals("app_data_received_failure"))
            {
                byte0 = 1;
            }
            break;

        case -1893541892: 
            if (message.equals("app_data_received_success"))
            {
                byte0 = 0;
            }
            break;
        }
        switch (byte0)
        {
        case 0: // '\0'
            AnalyticsTracker.INSTANCE.trackScreen(AnalyticsConstants.EntityTypes.appInitEvent(), AnalyticsTracker.Provider.FIREBASE);
            // Memory is updated before the database, so readers see the new data even while it is
            // still being persisted.
            storeInitialData((InitialDataModel)appevent.getObject());
            storeDatabaseData((InitialDataModel)appevent.getObject());
            setInitialised(true);
            // The initialised flag is set before fetchInProgress is cleared and before
            // VehicleManager posts its update, so a listener reacting to that update sees the
            // fetcher as initialised.
            setFetchInProgress(false);
            AnalyticsTracker.INSTANCE.trackEvent(AnalyticsConstants.EntityTypes.appInitEvent(), null, AnalyticsTracker.Provider.FIREBASE);
            VehicleManager.getInstance().postVehicleListUpdated();
            return;

        case 1: // '\001'
            // The thread is started lazily on the first failure; later failures reuse the same
            // handler.
            if (handler == null || handlerThread == null)
            {
                startBackgroundThread();
            }
            // Cleared before the retry is scheduled; otherwise the delayed fetchIfNotInitialised
            // would see a request still in progress and do nothing.
            setFetchInProgress(false);
            // Retry after a delay if the device is online
            handler.postDelayed(() -> {
                // When offline the retry is dropped, and the next fetch waits for an
                // "internet_available" event.
                if (NetworkUtils.isInternetConnected())
                {
                    fetchIfNotInitialised();
                }
            }, 3000L);
            return;

        case 2: // '\002'
            // Goes through the in-progress guard, so a network-available event during a running
            // request starts no second one.
            fetchIfNotInitialised();
            return;
        }
    }
}
