/*
 * Keeps vehicle states in memory, seeded from the local database and refreshed from the network.
 * onInit starts a repository fetch and loads any stored states. It reports success only when the
 * database already has data. The fetch callback runs updateDataAsync on an IO coroutine, which
 * sorts the fresh list against the database and memory, replaces memory, writes to the database
 * and marks the manager initialised. It depends on DataFetcher and announces readiness with
 * "state_data_manager_initialised".
 */
package app.data.manager

import app.di3.ComponentFactory
import app.core.manager.AppInitState
import app.core.manager.BaseDataManager
import app.core.manager.DataFetcher
import app.core.manager.DatabaseManager
import app.core.manager.InitialisingEvent
import app.vehicle.repository.VehicleStateRepository
import com.ixlevio.vehicle1.model.VehicleState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class VehicleStateDataManager : BaseDataManager<VehicleState> {

    @Inject
    lateinit var stateRepo: VehicleStateRepository

    constructor() : super() {
        ComponentFactory.getInstance().injector.inject(this)
    }

    override fun destroyManager() {
        unRegisterEventBus()
        instance = null
    }

    override fun provideDependencies(): List<AppInitState> {
        return listOf(DataFetcher.getInstance())
    }

    override fun provideInitialisingEvent(): InitialisingEvent? {
        return InitialisingEvent("state_data_manager_initialised",this)
    }

    override fun onInit(): Boolean {
        fetchVehicleStates()
        return if (DatabaseManager.getInstance().isDataAvailable()) {
            updateAllData(DatabaseManager.getInstance().getVehicleStates())
            true
        } else
            false
    }

    override fun reinitialiseWithDependencies(): Boolean {
        return false
    }

    override fun getAndFetch(uniqueId: String): VehicleState? {
        return null
    }

    fun getDataList(): MutableList<VehicleState>? {
        return ArrayList(super.getAllData())
    }

    fun getStateById(stateId: Int): VehicleState? {
        return super.getDataObject(stateId.toString())
    }

    /**
     * Example: incoming states 1, 2 and 3, where state 1 equals a stored row and state 2 is
     * already in memory. removeAll leaves 2 and 3, so 2 goes to the update list and 3 to the
     * insert list.
     */
    suspend fun updateDataAsync(stateList: ArrayList<VehicleState>) = coroutineScope {
        return@coroutineScope async {
            val dbList = DatabaseManager.getInstance().getVehicleStates()
            val finalList = ArrayList(stateList)
            // removeAll compares with equals, so only states identical to a stored row are
            // dropped, not every state whose id is already known.
            finalList.removeAll(dbList)
            val apiInsertList: MutableList<VehicleState> = mutableListOf()
            val apiUpdateList: MutableList<VehicleState> = mutableListOf()
            // Changed states already held in memory go to the update list, the rest to the insert list
            finalList.forEach { state ->
                state?.id?.toInt()?.let { stateId ->
                    if (getStateById(stateId) != null) {
                        apiUpdateList.add(state)
                    } else {
                        apiInsertList.add(state)
                    }
                }
            }
            // This runs after the sorting loop, so the getStateById lookups there reflect memory
            // as it was before this batch.
            updateAllData(stateList)
            DatabaseManager.getInstance().updateVehicleStates(apiInsertList)
            DatabaseManager.getInstance().saveVehicleStates(apiUpdateList)
            setInitialised(true)
            return@async true
        }
    }

    fun fetchVehicleStates() {
        stateRepo.fetchVehicleStates { datavalues ->
            CoroutineScope(Dispatchers.IO).launch {
                // A null result still marks the manager initialised, so readiness is not held back
                // when the repository returns no list.
                datavalues?.let {
                    updateDataAsync(it).await()
                }?: run {
                    setInitialised(true)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: VehicleStateDataManager? = null

        private fun peekInstance(): VehicleStateDataManager? {
            return instance
        }

        private fun setInstance(manager: VehicleStateDataManager) {
            instance = manager
        }

        @JvmStatic
        fun getInstance(): VehicleStateDataManager {
            return peekInstance() ?: synchronized(VehicleStateDataManager::class.java) {
                peekInstance() ?: run { VehicleStateDataManager().apply { setInstance(this) } }
            }
        }
    }

}
