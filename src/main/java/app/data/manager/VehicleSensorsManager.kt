/*
 * Caches sensor readings per vehicle and asks the UI to refresh when they change. Data arrives in
 * three ways. Batch fetches go through the repository, whose callback feeds updateAllSensors.
 * Single updates come as "single_vehicle_sensor_update" events on the EventBus. getAndFetch
 * requests data for one id. Both update methods store through BaseDataManager and then post
 * "update_vehicle_ui". It declares no dependencies and no initialising event, and onInit succeeds
 * at once.
 */
package app.data.manager

import app.di3.ComponentFactory
import app.core.manager.AppInitState
import app.core.manager.BaseDataManager
import app.core.manager.InitialisingEvent
import app.theme.ViewUtils
import m.k.r0.sensor.SensorRepository
import com.ixlevio.sensor.SensorUtil
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.sensor.model.SensorAllVehicleResponse
import com.ixlevio.sensor.model.VehicleSensorsModel
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class VehicleSensorsManager : BaseDataManager<VehicleSensorsModel> {

    @Inject
    lateinit var sensorsRepository: SensorRepository

    /**
     * Events can reach this instance as soon as it is built, and destroyManager undoes the
     * registration. Injection supplies sensorsRepository, which getAndFetch and fetchSensors use.
     */
    init {
        ViewUtils.registerEventBus(this)
        ComponentFactory.getInstance().injector.inject(this)
    }

    constructor() : super()

    override fun destroyManager() {
        instance = null
        unRegisterEventBus()
    }

    fun getItemFromId(vehicleId: String?) = getDataObject(vehicleId)

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDataReceivedEvents(dataManagerEvent: DataManagerEvent) {
        // BACKGROUND mode keeps this handler off the main thread. Any other message is ignored,
        // and the payload is cast straight to VehicleSensorsModel.
        when (dataManagerEvent.message) {
            "single_vehicle_sensor_update" ->
                updateSensor(dataManagerEvent.`object` as VehicleSensorsModel)
        }
    }

    override fun provideDependencies(): List<AppInitState> {
        return emptyList()
    }

    override fun provideInitialisingEvent(): InitialisingEvent? {
        return null
    }

    override fun onInit(): Boolean {
        return true
    }

    override fun getAndFetch(uniqueId: String?): VehicleSensorsModel? {
        // Only a non-null id triggers a fetch, and that id must parse as a Long. The lookup
        // afterwards returns whatever memory holds for the id at that moment.
        uniqueId?.let {
            sensorsRepository.fetchSensorsDetails(uniqueId.toLong())
        }
        return getItemFromId(uniqueId)
    }

    fun fetchSensors(objectUniqueIds: MutableList<Long>) {
        sensorsRepository.fetchBatchSensors(objectUniqueIds) { updateAllSensors(it) }
    }

    fun updateAllSensors(response: SensorAllVehicleResponse?) {
        response?.let {
            val sensorsList: MutableList<VehicleSensorsModel> = mutableListOf()
            // For example, entries with truckID 7 and null give a one-item list for truck 7, whose
            // data string is parsed as JSON into its sensors.
            response.data?.forEach {
                // Entries without a truck id are skipped
                it.truckID?.toInt()?.let { truckId ->
                    sensorsList.add(
                        VehicleSensorsModel(
                            truckId,
                            SensorUtil.parseSensors(JSONObject("${it.data}"))
                        )
                    )
                }
            }
            // The UI notice is posted even when the list is empty, so a response with no usable
            // entries still triggers a refresh.
            updateData(sensorsList)
            EventBus.getDefault().post(VehicleManagerNotifier("update_vehicle_ui"))
        }
    }

    fun updateSensor(vehicleSensors: VehicleSensorsModel) {
        updateData(vehicleSensors)
        EventBus.getDefault().post(VehicleManagerNotifier("update_vehicle_ui"))
    }

    companion object {
        @Volatile
        private var instance: VehicleSensorsManager? = null

        fun peekInstance(): VehicleSensorsManager? {
            return instance
        }

        private fun setInstance(manager: VehicleSensorsManager) {
            instance = manager
        }

        @JvmStatic
        fun getInstance(): VehicleSensorsManager {
            return peekInstance() ?: synchronized(VehicleSensorsManager::class.java) {
                peekInstance() ?: run { VehicleSensorsManager().apply { setInstance(this) } }
            }
        }
    }
}
