/*
 * Keeps a process-wide cache of vehicles, filled in onInit from the vehicle super model that
 * DataFetcher holds, and refreshed by single and batch requests through FleetRepository. The
 * results of those requests come back as DataManagerEvent messages. The handler updates the cache,
 * saves the vehicles through DatabaseManager and re-posts VehicleManagerNotifier messages for the
 * screens. The query methods build new lists or counts from the cached data and do not change it.
 * getDataList gives them a copy sorted by vehicle number. getInstance creates the single manager
 * lazily, and destroyManager clears it so that the next call starts a fresh one.
 */
package app.vehicle.manager;

import app.core.manager.AppInitState;
import app.core.manager.DataFetcher;
import app.core.manager.DatabaseManager;
import app.core.manager.ExpiringDataManager;
import app.core.manager.InitialisingEvent;
import app.data.manager.VehicleSensorsManager;
import app.di3.ComponentFactory;
import app.fleet.repository.FleetRepository;
import com.ixlevio.initlializer.model.VehicleSuperModel;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.VehicleManagerNotifier;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Vehicles are cached under their id as a string. The list comes with the initial data
 * (DataFetcher); single vehicles and batches are refreshed through FleetRepository.
 */
public class VehicleManager extends ExpiringDataManager<Vehicle> {

  /** Vehicles whose data is older than this are fetched again when the dashboard opens. */
  private static final long STALE_AFTER_MS = 5 * 60 * 1000L;

  /** Size of the list the report search offers before the user types. */
  private static final int LIMITED_COUNT = 20;

  /**
   * getAndFetch and makeFetchFreshDataCall request vehicles through this field. This class never
   * assigns it, so it depends on the inject(this) call in the constructor.
   */
  public FleetRepository fetcher;

  /**
   * Wall-clock milliseconds when loadFromInitialData last found a vehicle list. It stays 0 until
   * then, so syncVehiclesIfStale treats a manager that has never loaded as stale.
   */
  private long lastSyncTs;

  /**
   * Volatile so that the double-checked lock in getInstance hands other threads a fully built
   * manager. destroyManager sets it back to null.
   */
  public static volatile VehicleManager instance = null;

  public VehicleManager() {
    ComponentFactory.getInstance().getInjector().inject(this);
  }

  public static VehicleManager getInstance() {
    // Reads the volatile field once, so that the common path returns without locking.
    VehicleManager inst = instance;
    if (inst == null) {
      synchronized (VehicleManager.class) {
        inst = instance;
        // Checked again under the lock, because another thread may have created the manager while
        // this one waited.
        if (inst == null) {
          inst = new VehicleManager();
          instance = inst;
        }
      }
    }
    return inst;
  }

  /**
   * Unregisters from the bus and drops the instance. The next getInstance builds a new manager
   * whose lastSyncTs is 0.
   */
  @Override public void destroyManager() {
    super.destroyManager();
    unRegisterEventBus();
    instance = null;
  }

  /**
   * Loads synchronously and reports success even when DataFetcher has no vehicle list yet.
   */
  @Override public boolean onInit() {
    loadFromInitialData();
    return true;
  }

  @Override
  public List<AppInitState> provideDependencies() {
    List<AppInitState> dependencies = new ArrayList<>();
    // The vehicle list arrives with the initial data.
    dependencies.add(DataFetcher.getInstance());
    return dependencies;
  }

  @Override public InitialisingEvent provideInitialisingEvent() {
    return new InitialisingEvent("vehicle_manager_initialised", this);
  }

  private void loadFromInitialData() {
    VehicleSuperModel superModel = DataFetcher.getInstance().getVehicleSuperModel();
    // A missing model or list leaves the cache and lastSyncTs as they were, and no sensors are
    // requested.
    if (superModel != null && superModel.getVehicleList() != null) {
      updateAllData(superModel.getVehicleList());
      updateData(superModel.getVehicleList());
      lastSyncTs = System.currentTimeMillis();
      // The list rows show the sensors of each vehicle with a device; they come in one batch.
      List<String> ids = new ArrayList<>();
      // The ids come from the list just loaded, minus expired and device-less vehicles. For
      // example, with three vehicles of which one is expired and one has no device, a single id
      // goes to fetchSensors.
      for (Vehicle vehicle : getActiveGpsVehicles()) ids.add(vehicle.getUniqueId());
      VehicleSensorsManager.getInstance().fetchSensors(getIdInLong(ids));
    }
  }

  /**
   * Called by DataFetcher once fresh initial data is stored: the list is replaced and the
   * screens are told.
   */
  public void postVehicleListUpdated() {
    // The list is reloaded before the two events are posted, so that listeners read the new data.
    loadFromInitialData();
    EventBus.getDefault().post(new VehicleManagerNotifier("notify_vehicle_manager_refreshed"));
    EventBus.getDefault().post(new DataManagerEvent("VEHICLE_LIST_UPDATED"));
  }

  public List<Vehicle> getDataList() {
    // The list is copied so that sorting does not reorder the cache. The comparison is
    // case-sensitive, so "MH12" comes before "ka01".
    List<Vehicle> list = new ArrayList<>(getAllData());
    // Map order is arbitrary; the lists show vehicles by number.
    Collections.sort(list, (a, b) -> String.valueOf(a.getVehicleNumber()).compareTo(String.valueOf(b.getVehicleNumber())));
    return list;
  }

  public Vehicle getItemFromId(Long vehicleId) {
    // A null id becomes the key "null", and the lookup uses that key.
    return getDataObject(String.valueOf(vehicleId));
  }

  public Vehicle getItemFromId(String vehicleId) {
    return getDataObject(String.valueOf(vehicleId));
  }

  @Override public Vehicle getAndFetch(String dataId) {
    // Returns the cached entry; the fresh one arrives as "notify_single_vehicle_updated_success".
    if (dataId == null) return null;
    // A non-numeric id makes parseLong throw before the cached entry is returned.
    fetcher.fetchVehicleDetail(Long.parseLong(dataId));
    return getItemFromId(dataId);
  }

  public void fetchFreshData(List<String> ids) {
    makeFetchFreshDataCall(ids);
  }

  @Override public void makeFetchFreshDataCall(Collection<String> ids) {
    fetcher.fetchUnfetchedVehiclesByIds(getIdInLong(ids));
  }

  /** Vehicles not expired. */
  public List<Vehicle> getVehicles() {
    List<Vehicle> result = new ArrayList<>();
    for (Vehicle vehicle : getDataList()) {
      if (!vehicle.isExpired()) result.add(vehicle);
    }
    return result;
  }

  public List<Vehicle> getLimitedVehicles() {
    List<Vehicle> vehicles = getVehicles();
    // The first LIMITED_COUNT non-expired vehicles by number are copied. For example, 35 vehicles
    // give the first 20, while 12 vehicles are returned as the same list.
    return vehicles.size() > LIMITED_COUNT ? new ArrayList<>(vehicles.subList(0, LIMITED_COUNT)) : vehicles;
  }

  /** Vehicles with a device that are not expired. */
  public List<Vehicle> getActiveGpsVehicles() {
    List<Vehicle> result = new ArrayList<>();
    for (Vehicle vehicle : getDataList()) {
      if (vehicle.isGpsInstalled() && !vehicle.isExpired()) result.add(vehicle);
    }
    return result;
  }

  public List<Vehicle> getVehiclesWithoutGps() {
    List<Vehicle> result = new ArrayList<>();
    for (Vehicle vehicle : getDataList()) {
      if (!vehicle.isGpsInstalled()) result.add(vehicle);
    }
    return result;
  }

  public List<Vehicle> getVehiclesByMovementStatus(int movementStatus) {
    List<Vehicle> result = new ArrayList<>();
    for (Vehicle vehicle : getDataList()) {
      if (vehicle.isGpsInstalled() && !vehicle.isExpired() && vehicle.getMovementStatus() == movementStatus) result.add(vehicle);
    }
    return result;
  }

  public int countExpiredGpsVehicles() {
    int count = 0;
    // Counts do not need order, so these loops read the unsorted cache instead of getDataList.
    for (Vehicle vehicle : getAllData()) {
      if (vehicle.isGpsInstalled() && vehicle.isExpired()) count++;
    }
    return count;
  }

  /** (expired, expiring soon) among the vehicles with a device. */
  public Pair<Integer, Integer> getExpiryCounts() {
    int expired = 0;
    int expiring = 0;
    for (Vehicle vehicle : getAllData()) {
      // Vehicles without a device are not counted. An expired vehicle counts only as expired, even
      // if isExpiring is also true. For example, [expired, expiring, expired without a device]
      // gives (1, 1).
      if (!vehicle.isGpsInstalled()) continue;
      if (vehicle.isExpired()) expired++;
      else if (vehicle.isExpiring()) expiring++;
    }
    return new Pair<>(expired, expiring);
  }

  public List<String> getVehicleNumbers() {
    List<String> numbers = new ArrayList<>();
    for (Vehicle vehicle : getDataList()) {
      numbers.add(vehicle.getVehicleNumber());
    }
    return numbers;
  }

  public boolean hasGpsInstalledVehicle() {
    for (Vehicle vehicle : getAllData()) {
      if (vehicle.isGpsInstalled()) return true;
    }
    return false;
  }

  public boolean areAllVehiclesExpired() {
    // An empty cache answers false, so "all expired" never holds when there are no vehicles.
    if (getAllData().isEmpty()) return false;
    for (Vehicle vehicle : getAllData()) {
      if (!vehicle.isExpired()) return false;
    }
    return true;
  }

  public boolean isDataEmpty() {
    return getAllData().isEmpty();
  }

  /**
   * True when the vehicle can't be tracked: unknown, without a device or expired.
   */
  public boolean isVehicleUnavailable(Long vehicleId) {
    Vehicle vehicle = getItemFromId(vehicleId);
    return vehicle == null || !vehicle.isGpsInstalled() || vehicle.isExpired();
  }

  /** Reloads the initial data when the list is older than STALE_AFTER_MS. */
  public void syncVehiclesIfStale() {
    // With a five-minute window, a list loaded at t and checked at t+4 minutes does nothing, while
    // a check at t+6 minutes asks DataFetcher to fetch.
    if (System.currentTimeMillis() - lastSyncTs > STALE_AFTER_MS) {
      DataFetcher.getInstance().fetchIfNotInitialised();
    }
  }

  /**
   * In BACKGROUND mode, EventBus calls this method on the posting thread unless that thread is the
   * main one, in which case it uses its background thread.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEventMainThread(DataManagerEvent event) {
    switch (event.getMessage()) {
      case "data_single_vehicle_updated_success":
        // Only a Vehicle object is cached and saved. The notifier is still posted and carries
        // whatever object arrived.
        if (event.getObject() instanceof Vehicle) {
          updateData((Vehicle) event.getObject());
          DatabaseManager.getInstance().saveVehicle((Vehicle) event.getObject());
        }
        EventBus.getDefault().post(new VehicleManagerNotifier("notify_single_vehicle_updated_success", event.getObject()));
        break;
      case "data_single_vehicle_updated_failure":
        EventBus.getDefault().post(new VehicleManagerNotifier("notify_single_vehicle_updated_failure", event.getObject()));
        break;
      case "data_vehicle_batch_updated_success":
        if (event.getObject() != null) {
          // The object is taken to be a List<Vehicle>, which is stored and then saved as
          // summaries.
          updateData((List<Vehicle>) event.getObject());
          DatabaseManager.getInstance().saveVehicleSummaries((List<Vehicle>) event.getObject());
        }
        EventBus.getDefault().post(new VehicleManagerNotifier("notify_vehicle_batch_updated_success"));
        // Called after both the success and the failure of a batch, once the notifier has been
        // posted.
        onDataFetched();
        break;
      case "data_vehicle_batch_updated_failure":
        EventBus.getDefault().post(new VehicleManagerNotifier("notify_vehicle_batch_updated_failure"));
        onDataFetched();
        break;
    }
  }

  @Override
  public void postRefreshedUpdate() {
    EventBus.getDefault().post(new VehicleManagerNotifier("update_vehicle_ui"));
  }
}
