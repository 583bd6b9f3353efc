/*
 * Singleton facade over MiscDao that stores and reads the cached initial-data snapshot and its
 * parts: vehicles, vehicle states, drivers, tags, prepaid cards and document categories.
 * DataFetcher calls isDataAvailable and getInitialData to load the cache at start-up. After a
 * server fetch it calls clearDatabase and saveInitialData to replace the cache. The other methods
 * pass single items or lists to the matching DAO call, in update, insert or replace form.
 */
package app.core.manager;

import app.apiresponse.repository.MiscDao;
import app.core.db.prefs.PreferencesStore;
import app.di3.ComponentFactory;
import app.prefs.PrefsManager;
import app.taltazo.certificate.PrepaidCard;

import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.initlializer.model.InitialDataModel;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.model.VehicleState;

import java.util.List;

public class DatabaseManager
{

    public static volatile DatabaseManager instance;
    public MiscDao database;
    public PreferencesStore preferences;
    public final String className;

    public DatabaseManager()
    {
        className = DatabaseManager.class.getName();
        // The DAO and preferences store are injected in the constructor, so every method here can
        // assume they are set.
        ComponentFactory.getInstance().getDataComponent().inject(this);
    }

    public static DatabaseManager getInstance()
    {
        // Copying the volatile field into a local variable means the common path reads it only
        // once.
        DatabaseManager databasemanager = instance;
        if (databasemanager == null)
        {
            synchronized (DatabaseManager.class)
            {
                databasemanager = instance;
                if (databasemanager == null)
                {
                    databasemanager = new DatabaseManager();
                    instance = databasemanager;
                }
            }
        }
        return databasemanager;
    }

    public void clearDatabase()
    {
        database.clearMiscellaneous();
    }

    public InitialDataModel getInitialData()
    {
        return database.getInitialData();
    }

    public List<VehicleState> getVehicleStates()
    {
        return database.getVehicleStates();
    }

    /**
     * Asks the DAO directly each time, so the answer reflects what is currently stored, not a
     * cached flag.
     */
    public boolean isDataAvailable()
    {
        (new StringBuilder()).append(database.hasData());
        return database.hasData();
    }

    public void replaceFasTags(List<TaltaZo> list)
    {
        database.replaceFasTags(list);
    }

    public void saveDocumentCategories(List<DocumentCategory> list)
    {
        database.updateDocumentCategories(list);
    }

    public void saveDriver(DriverModel driver)
    {
        database.updateDriver(driver);
    }

    public void saveDrivers(List<DriverModel> list)
    {
        database.updateDrivers(list);
    }

    public void saveTaltaZo(TaltaZo taltazo)
    {
        database.updateTaltaZo(taltazo);
    }

    public void saveFasTags(List<TaltaZo> list)
    {
        database.updateFasTags(list);
    }

    /**
     * Clears the miscellaneous tables before saving, so nothing from the previous snapshot
     * survives. It then writes the expired and expiring vehicle counts to the "Db_table_pref"
     * preferences. This requires a non-null vehicle summary model.
     */
    public void saveInitialData(InitialDataModel initialdatamodel)
    {
        database.clearMiscellaneous();
        database.saveInitialData(initialdatamodel);
        PrefsManager.getNamed("Db_table_pref").putInt("expired_vehicles", initialdatamodel.getVehicleSuperModel().getExpiredVehiclesCount());
        PrefsManager.getNamed("Db_table_pref").putInt("expiring_vehicles", initialdatamodel.getVehicleSuperModel().getExpiringVehiclesCount());
    }

    public void saveVehicle(Vehicle vehicle)
    {
        database.updateVehicle(vehicle);
    }

    public void savePrepaidCard(PrepaidCard prepaidcard)
    {
        database.updatePrepaidCard(prepaidcard);
    }

    public void savePrepaidCards(List<PrepaidCard> list)
    {
        database.updatePrepaidCards(list);
    }

    public void saveVehicleStates(List<VehicleState> list)
    {
        // An empty list returns early, leaving the stored vehicle states unchanged instead of
        // sending an empty write.
        if (list.isEmpty())
        {
            return;
        } else
        {
            database.updateVehicleStates(list);
            return;
        }
    }

    public void saveVehicleSummaries(List<Vehicle> list)
    {
        database.updateVehicles(list);
    }

    /**
     * saveVehicles calls replaceVehicles, while saveVehicleSummaries calls updateVehicles.
     */
    public void saveVehicles(List<Vehicle> list)
    {
        database.replaceVehicles(list);
    }

    public void updateDrivers(List<DriverModel> list)
    {
        database.insertDrivers(list);
    }

    /**
     * This calls replacePrepaidCards, while savePrepaidCards calls updatePrepaidCards.
     */
    public void updatePrepaidCards(List<PrepaidCard> list)
    {
        database.replacePrepaidCards(list);
    }

    /**
     * Like saveVehicleStates it ignores empty lists, but it uses insertVehicleStates instead of
     * updateVehicleStates.
     */
    public void updateVehicleStates(List<VehicleState> list)
    {
        if (list.isEmpty())
        {
            return;
        } else
        {
            database.insertVehicleStates(list);
            return;
        }
    }
}
