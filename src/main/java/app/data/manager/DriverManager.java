/*
 * Keeps an expiring in-memory cache of driver models in step with a remote fetcher, the local
 * database and UI listeners. A single lazily created instance gets its fetcher injected when
 * constructed. onInit starts a full fetch only when the driver-read permission is on, reading the
 * config held by PermissionManager, which is also the one dependency it declares. Fetch results
 * arrive as DataManagerEvent messages on the event bus; the handler updates the cache, posts a
 * DriverManagerNotifier and writes to the database. Cache keys are the decimal string of the
 * numeric driver id.
 */
package app.data.manager;

import app.di3.ComponentFactory;
import app.core.manager.AppInitState;
import app.core.manager.DatabaseManager;
import app.core.manager.ExpiringDataManager;
import app.core.manager.InitialisingEvent;
import app.driver.data.DriverDataManager;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.DriverManagerNotifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverManager extends ExpiringDataManager<DriverModel> {

  public DriverDataManager fetcher;

  public static volatile DriverManager instance = null;

  public DriverManager() {
    ComponentFactory.getInstance().getComponent().getInjector().inject(this);
  }

  public static DriverManager getInstance() {
    // Reads the volatile field once into a local, so the common path costs one volatile read; the
    // second check inside the lock stops two threads from each building a manager.
    DriverManager inst = instance;
    if (inst == null) {
      synchronized (DriverManager.class) {
        inst = instance;
        if (inst == null) {
          inst = new DriverManager();
          instance = inst;
        }
      }
    }
    return inst;
  }

  @Override public void destroyManager() {
    unRegisterEventBus();
    // Clearing the singleton means the next getInstance builds and injects a fresh manager with an
    // empty cache.
    instance = null;
  }

  @Override public boolean onInit() {
    if ((PermissionManager.getInstance().getPermissionsConfig().getDriverRead())) {
      fetcher.fetchAllDrivers();
    }
    return true;
  }

  public List<DriverModel> getDataList() {
    // Returns a new list, so callers can add or remove items without changing the cache.
    return new ArrayList<>(getAllData());
  }

  public DriverModel getItemFromId(Long driverId) {
    // Ids are stored as strings, so driver 42L is looked up under "42".
    return getDataObject(String.valueOf(driverId));
  }

  @Override
  public List<AppInitState> provideDependencies() {
    List<AppInitState> driverManagerDependencies = new ArrayList<>();
    driverManagerDependencies.add(PermissionManager.getInstance());
    return driverManagerDependencies;
  }

  @Override public InitialisingEvent provideInitialisingEvent() {
    return new InitialisingEvent("driver_manager_initialised", this);
  }

  @Override public void makeFetchFreshDataCall(Collection<String> ids) {
    fetcher.fetchDriversBatch(getIdInLong(ids));
  }

  @Override public DriverModel getAndFetch(String dataId) {
    // Returns whatever is cached under the id once fetchDriver returns; Long.parseLong throws
    // NumberFormatException for a non-numeric id.
    fetcher.fetchDriver(Long.parseLong(dataId));
    return getItemFromId(Long.parseLong(dataId));
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEventMainThread(DataManagerEvent event) {
    // Messages other than the four cases fall through the switch and are ignored.
    switch (event.getMessage()) {
      case "data_single_driver_updated_success":
        String debugMessage =
            "onEventMainThread: " + (((DriverModel) event.getObject()).getName());
        // The cache is updated before the notifier is posted, so listeners that react to it read
        // the new driver from this manager.
        updateData((DriverModel) event.getObject());
        EventBus.getDefault()
            .post(new DriverManagerNotifier("notify_single_driver_updated_success", event.getObject()));
        DatabaseManager.getInstance().saveDriver((DriverModel) event.getObject());
        break;
      case "data_driver_manager_refreshed_success":
        updateData(((List<DriverModel>) event.getObject()));
        EventBus.getDefault().post(new DriverManagerNotifier("notify_driver_manager_refreshed_success"));
        DatabaseManager.getInstance().updateDrivers(((List<DriverModel>) event.getObject()));
        break;
      case "data_driver_manager_refreshed_failure":
        EventBus.getDefault().post(new DriverManagerNotifier("notify_driver_manager_refreshed_failure"));
        break;
      // Only the batch case calls onDataFetched; as the last case it needs no break.
      case "data_driver_batch_updated_success":
        updateData(((List<DriverModel>) event.getObject()));
        EventBus.getDefault().post(new DriverManagerNotifier("notify_driver_batch_updated_success"));
        DatabaseManager.getInstance().saveDrivers(((List<DriverModel>) event.getObject()));
        onDataFetched();
    }
  }

  @Override
  public void postRefreshedUpdate() {
    // Posted as a plain refresh signal with no payload; listeners are expected to re-read the data
    // list.
    EventBus.getDefault().post(new DriverManagerNotifier("update_driver_ui"));
  }
}
