/*
 * Caches app models as JSON rows of the miscellaneous SQLite table. CacheEntryConverter turns
 * models into rows and back, and QueryMapper builds the queries and where-clauses, both keyed by a
 * type code. getInitialData reads several types back into one InitialDataModel, and
 * saveInitialData writes one out type by type; the replace methods delete a type before
 * reinserting it. Each list insert or update runs in its own BaseDao transaction, while single-row
 * writes and deletes use the database field directly.
 */
package app.apiresponse.repository;

import android.content.ContentValues;

import com.ixlevio.accesscontrol.model.DisableFeatures;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.initlializer.model.InitialDataModel;
import com.ixlevio.initlializer.model.VehicleSuperModel;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.model.VehicleState;

import java.util.ArrayList;
import java.util.List;

import app.core.common.apiresponse.cache.GsonHolder;
import app.apiresponse.orm.CacheEntryConverter;
import app.core.common.apiresponse.query.QueryMapper;
import app.prefs.PrefsManager;
import app.taltazo.certificate.PrepaidCard;

/**
 * Stores each cached model as one JSON row in the miscellaneous table, told apart by type_id. The
 * codes used are 0 Vehicle, 2 Wallet, 3 VehicleState, 4 DocumentCategory, 5 DriverModel, 6
 * PermissionsConfig, 7 TaltaZo, 9 PrepaidCard and 11 DisableFeatures on insert.
 */
public class MiscDao extends BaseDao {
    /**
     * Supplies the SQL passed to query and queryMapped, plus the where text and arguments used by
     * the update methods, each built from a type code.
     */
    public QueryMapper mapper;
    public CacheEntryConverter converter;
    /**
     * Its prepare method is called before the PermissionsConfig and DisableFeatures reads.
     */
    public GsonHolder gsonHolder;

    public boolean hasData() {
        // True when queryMapped returns a non-null value, which is column 0 of mapper.buildQuery()
        // read as a long. A caught IllegalStateException therefore also yields false.
        return queryMapped(mapper.buildQuery(), cursor -> cursor.getLong(0)) != null;
    }

    /**
     * Vehicle states, drivers and document categories are not part of this snapshot. Because the
     * permissions and disabled-features getters take element 0, this method throws when either row
     * is missing.
     */
    public InitialDataModel getInitialData() {
        InitialDataModel initialDataModel = new InitialDataModel();

        List<Vehicle> vehicleList = getVehicles();
        VehicleSuperModel vehicleSuperModel = new VehicleSuperModel();
        vehicleSuperModel.setVehicleList(vehicleList);
        // Both counts come from the Db_table_pref preferences, not from the table, and default to
        // 0 when absent.
        vehicleSuperModel.setExpiredVehiclesCount(PrefsManager.getNamed("Db_table_pref").getInt("expired_vehicles", 0));
        vehicleSuperModel.setExpiringVehiclesCount(PrefsManager.getNamed("Db_table_pref").getInt("expiring_vehicles", 0));

        initialDataModel.setVehicleSuperModel(vehicleSuperModel);
        initialDataModel.setPermissionsConfig(getPermissionsConfig());
        initialDataModel.setDisableFeatures(getDisableFeatures());
        initialDataModel.setWallet(getWallets());
        initialDataModel.setPrepaidCards(getPrepaidCards());
        initialDataModel.setFasTags(getFasTags());
        return initialDataModel;
    }

    public final List<PrepaidCard> getPrepaidCards() {
        List<PrepaidCard> prepaidCards = new ArrayList<>();
        // Each type 9 row is decoded into one PrepaidCard and appended in cursor order.
        query(mapper.buildQuery(9), col -> {
            prepaidCards.add(converter.toPrepaidCard(col));
        });
        return prepaidCards;
    }

    public final List<TaltaZo> getFasTags() {
        List<TaltaZo> fasTags = new ArrayList<>();
        query(mapper.buildQuery(7), col -> {
            fasTags.add(converter.toTaltaZo(col));
        });
        return fasTags;
    }

    /**
     * Calls prepare first, then collects every type 11 row but returns only the first. With no
     * such row, get(0) throws IndexOutOfBoundsException.
     */
    public final DisableFeatures getDisableFeatures() {
        gsonHolder.prepare();
        List<DisableFeatures> disableFeatures = new ArrayList<>();
        query(mapper.buildQuery(11), col -> {
            disableFeatures.add(converter.toDisableFeatures(col));
        });
        return disableFeatures.get(0);
    }

    /**
     * Same pattern for type 6: several rows may be decoded, but only the first is returned.
     */
    public final PermissionsConfig getPermissionsConfig() {
        gsonHolder.prepare();
        List<PermissionsConfig> permissionsConfigs = new ArrayList<>();
        query(mapper.buildQuery(6), col -> {
            permissionsConfigs.add(converter.toPermissionsConfig(col));
        });
        return permissionsConfigs.get(0);
    }

    public final List<Wallet> getWallets() {
        List<Wallet> wallets = new ArrayList<>();
        query(mapper.buildQuery(2), col -> {
            wallets.add(converter.toWallet(col));
        });
        return wallets;
    }

    /**
     * Not final and not called by getInitialData; it reads type 3 rows in cursor order.
     */
    public List<VehicleState> getVehicleStates() {
        List<VehicleState> vehicleStates = new ArrayList<>();
        query(mapper.buildQuery(3), col -> {
            vehicleStates.add(converter.toVehicleState(col));
        });
        return vehicleStates;
    }

    public final List<Vehicle> getVehicles() {
        List<Vehicle> vehicles = new ArrayList<>();
        query(mapper.buildQuery(0), col -> {
            vehicles.add(converter.toVehicle(col));
        });
        return vehicles;
    }

    /**
     * Rows are only appended. Nothing is deleted first, and the table has no unique key on id or
     * type_id, so earlier rows of these types stay alongside the new ones. Each list is written in
     * its own transaction, so a failure in one list does not undo lists already written, and the
     * vehicle counts are not stored here.
     */
    public void saveInitialData(InitialDataModel initialDataModel) {

        insertPrepaidCards(initialDataModel.getPrepaidCards());
        insertFasTags(initialDataModel.getFasTags());
        insertPermissionsConfig(initialDataModel.getPermissionsConfig());
        insertDisableFeatures(initialDataModel.getDisableFeatures());
        insertVehicles(initialDataModel.getVehicleSuperModel().getVehicleList());
        insertWallets(initialDataModel.getWallet());
    }

    /**
     * The delete runs before the insert transaction and is not part of it. If the inserts roll
     * back, type 9 is left with no rows.
     */
    public void replacePrepaidCards(List<PrepaidCard> prepaidCards) {
        deleteByType(9);
        insertPrepaidCards(prepaidCards);
    }

    public void replaceVehicles(List<Vehicle> vehicles) {
        deleteByType(0);
        insertVehicles(vehicles);
    }

    public void replaceFasTags(List<TaltaZo> fasTags) {
        deleteByType(7);
        insertFasTags(fasTags);
    }

    /**
     * Removes rows of every type code in one statement.
     */
    public void clearMiscellaneous() {
        database.execSQL("delete from miscellaneous");
    }

    /**
     * Writes one row with id 0 and no transaction around it.
     */
    public void insertPermissionsConfig(PermissionsConfig permissionsConfig) {
        ContentValues cv = converter.toPermissionsValues(permissionsConfig, 6);
        database.insert("miscellaneous", null, cv);
    }

    public final void insertDisableFeatures(DisableFeatures disableFeatures) {
        ContentValues cv = converter.toDisableFeaturesValues(disableFeatures, 11);
        database.insert("miscellaneous", null, cv);
    }

    /**
     * Inserts one row per vehicle keyed by getUniqueId, all in one transaction; an exception
     * thrown inside rolls back every row of this list. database.insert signals a failed row by
     * returning -1, and that value is ignored here.
     */
    public void insertVehicles(List<Vehicle> vehicles) {
        runInTransaction(() -> {
            for (Vehicle vehicle : vehicles) {
                ContentValues cv = converter.toEntryValues(vehicle, 0, vehicle.getUniqueId());
                database.insert("miscellaneous", null, cv);
            }
            return 0L;
        });
    }

    public void insertFasTags(List<TaltaZo> fasTags) {
        runInTransaction(() -> {
            for (TaltaZo taltaZo : fasTags) {
                ContentValues cv = converter.toEntryValues(taltaZo, 7, taltaZo.getUniqueId());
                database.insert("miscellaneous", null, cv);
            }
            return 0L;
        });
    }

    public void insertWallets(List<Wallet> wallets) {
        runInTransaction(() -> {
            for (Wallet wallet : wallets) {
                ContentValues cv = converter.toEntryValues(wallet, 2, wallet.getUniqueId());
                database.insert("miscellaneous", null, cv);
            }
            return 0L;
        });
    }

    /**
     * Type 5 rows, written with the same per-item transaction pattern; saveInitialData does not
     * call this.
     */
    public void insertDrivers(List<DriverModel> drivers) {
        runInTransaction(() -> {
            for (DriverModel driver : drivers) {
                ContentValues cv = converter.toEntryValues(driver, 5, driver.getUniqueId());
                database.insert("miscellaneous", null, cv);
            }
            return 0L;
        });
    }

    /**
     * VehicleState rows are keyed by String.valueOf(getId()) rather than a unique id, so an id of
     * 42 is stored as "42". updateVehicleState passes getId() to mapper.args to match them.
     */
    public void insertVehicleStates(List<VehicleState> vehicleStates) {
        runInTransaction(() -> {
            for (VehicleState vehicleState : vehicleStates) {
                ContentValues cv = converter.toEntryValues(vehicleState, 3, String.valueOf(vehicleState.getId()));
                database.insert("miscellaneous", null, cv);
            }
            return 0L;
        });
    }

    public void insertPrepaidCards(List<PrepaidCard> prepaidCards) {
        runInTransaction(() -> {
            for (PrepaidCard prepaidCard : prepaidCards) {
                ContentValues cv = converter.toEntryValues(prepaidCard, 9, prepaidCard.getUniqueId());
                database.insert("miscellaneous", null, cv);
            }
            return 0L;
        });
    }

    /**
     * Rewrites only data and lastUpdatedTime on rows matching mapper.buildWhere(0) and the
     * vehicle's unique id. When no row matches, nothing is inserted, and update returns 0, which
     * is ignored.
     */
    public void updateVehicle(Vehicle vehicle) {
        database.update("miscellaneous", converter.toContentValues(vehicle),
                mapper.buildWhere(0), mapper.args(vehicle.getUniqueId()));
    }

    public void updateTaltaZo(TaltaZo taltaZo) {
        database.update("miscellaneous", converter.toContentValues(taltaZo),
                mapper.buildWhere(7), mapper.args(taltaZo.getUniqueId()));
    }

    public void updatePrepaidCard(PrepaidCard prepaidCard) {
        database.update("miscellaneous", converter.toContentValues(prepaidCard),
                mapper.buildWhere(9), mapper.args(prepaidCard.getUniqueId()));
    }

    public void updateDriver(DriverModel driverModel) {
        database.update("miscellaneous", converter.toContentValues(driverModel),
                mapper.buildWhere(5), mapper.args(driverModel.getUniqueId()));
    }

    /**
     * MiscDao has no insert method for type 4, so this only changes type 4 rows that are already
     * in the table.
     */
    public void updateDocumentCategory(DocumentCategory documentCategory) {
        database.update("miscellaneous", converter.toContentValues(documentCategory),
                mapper.buildWhere(4), mapper.args(documentCategory.getUniqueId()));
    }

    public void updateVehicleState(VehicleState vehicleState) {
        database.update("miscellaneous", converter.toContentValues(vehicleState),
                mapper.buildWhere(3), mapper.args(vehicleState.getId()));
    }

    /**
     * Applies every single-row update inside one transaction. A vehicle with no matching row is
     * skipped without error, and an exception rolls back the whole list.
     */
    public void updateVehicles(List<Vehicle> vehicles) {
        runInTransaction(() -> {
            for (Vehicle vehicle : vehicles) {
                updateVehicle(vehicle);
            }
            return 0L;
        });
    }

    public void updateFasTags(List<TaltaZo> fasTags) {
        runInTransaction(() -> {
            for (TaltaZo taltaZo : fasTags) {
                updateTaltaZo(taltaZo);
            }
            return 0L;
        });
    }

    public void updatePrepaidCards(List<PrepaidCard> prepaidCards) {
        runInTransaction(() -> {
            for (PrepaidCard prepaidCard : prepaidCards) {
                updatePrepaidCard(prepaidCard);
            }
            return 0L;
        });
    }

    public void updateDrivers(List<DriverModel> drivers) {
        runInTransaction(() -> {
            for (DriverModel driverModel : drivers) {
                updateDriver(driverModel);
            }
            return 0L;
        });
    }

    public void updateVehicleStates(List<VehicleState> vehicleStates) {
        runInTransaction(() -> {
            for (VehicleState vehicleState : vehicleStates) {
                updateVehicleState(vehicleState);
            }
            return 0L;
        });
    }

    public void updateDocumentCategories(List<DocumentCategory> documentCategories) {
        runInTransaction(() -> {
            for (DocumentCategory documentCategory : documentCategories) {
                updateDocumentCategory(documentCategory);
            }
            return 0L;
        });
    }

    /**
     * The code is bound as a string, so 7 becomes "7", and SQLite converts it by the INTEGER
     * affinity of type_id before comparing.
     */
    public final void deleteByType(int type) {
        final String[] whereArg = {String.valueOf(type)};
        database.delete("miscellaneous", "type_id=?", whereArg);
    }
}
