/*
 * Wraps the vehicle endpoints of HttpApiService: device details, one vehicle's icon, all icons,
 * and the display number. Each public method builds the LiveData and Outcome, enqueues the call
 * with a nested ApiCallback subclass that holds both, and returns the LiveData before any response
 * arrives. A null id returns null and sends no request. Several callbacks also post EventBus
 * events, and the display number callback asks VehicleManager to refetch the vehicle, so other
 * screens learn of changes without observing this LiveData. The handlers assign liveData.value,
 * which LiveData allows only on the main thread.
 */
package app.vehicle.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Outcome
import app.vehicle.manager.VehicleManager
import app.network.callback.ApiCallback
import app.vehicle.event.ManageVehicleEvent
import app.history.error.HistoryException
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel
import com.ixlevio.vehicle1.model.DeviceDetailResponseModel
import com.ixlevio.vehicle1.model.DeviceDetails
import com.ixlevio.vehicle1.model.DisplayNumberEditRequestModel
import com.ixlevio.vehicle1.model.VehicleIcon
import com.ixlevio.vehicle1.model.VehicleIconResponseModel
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Each fetch or update returns a fresh LiveData that its callback fills once. The Outcome named
 * outcome carries either the result or the error, and the same instance is posted on both paths.
 */
class VehicleRepository(val apiService: HttpApiService) {

    /**
     * Callers have to handle a null return as well as an Outcome that carries an error.
     */
    fun fetchDeviceDetails(id: Long?): LiveData<Outcome<DeviceDetails>>? {
        if (id == null) return null

        val liveData = MutableLiveData<Outcome<DeviceDetails>>()
        val outcome = Outcome<DeviceDetails>()
        apiService.getDeviceDetails(id).enqueue(DeviceDetailsCallback(outcome, liveData))
        return liveData
    }

    class DeviceDetailsCallback(private val outcome: Outcome<DeviceDetails>,
                                private val liveData: MutableLiveData<Outcome<DeviceDetails>>) : ApiCallback<DeviceDetailResponseModel>() {
        override fun handleFailure(call: Call<DeviceDetailResponseModel>?, t: Throwable?) {
            outcome.setError(t)
            liveData.value = outcome
        }

        override fun handleSuccess(call: Call<DeviceDetailResponseModel>?, response: Response<DeviceDetailResponseModel>?) {
            // The value is null when there is no body or its data is null; setError is not called
            // on this path, so the Outcome is still posted.
            outcome.value = response?.body()?.data
            liveData.value = outcome
        }
    }

    fun fetchVehicleIcon(id: Long?): LiveData<Outcome<VehicleIcon>>? {
        if (id == null) return null

        val liveData = MutableLiveData<Outcome<VehicleIcon>>()
        val outcome = Outcome<VehicleIcon>()
        apiService.getVehicleIconById(id).enqueue(VehicleIconFetchCallback(outcome, liveData))

        return liveData
    }

    class VehicleIconFetchCallback(private val outcome: Outcome<VehicleIcon>,
                                   private val liveData: MutableLiveData<Outcome<VehicleIcon>>) : ApiCallback<VehicleIcon>() {
        override fun handleFailure(call: Call<VehicleIcon>?, t: Throwable?) {
            outcome.setError(t)
            liveData.value = outcome
        }

        override fun handleSuccess(call: Call<VehicleIcon>?, response: Response<VehicleIcon>?) {
            // The body itself is the result here, whereas device details unwraps its data field.
            outcome.value = response?.body()
            liveData.value = outcome
            // The broadcast carries the icon and is posted only when a body exists, after the
            // LiveData has been updated.
            response?.body()?.let {
                EventBus.getDefault().post(HistoryException("vehicle_icon_received_success", it))
            }
        }
    }

    fun updateVehicleIcon(id: Long?, model: ChangeVehicleIconRequestModel): LiveData<Outcome<String>>? {
        if (id == null) return null

        val liveData = MutableLiveData<Outcome<String>>()
        val outcome = Outcome<String>()
        apiService.setVehicleIconById(id, model).enqueue(VehicleIconCallback(outcome, model, liveData))
        return liveData
    }

    /**
     * Takes no id, so unlike the other methods it never returns null.
     */
    fun updateAllVehicleIcons(changeVehicleIconRequest: ChangeVehicleIconRequestModel): LiveData<Outcome<String>> {
        val data = MutableLiveData<Outcome<String>>()
        val outcome = Outcome<String>()
        apiService.setAllVehicleIcon(changeVehicleIconRequest).enqueue(AllVehicleIconCallback(outcome, changeVehicleIconRequest, data))
        return data
    }

    class VehicleIconCallback(private val outcome: Outcome<String>,
                              private val model: ChangeVehicleIconRequestModel,
                              private val liveData: MutableLiveData<Outcome<String>>) : ApiCallback<VehicleIconResponseModel>() {
        override fun handleFailure(call: Call<VehicleIconResponseModel>?, t: Throwable?) {
            outcome.setError(t)
            liveData.value = outcome
        }

        override fun handleSuccess(call: Call<VehicleIconResponseModel>?, response: Response<VehicleIconResponseModel>?) {
            // The result is the requested iconKind rather than anything read from the response,
            // and the success event is posted whether or not there is a body.
            outcome.value = model.iconKind
            liveData.value = outcome
            EventBus.getDefault().post(HistoryException("icon_changed_success_event", model.iconKind))
        }
    }

    class AllVehicleIconCallback(private val outcome: Outcome<String>,
                                 private val model: ChangeVehicleIconRequestModel,
                                 private val liveData: MutableLiveData<Outcome<String>>) : ApiCallback<SuccessMessageResponse>() {
        /**
         * Only this callback posts a failure event, and it carries the requested icon kind.
         */
        override fun handleFailure(call: Call<SuccessMessageResponse>?, t: Throwable?) {
            outcome.setError(t)
            liveData.value = outcome
            EventBus.getDefault().post(HistoryException("icon_changed_failure_event", model.iconKind))
        }

        override fun handleSuccess(call: Call<SuccessMessageResponse>?, response: Response<SuccessMessageResponse>?) {
            // The LiveData gets the requested kind even when the body is empty; only the EventBus
            // success event needs a body.
            outcome.value = model.iconKind
            liveData.value = outcome
            response?.body()?.let {
                EventBus.getDefault().post(HistoryException("icon_changed_success_event", model.iconKind))
            }
        }
    }

    /**
     * vid is kept so the vehicle can be refetched once the rename succeeds.
     */
    class DisplayNameCallback(private val outcome: Outcome<String>,
                              private val model: DisplayNumberEditRequestModel,
                              private val liveData: MutableLiveData<Outcome<String>>, private val vid: Long) : ApiCallback<SuccessMessageResponse>() {
        override fun handleFailure(call: Call<SuccessMessageResponse>?, t: Throwable?) {
            outcome.setError(t)
            liveData.value = outcome
        }

        override fun handleSuccess(call: Call<SuccessMessageResponse>?, response: Response<SuccessMessageResponse>?) {
            // The requested number, not the response, becomes the result.
            outcome.value = model.displayNumber
            liveData.value = outcome

            // Gets the id as a string; the refetch starts after the LiveData update and before the
            // event is posted.
            VehicleManager.getInstance().getAndFetch(vid.toString())

            EventBus.getDefault().post(ManageVehicleEvent("vehicle_display_name_change_success", model.displayNumber))
        }
    }

    /**
     * After the null check id is a plain Long, and it is passed on to the callback for the
     * refetch.
     */
    fun updateDisplayNumber(id: Long?, displayNumberEditRequestModel: DisplayNumberEditRequestModel): LiveData<Outcome<String>>? {
        if (id == null) return null

        val liveData = MutableLiveData<Outcome<String>>()
        val outcome = Outcome<String>()
        apiService.setVehicleDisplayNumber(id, displayNumberEditRequestModel)
                .enqueue(DisplayNameCallback(outcome, displayNumberEditRequestModel, liveData, id))
        return liveData
    }
}
