/*
 * Backs a vehicle sensor information screen. fetchSensorsDetails refreshes the vehicle and returns
 * the repository's sensor details for the vehicle id fixed at construction, while
 * SensorListAdapter shows the sensors in a two-column grid. A sensor tapped in the adapter is
 * stored in sensorData and announced through sensorIconClickedLiveData. Vehicle update messages
 * from the event bus replace the vehicle and signal lastUpdatedLiveData, and the analytics methods
 * report info icon taps and time spent on the screen.
 */
package com.ixlevio.sensor.viewmodels

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import app.core.Outcome
import app.analytics.Analytics
import app.modules.common.analytics.EntityTypes
import app.analytics.EventProperties
import app.di3.ComponentFactory
import app.error2.AppError
import app.theme.ViewUtils
import app.sensor.inject.SensorListAdapter
import m.k.r0.sensor.SensorRepository
import app.modules.sensor.tracking.AnalyticsTracker
import app.vehicle.manager.VehicleManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.sensor.model.SensorData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import javax.inject.Inject

class SensorInformationViewModel(var vehicle: Vehicle?) : ViewModel(), LifecycleObserver {

    // With an odd item count the last item spans both columns.
    private class LastItemSpanSizeLookup(private val spanCount: Int) :
        GridLayoutManager.SpanSizeLookup() {
        /**
         * spanCount here is the item count: with 5 items, position 4 returns 2 and fills its row,
         * while with 4 items every position returns 1.
         */
        override fun getSpanSize(position: Int) =
            if (position == spanCount - 1 && spanCount % 2 != 0) {
                2
            } else {
                1
            }
    }

    var sensorData: SensorData? = null

    /**
     * sensorData is set before the LiveData fires, so an observer reacting to true can read the
     * chosen sensor.
     */
    private val selectedSensorListener: Function1<SensorData, Unit> =
        fun(sensorDataModel: SensorData) {
            sensorData = sensorDataModel
            sensorIconClickedLiveData.value = true
        }
    /**
     * Computed once from the constructor's vehicle, so replacing vehicle later changes neither
     * this id nor the id held by the adapter. Initializers run in order, so the listener above
     * exists before the adapter is built.
     */
    var vehicleId: Long? = vehicle?.uniqueId?.toLong()
    val vehicleSensorAdapter: SensorListAdapter =
        SensorListAdapter(listOf(), vehicleId, selectedSensorListener)


    val showLoaderLiveData = MutableLiveData<Boolean?>()
    val sensorIconClickedLiveData = MutableLiveData<Boolean?>()
    val lastUpdatedLiveData = MutableLiveData<Boolean?>()
    val sensorDataLiveData = MutableLiveData<Boolean?>()


    init {
        // Injection runs during construction, and the lateinit repository below has no initializer
        // that could overwrite it.
        ComponentFactory.getInstance().component().inject(this)
    }

    @Inject
    lateinit var sensorsRepository: SensorRepository

    var sensorJSONObject: Outcome<JSONObject>? = null
    var fragmentManager: FragmentManager? = null

    /**
     * Runs on the main thread, because it sets LiveData.value and the vehicle updates are posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveVehicleData(it: AppError) {
        when {
            // Only an update with the same uniqueId replaces the vehicle; updates for other
            // vehicles are ignored. Both handled messages push false to lastUpdatedLiveData, and
            // any other message does nothing.
            it.message == "notify_single_vehicle_updated_success" -> {
                (it.`object` as? Vehicle)?.let {
                    if (it.uniqueId == vehicle?.uniqueId) {
                        vehicle = it
                        lastUpdatedLiveData.value = false
                    }
                }
            }
            it.message == "update_vehicle_ui" -> {
                lastUpdatedLiveData.value = false
            }
        }
    }

    fun fetchSensorsDetails(next: Boolean): LiveData<Outcome<JSONObject>>? {
        // The loader shows only when next is true, and it is set even when vehicleId is null and
        // the method returns null without fetching.
        showLoaderLiveData.value = next
        return vehicleId?.let {
            // The result of getAndFetch is not used; the repository's LiveData is what gets
            // returned.
            VehicleManager.getInstance().getAndFetch(it.toString())
            sensorsRepository.fetchSensorsDetails(it)
        }
    }

    fun fireInfoIconCLickEvent(name: String) {
        AnalyticsTracker.INSTANCE.trackEvent(
            EntityTypes.eventName(),
            EventProperties().apply {
                putString(EntityTypes.nameKey(), name)
            }
        )
    }

    fun fireScreenEvent(time: Long) {
        AnalyticsTracker.INSTANCE.trackEvent(
            EntityTypes.screenEventName(),
            EventProperties().apply {
                // time is a start moment taken from System.currentTimeMillis, so the duration is
                // in milliseconds: a start 1,500 ms ago logs 1500.
                putLong(EntityTypes.durationKey(), (System.currentTimeMillis() - time))
                putString(EntityTypes.userIdKey(), Analytics.getUserId())
            }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        ViewUtils.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        ViewUtils.unregister(this)
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        // The grid always has two columns; spanCount only tells the lookup how many items there
        // are.
        val gridLayoutManager = GridLayoutManager(LocoNotificationManager.context, 2)
        gridLayoutManager.spanSizeLookup = LastItemSpanSizeLookup(spanCount)
        return gridLayoutManager
    }

    fun setSensorAdapterFragmentManager(fragmentManager: FragmentManager) {
        // The manager goes to the adapter; the view model's own fragmentManager field is not set
        // here.
        vehicleSensorAdapter.fragmentManager = fragmentManager
    }
}
