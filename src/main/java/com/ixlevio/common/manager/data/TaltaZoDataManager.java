/*
 * Keeps taltazo records in an expiring in-memory store, keyed by string id. It is filled during
 * app initialisation, only after the data fetcher and permission manager it depends on. In onInit,
 * with taltazo write permission, placeholder records are added to the fetcher's list before that
 * list is loaded and also passed to the database. Later changes arrive as DataManagerEvent
 * messages on the main thread; each case updates the store, writes to the database where it
 * applies, and posts a TaltazoManagerNotifier for listeners. The count and query methods scan a
 * copy of the stored data by status code.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.taltazo.TaltazoHttpApiService;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.taltazo.model.TaltazoBulkResponse;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.di3.ComponentFactory;
import app.core.manager.AppInitState;
import app.core.manager.DataFetcher;
import app.core.manager.DatabaseManager;
import app.core.manager.ExpiringDataManager;
import app.core.manager.InitialisingEvent;
import app.data.manager.PermissionManager;
import app.taltazo.certificate.TaltazoConfirmResponse;
import app.vehicle.manager.VehicleManager;
import app.vehicle.tabs.VehicleInfo;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds every taltazo in memory, including local placeholders for vehicles that have none.
 * Placeholder ids start with "taltazo_" and have status 0, so they are never sent to the server.
 */
public class TaltaZoDataManager extends ExpiringDataManager<TaltaZo> {
  /**
   * Serial number written into every placeholder built by addFakeFastags.
   */
  public static final String DEFAULT_TALTAZO_SERIAL_NUMBER = "XXXXXX-XXX-XXXXXXX";

  /**
   * Filled by the inject call in the constructor; the fetch calls below use it and need that call
   * to have run.
   */
  @Inject
  public TaltazoHttpApiService taltazoHttpApiService;
  /**
   * Volatile so the double-checked locking in getInstance hands other threads a fully built
   * instance; destroyManager sets it back to null.
   */
  public static volatile TaltaZoDataManager instance;

  public TaltaZoDataManager() {
    // AppInitState has registered this manager on the EventBus already
    ComponentFactory.getInstance().getAppComponent().inject(this);
  }

  /**
   * The first null check skips the lock once an instance exists. The second check, inside the
   * lock, stops two threads that both saw null from each building a manager.
   */
  public static TaltaZoDataManager getInstance() {
    if (instance == null) {
      synchronized (TaltaZoDataManager.class) {
        if (instance == null) {
          instance = new TaltaZoDataManager();
        }
      }
    }
    return instance;
  }

  @Override
  public boolean onInit() {
    // Placeholders are added only with taltazo write permission, and before the list is read below.
    if (Boolean.TRUE.equals(PermissionManager.getInstance().getPermissionsConfig().getTaltazoWrite())) {
      addFakeFastags(DataFetcher.getInstance().getFasTags());
    }

    // Read from the fetcher again after the placeholder step, so any entries that step appended to
    // the fetcher's list are loaded too.
    List<TaltaZo> fastags = DataFetcher.getInstance().getFasTags();
    updateAllData(fastags);
    // The database is handed the fetcher's list as well, so it gets the same entries that were
    // just loaded into the store.
    DatabaseManager.getInstance()
        .replaceFasTags(DataFetcher.getInstance().getFasTags());
    return true;
  }

  /**
   * Appends one placeholder for each vehicle whose unique id matches no taltazo's assignedTo,
   * compared as strings. For example, vehicles "101" and "102" with one taltazo assigned to 101 get
   * one placeholder for "102".
   */
  private void addFakeFastags(List<TaltaZo> fasTags) {
    // assignedTo is turned into a String so it can be compared with vehicle unique ids; a null
    // assignedTo becomes the text "null" and matches no vehicle.
    List<String> taltazoAssignedIds = new ArrayList<>();
    List<String> vehicleIds = new ArrayList<>();
    for (TaltaZo taltazo : fasTags) {
      taltazoAssignedIds.add(String.valueOf(taltazo.getAssignedTo()));
    }

    for (Vehicle vehicleInfo : VehicleManager.getInstance().getDataList()) {
      vehicleIds.add(vehicleInfo.getUniqueId());
    }
    // removeAll drops every vehicle id that equals any assigned id, leaving only vehicles without
    // a taltazo.
    vehicleIds.removeAll(taltazoAssignedIds);

    // placeholder taltazo (status 0) for every vehicle without one
    for (String assignedId : vehicleIds) {
      TaltaZo taltaZo = new TaltaZo();
      // The id is set only when the vehicle lookup succeeds; if it fails, the placeholder keeps
      // whatever id a new TaltaZo has.
      VehicleInfo vehicleInfo = VehicleManager.getInstance().getItemFromId(assignedId);
      if (vehicleInfo != null) {
        taltaZo.setId("taltazo_" + vehicleInfo.getVehicleNumber());
      }
      taltaZo.setStatus(0);
      taltaZo.setSerialNumber(DEFAULT_TALTAZO_SERIAL_NUMBER);
      // Long.parseLong throws NumberFormatException if a vehicle unique id is not numeric.
      taltaZo.setAssignedTo(Long.parseLong(assignedId));
      // Appends to the caller's own list, which is how onInit's later reads of the fetcher list
      // can see the placeholders.
      fasTags.add(taltaZo);
    }
  }

  @Override
  public InitialisingEvent provideInitialisingEvent() {
    return new InitialisingEvent("taltazo_manager_initialised", this);
  }

  @Override
  public List<AppInitState> provideDependencies() {
    // Both dependencies are read in onInit, so they must finish initialising first.
    List<AppInitState> appInitStates = new ArrayList<>();
    appInitStates.add(DataFetcher.getInstance());
    appInitStates.add(PermissionManager.getInstance());
    return appInitStates;
  }

  @Override
  public void postForDataCheck(String entryId) {
    // The check is contains, not startsWith, so any id holding "taltazo_" anywhere skips the
    // server check, placeholders included.
    if (!entryId.contains("taltazo_")) {
      super.postForDataCheck(entryId);
    }
  }

  @Override
  public void makeFetchFreshDataCall(Collection<String> entryIdCollection) {
    taltazoHttpApiService.getTaltazoAllItemList(getIdsInString(entryIdCollection));
  }

  @Override
  public void postRefreshedUpdate() {
    EventBus.getDefault().post(new TaltazoManagerNotifier("update_taltazo_ui"));
  }

  /**
   * Issues the detail request, then returns whatever the store holds for the id at that moment, or
   * null.
   */
  @Override public TaltaZo getAndFetch(String id) {
    taltazoHttpApiService.getTaltazoInfoDetail(id);
    return getItemFromId(id);
  }

  public TaltaZo getItemFromId(String taltaZoId) {
    return getDataObject(taltaZoId);
  }

  /**
   * Converts the Long to its string form and looks it up as a data key; a null argument looks up
   * the key "null".
   */
  public TaltaZo getItemFromId(Long vehicleId) {
    return getDataObject(String.valueOf(vehicleId));
  }

  public List<TaltaZo> getDataList() {
    // Returns a copy, so callers and the counting loops below can iterate it while the store
    // changes.
    return new ArrayList<>(getAllData());
  }

  /**
   * Counts entries whose status equals the given code exactly.
   */
  private int getTaltazoCountAccToState(int status) {
    int count = 0;
    for (TaltaZo taltaZo : getDataList()) {
      if (taltaZo.getStatus() == status) {
        count += 1;
      }
    }
    return count;
  }

  /**
   * Status 0 is the placeholder status, so vehicles without a real taltazo count as open.
   */
  public int getOpenTaltazoCount() {
    int count = 0;
    for (TaltaZo taltaZo : getDataList()) {
      if (taltaZo.getStatus() == 1
          || taltaZo.getStatus() == 0) {
        count += 1;
      }
    }
    return count;
  }

  /**
   * Counts every entry except statuses 0, 1 and 12; for statuses 0, 3, 7 and 12 the result is 2.
   */
  public int getAllRequestedTaltazo() {
    int count = 0;
    for (TaltaZo taltaZo : getDataList()) {
      if (taltaZo.getStatus() == 1
          || taltaZo.getStatus() == 0
          || taltaZo.getStatus() == 12) {
        continue;
      }
      count += 1;
    }
    return count;
  }

  /**
   * Counts statuses 3 and 6 together.
   */
  public int getAppliedTaltazoCount() {
    int count = 0;
    for (TaltaZo taltaZo : getDataList()) {
      if (taltaZo.getStatus() == 6
          || taltaZo.getStatus() == 3) {
        count += 1;
      }
    }

    return count;
  }

  public int getDispatchedTaltazoCount() {
    return getTaltazoCountAccToState(7);
  }

  public int getRejectedTaltazoCount() {
    return getTaltazoCountAccToState(12);
  }

  public int getActiveTaltazoCount() {
    return getTaltazoCountAccToState(11);
  }

  /**
   * func to get list of all vehicle numbers with no active taltazo request
   */
  public List<String> getAllVehiclesWithNoPendingTaltazoRequest() {
    List<String> allVehiclesWithNoPendingTaltazoRequest = new ArrayList<>();
    // Only status 0 entries are kept, which includes placeholders. A vehicle number is added only
    // when assignedTo, the vehicle and its number are all non-null; two status 0 entries for one
    // vehicle add its number twice.
    for (TaltaZo taltaZo : getDataList()) {
      if (taltaZo != null) {
        if (taltaZo.getStatus() != null
            && taltaZo.getStatus() == 0) {
          if (VehicleManager.getInstance() != null) {
            if (taltaZo.getAssignedTo() != null
                && VehicleManager.getInstance().getItemFromId(taltaZo.getAssignedTo()) != null) {
              if (VehicleManager.getInstance().getItemFromId(taltaZo.getAssignedTo())
                  .getVehicleNumber() != null) {
                allVehiclesWithNoPendingTaltazoRequest.add(
                    VehicleManager.getInstance().getItemFromId(taltaZo.getAssignedTo())
                        .getVehicleNumber());
              }
            }
          }
        }
      }
    }
    return allVehiclesWithNoPendingTaltazoRequest;
  }

  @Override
  public void destroyManager() {
    // The base teardown runs first, then the EventBus registration is removed. Clearing instance
    // makes the next getInstance call build a fresh manager.
    super.destroyManager();
    unRegisterEventBus();
    instance = null;
  }

  /**
   * Runs on the main thread and picks its action by message text; messages not listed here are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DataManagerEvent dataManagerEvent) {
    switch (dataManagerEvent.getMessage()) {
      case "data_taltazo_batch_updated_success":
        // The payload must be a List of TaltaZo; the unchecked cast fails at run time otherwise.
        updateData((List<TaltaZo>) dataManagerEvent.getObject());
        EventBus.getDefault().post(new TaltazoManagerNotifier("notify_taltazo_batch_updated_success"));
        DatabaseManager.getInstance().saveFasTags((List<TaltaZo>) dataManagerEvent.getObject());
        // Called only after the store and the database have been given the batch.
        onDataFetched();
        break;
      case "data_single_taltazo_confirm_success":
        // The confirm payload wraps the taltazo, so it is unwrapped once and that object is
        // stored, saved and posted.
        TaltaZo confirmedTaltaZo =
            (((TaltazoConfirmResponse) dataManagerEvent.getObject()).getTaltaZo());
        updateData(confirmedTaltaZo);
        EventBus.getDefault()
            .post(new TaltazoManagerNotifier("notify_single_taltazo_updated_success",
                confirmedTaltaZo));
        DatabaseManager.getInstance().saveTaltaZo(confirmedTaltaZo);
        break;
      case "data_single_taltazo_updated_success":
        updateData(((TaltaZo) dataManagerEvent.getObject()));
        EventBus.getDefault()
            .post(new TaltazoManagerNotifier("notify_single_taltazo_updated_success",
                dataManagerEvent.getObject()));
        DatabaseManager.getInstance().saveTaltaZo((TaltaZo) dataManagerEvent.getObject());
        break;

      case "taltazo_bulk_request_success":
        // A null payload returns without posting anything, unlike the failure case, which always
        // posts.
        if (dataManagerEvent.getObject() == null) {
          return;
        }
        LinkedHashMap<String, String> successMap =
            ((TaltazoBulkResponse) dataManagerEvent.getObject()).getMessage().getSuccess();
        // An empty success map posts no bulk_request_successful notice.
        if (!successMap.isEmpty()) {
          // Each key is joined to "taltazo_" to find the placeholder, matching how placeholder ids
          // are built from vehicle numbers. The placeholder then takes the id the server returned.
          for (Map.Entry<String, String> entry : successMap.entrySet()) {
            TaltaZo taltaZo =
                TaltaZoDataManager.getInstance().getItemFromId("taltazo_" + entry.getKey());
            if (taltaZo != null) {
              taltaZo.setId(entry.getValue());
            }
          }
          EventBus.getDefault()
              .post(new TaltazoManagerNotifier("bulk_request_successful",
                  dataManagerEvent.getObject()));
        }
        // With exactly one success entry, the same placeholder key is looked up again and
        // taltazo_id_changed is posted with it, but only if that lookup finds an entry.
        if (successMap.size() == 1
            && TaltaZoDataManager.getInstance() != null) {  //if one taltazo id changed
          Map.Entry<String, String> entry = successMap.entrySet().iterator().next();
          TaltaZo taltaZo = TaltaZoDataManager.getInstance()
              .getItemFromId("taltazo_" + entry.getKey());
          if (taltaZo != null) {
            EventBus.getDefault().post(new TaltazoManagerNotifier("taltazo_id_changed", taltaZo));
          }
        }
        break;
      case "taltazo_bulk_request_failure":
        // The failure payload is passed on unchanged to listeners.
        EventBus.getDefault().post(new TaltazoManagerNotifier("bulk_request_unsuccessful",
            dataManagerEvent.getObject()));
        break;
    }
  }

  /**
   * True as soon as any taltazo has status 7 (counted as dispatched) or 11 (counted as active).
   */
  public boolean isAnyTaltazoDispatchedOrLater() {
    for (TaltaZo taltaZo : getDataList()) {
      if (taltaZo.getStatus() == 7
          || taltaZo.getStatus() == 11) {
        return true;
      }
    }
    return false;
  }
}
