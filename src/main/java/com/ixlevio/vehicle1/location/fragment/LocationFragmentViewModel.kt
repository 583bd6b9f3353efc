/*
 * Holds the live tracking state of one vehicle for a location screen as LiveData, seeded from the
 * constructor's Vehicle and refreshed later. changeVehicleId switches the vehicle, shows its
 * cached location through updateData, requests its icon and stops any running poll. When a
 * matching "notify_single_vehicle_updated_success" event arrives, getVehicleDetail refreshes every
 * field and starts polling: LiveLocationCallback applies each response, writes it back into
 * VehicleManager and reposts runnable on handler. The handler field is lateinit and not injected,
 * so the owner must assign it before changeVehicleId, onCleared or any callback runs.
 */
package com.ixlevio.vehicle1.location.fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ErrorReporter
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.error2.AppError
import app.database.PrefsStore
import app.util.TimeUtils as DateTimeUtils
import app.vehicle.manager.VehicleManager
import app.fleet.repository.FleetRepository
import app.network.callback.ApiCallback
import app.history.error.HistoryException
import app.history.error.PassbookEvent
import app.icon.model.IconFactory
import app.icon.model.IconInfo
import app.icon.model.VehicleType
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.landing.vehiclefragment.model.TodayReport
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.landing.vehiclefragment.model.VehicleSensor
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.model.VehicleIcon
import dagger.Lazy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import java.util.Locale
import javax.inject.Inject

class LocationFragmentViewModel(var vehicle: Vehicle?) : ViewModel() {

    /**
     * Null when vehicle or its uniqueId is null, in which case getVehicleCurrentLocation sends no
     * request.
     */
    var vehicleId = vehicle?.uniqueId?.toLong()

    @Inject
    lateinit var fleetRepository: FleetRepository

    @Inject
    internal lateinit var httpApiService: HttpApiService

    @Inject
    lateinit var iconFactory: IconFactory

    lateinit var handler: Handler

    lateinit var sharedPref: Lazy<PrefsStore>

    /**
     * Only the latest live-location request is kept, so changeVehicleId and onCleared can cancel
     * it.
     */
    private var call: Call<Location>? = null

    /**
     * Stays null until changeVehicleId sets it, and until then every string lookup here yields
     * null or an empty result.
     */
    var resources: Resources? = null

    /**
     * Each lazy LiveData is seeded from vehicle on first read, not at construction, so it reflects
     * whatever vehicle holds at that moment.
     */
    val currentLocationText: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>(vehicle?.location?.address)
    }
    val lastUpdatedAt: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val speedLiveData: MutableLiveData<UnitModel?> by lazy {
        MutableLiveData<UnitModel?>(vehicle?.speed)
    }
    val motionStatusLiveData: MutableLiveData<Int?> by lazy {
        MutableLiveData<Int?>(vehicle?.movementStatus)
    }
    /**
     * If this is first read before resources is set, getLastMovementText resolves no strings and
     * the seed is "".
     */
    val motionStatusText: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>(getLastMovementText(vehicle?.movementStatus, vehicle?.movementSince))
    }
    val todayReport: MutableLiveData<TodayReport> by lazy {
        if (vehicle?.todayReport != null) {
            val todayReportApi = vehicle?.todayReport
            MutableLiveData(todayReportApi)
        } else {
            MutableLiveData<TodayReport>()
        }
    }

    private val vehicleSensors: MutableLiveData<List<VehicleSensor>?> by lazy {
        MutableLiveData<List<VehicleSensor>?>(vehicle?.vehicleSensorList)
    }

    val vehicleCTA: MutableLiveData<Vehicle?> by lazy {
        MutableLiveData<Vehicle?>(vehicle)
    }

    /**
     * Seeded with the motion status colour at a quarter of its alpha, matching what updateData
     * later pushes.
     */
    val rippleColor: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>(getRippleColor(getMotionStatusColor(vehicle?.movementStatus)))
    }
    val currentLatLng: MutableLiveData<LatLng?> by lazy {
        MutableLiveData<LatLng?>(vehicle?.location?.latLng)
    }
    val orientation: MutableLiveData<Float?> by lazy {
        MutableLiveData<Float?>(vehicle?.location?.orientation)
    }
    val motionStatusTextColor: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>(getMotionStatusColor(vehicle?.movementStatus))
    }

    val isVehicleDetailInProgress: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val getMapIconData: MutableLiveData<IconInfo> by lazy {
        MutableLiveData<IconInfo>()
    }

    /**
     * Returns "" when the timestamp is null or resources is not set yet.
     */
    private fun getLastCheckedString(statusLastUpdated: Long?): String {
        var lastChecked: String = ""
        if(statusLastUpdated != null){
            resources?.let {
                lastChecked = it.getString(R.string.last_checked, DateTimeUtils.getDateTimeWithDayFromEpoch(statusLastUpdated))
            }
        }
        return lastChecked
    }

    // Movement status codes: 3 running, 1 stopped, 2 intermediate, 5 awaiting data, 6 device offline
    private fun getLastMovementText(movementStatus: Int?, movementSince: String?): String {
        try {
            val isVehicleMoving = when (movementStatus) {
                3 -> resources?.getString(R.string.running_text)
                1 -> resources?.getString(R.string.stopped_text)
                2 -> resources?.getString(R.string.interm_text)
                5 -> resources?.getString(R.string.awaiting_data_text)
                6 -> resources?.getString(R.string.device_offline_text)
                else -> resources?.getString(R.string.no_data_avl)
            }
            // A non-numeric movementSince throws here and is caught below, so the whole text
            // becomes "".
            val time= movementSince?.toDouble()
            val timeString= time?.let { DateTimeUtils.formatElapsedTime(it, context) } ?: ""
            var motionStatusText: String? = isVehicleMoving
            // For example, status 3 with a parseable elapsed time gives the running text, the
            // since text, the elapsed time and the from text, joined by single spaces. With no
            // elapsed time only the status word remains.
            if (isVehicleMoving?.isNotEmpty() == true && timeString.isNotEmpty() == true) {
                motionStatusText = String.format(
                    "%s %s %s %s",
                    isVehicleMoving,
                    resources?.getString(R.string.since_text),
                    timeString,
                    resources?.getString(R.string.from)
                )
            }
            return motionStatusText ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Status 2, null and any unknown code all map to black, and the resource id is resolved
     * through the injected context.
     */
    private fun getMotionStatusColor(movementStatus: Int?): Int {
        val color = when (movementStatus) {
            3 -> R.color.running_color
            1 -> R.color.stopped_color
            2 -> R.color.black
            5 -> R.color.awaiting_data_color
            6 -> R.color.device_offline_color
            else -> R.color.black
        }
        return ContextCompat.getColor(context, color)
    }

    private fun getMotionStatusVehicleIcon(
        id: Int,
        movementStatus: Int
    ): IconInfo {
        return iconFactory.getVehicleIconForMovementStatus(id, movementStatus)
    }

    /**
     * Keeps the RGB and scales only alpha, truncating, so an opaque colour with alpha 255 gives
     * 63.
     */
    private fun getRippleColor(textColor: Int): Int {
        return Color.argb(
            (Color.alpha(textColor) * 0.25f).toInt(),
            Color.red(textColor),
            Color.green(textColor),
            Color.blue(textColor)
        )
    }

    @Inject
    lateinit var context: Context

    /**
     * Each poll tick; the flag stops ticks that were already posted from starting a request after
     * onCleared.
     */
    val runnable: Runnable = Runnable {
        if (!isVmCleared) {
            getVehicleCurrentLocation()
        }
    }

    private fun getVehicleCurrentLocation() {
        vehicleId?.let { vehicleId ->
            call = httpApiService.getVehicleLiveLocation(vehicleId)
            call?.enqueue(LiveLocationCallback(vehicleId, this@LocationFragmentViewModel))
        }
    }

    val singleVehicleCallThrowable: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Setting LiveData.value must happen on the main thread, and any exception is logged rather
     * than rethrown.
     */
    fun updateData(location: Location) {
        try {
            // A status of 0 is treated as absent, so the movement fields, colours and icon keep
            // their values and only position, orientation and speed are updated.
            if (location.movementStatus != 0) {
                vehicle?.movementStatus = location.movementStatus
                val motionStatusTextColor = getMotionStatusColor(location.movementStatus)
                val lastMovementText = getLastMovementText(location.movementStatus, location.movementSince)
                motionStatusLiveData.value = location.movementStatus
                motionStatusText.value = lastMovementText
                this.motionStatusTextColor.value = motionStatusTextColor
                this.rippleColor.value = getRippleColor(motionStatusTextColor)
                // The icon is rebuilt only when one is already shown, reusing its typeIndex. A
                // status change before the first icon arrives creates none.
                getMapIconData.value?.typeIndex?.let {
                    getMapIconData.value = getMotionStatusVehicleIcon(
                        it,
                        location.movementStatus
                    )
                }
            }
            currentLocationText.value = location.address
            currentLatLng.value = location.latLng
            orientation.value = location.orientation
            speedLiveData.value = location.speed
            EventBus.getDefault().post(PassbookEvent("vehicle_data_received", vehicle))
        } catch (exception: Exception) {
            ErrorReporter.logException(exception)
        }
    }

    /**
     * Writes into the shared vehicle held by VehicleManager. An unknown id changes nothing and
     * posts no event.
     */
    fun updateDataInDataManager(vehicleId: Long, location: Location) {
        val vehicle = VehicleManager.getInstance().getItemFromId(vehicleId)
        vehicle?.location = location
        vehicle?.movementStatus = location.movementStatus
        vehicle?.movementSince = location.movementSince
        vehicle?.speed = location.speed
        vehicle?.vehicleSensorList = location.vehicleSensorList
        vehicle?.let {
            EventBus.getDefault()
                .post(DataManagerEvent("VEHICLE_WITH_UPDATED_LOCATION", it))
        }
    }

    /**
     * resources is set before updateData runs, so the texts it builds can resolve. The in-progress
     * flag stays true until getVehicleDetail sees success for this id or any failure. Removing
     * callbacks and cancelling the call stops the previous vehicle's poll, and polling resumes
     * only after that success event.
     */
    fun changeVehicleId(vehicleID: Long, resources: Resources) {
        this.vehicleId = vehicleID
        this.resources = resources
        vehicle = VehicleManager.getInstance().getAndFetch(vehicleID.toString())

        isVehicleDetailInProgress.value = true
        val movementStatus = vehicle?.movementStatus.toString()
        lastUpdatedAt.value = getLastCheckedString(vehicle?.statusLastUpdated)
        vehicle?.location?.let { updateData(it) }
        vehicleCTA.value = vehicle
        vehicleSensors.value = vehicle?.vehicleSensorList
        fleetRepository.fetchVehicleIcon(vehicleID)
        handler.removeCallbacksAndMessages(null)
        call?.cancel()
    }

    /**
     * Success events are applied only when the event's vehicle uniqueId matches the current
     * vehicleId, while failure events are handled for any vehicle and post their message string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleDetail(vehicleDetailEventBus: AppError) {
        when (vehicleDetailEventBus.message) {
            "notify_single_vehicle_updated_success" -> {
                val tVehicle = vehicleDetailEventBus.getObject() as? Vehicle
                if(tVehicle?.uniqueId == vehicleId.toString()){
                    this.vehicle = vehicleDetailEventBus.getObject() as Vehicle
                    lastUpdatedAt.value = getLastCheckedString(vehicle?.statusLastUpdated)
                    vehicle?.location?.let { updateData(it) }
                    todayReport.value = vehicle?.todayReport
                    vehicleCTA.value = vehicle
                    vehicleSensors.value = vehicle?.vehicleSensorList
                    // Starts the poll chain that LiveLocationCallback keeps rescheduling.
                    getVehicleCurrentLocation()
                    isVehicleDetailInProgress.value = false
                }
            }
            "data_single_vehicle_updated_failure" -> {
                singleVehicleCallThrowable.postValue(vehicleDetailEventBus.getObject() as String)
                isVehicleDetailInProgress.value = false
            }
        }
    }

    private var isVmCleared = false
    /**
     * The flag is set first so a runnable already queued does nothing. The pending request and
     * queued ticks are then dropped.
     */
    public override fun onCleared() {
        super.onCleared()
        isVmCleared = true
        ViewUtils.unregister(this)
        call?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVehicleIconAndDetails(
        vehicleIconDetailsEventBus: HistoryException
    ) {
        // "vehicle_icon_received_success" picks the icon from the received VehicleIcon's kind, and
        // "icon_changed_success_event" looks it up by name.
        when (vehicleIconDetailsEventBus.message) {
            "vehicle_icon_received_success" -> {
                val vehicleIcon = vehicleIconDetailsEventBus.getObject() as? VehicleIcon
                vehicleIcon?.let {
                    getMapIconData.value = iconFactory.getIconByType(it.getIconKindEnum())
                }
            }
            "icon_changed_success_event" -> {
                // Matched against enum names by upper-casing with the root locale. A name with
                // no match leaves the icon unchanged.
                val newIconType = vehicleIconDetailsEventBus.getObject() as? String
                newIconType?.let { iconType ->
                    VehicleType.values()
                        .find { it.name == iconType.toUpperCase(Locale.ROOT) }
                        ?.let {
                            getMapIconData.value = iconFactory.getIconByType(it)
                        }
                }
            }
        }
    }

    /**
     * Holds the view model directly, so each response is applied to whichever vehicle the model
     * shows when it arrives, while the write-back uses the id captured at request time.
     */
    class LiveLocationCallback(
        private val vehicleId: Long,
        private val model: LocationFragmentViewModel
    ) : ApiCallback<Location>() {
        override fun handleSuccess(
            call: Call<Location>,
            response: Response<Location>
        ) {
            (Thread.currentThread() == Looper.getMainLooper().thread).toString()
            val location = response.body()
            // A response with a null body reposts nothing, so polling halts until the next
            // matching success event restarts it.
            location?.let {
                model.updateData(it)
                model.updateDataInDataManager(vehicleId, location)
                model.handler.postDelayed(model.runnable, GET_CURRENT_LOCATION_TIME)
            }
        }

        /**
         * Failures retry after the same fixed delay, with no backoff or retry limit.
         */
        override fun handleFailure(call: Call<Location>, t: Throwable) {
            model.handler.postDelayed(model.runnable, GET_CURRENT_LOCATION_TIME)
        }
    }

    companion object {
        /**
         * Poll interval of 27 seconds, and the animation time is 500 ms longer.
         */
        const val GET_CURRENT_LOCATION_TIME = 27_000L
        const val VEHICLE_ANIMATION_TIME = 27_500L
    }

    /**
     * Injection runs after the non-lazy initializers above, which is fine because context and the
     * other injected fields are read only in lazy blocks and methods. The ViewUtils registration
     * here is paired with the unregister call in onCleared.
     */
    init {
        ComponentFactory.getInstance().component().inject(this)
        ViewUtils.register(this)
    }
}
