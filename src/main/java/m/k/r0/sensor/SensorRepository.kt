/*
 * Wraps HttpApiService requests for vehicle sensor values, fuel statistics, batch sensors and fuel
 * capacity, and enqueues each one asynchronously. Two methods return a new MutableLiveData whose
 * Outcome gets a value or an error in the callback and is posted once. The other two report
 * through Kotlin callbacks instead. A single-vehicle sensor fetch also posts a DataManagerEvent on
 * the default EventBus. Adding capacity from the OBD sensors source asks VehicleManager to refresh
 * that vehicle.
 */
package m.k.r0.sensor

import androidx.lifecycle.LiveData
import app.network.callback.ApiCallback
import app.core.Outcome
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.sensor.SensorUtil
import com.ixlevio.sensor.model.FuelCapacityResponse
import com.ixlevio.sensor.model.FuelStatisticRequestModel
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.sensor.model.SensorAllVehicleResponse
import com.ixlevio.sensor.model.SensorsDataResponseModel
import com.ixlevio.sensor.model.VehicleSensorsModel
import app.vehicle.manager.VehicleManager
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class SensorRepository(val api: HttpApiService) {

    /**
     * Returns null with no request when vehicleId is null. Otherwise the LiveData is returned at
     * once and filled later through postValue.
     */
    fun fetchSensorsDetails(vehicleId: Long?): LiveData<Outcome<JSONObject>>? {
        vehicleId?.let {
            val sensorNetworkState = MutableLiveData<Outcome<JSONObject>>()
            val sensorValue = Outcome<JSONObject>()

            api.getVehicleCurrentSensorValues(vehicleId).enqueue(object :
                ApiCallback<SensorsDataResponseModel>() {
                override fun handleFailure(call: Call<SensorsDataResponseModel>, e: Throwable?) {
                    sensorValue.error = e
                    sensorNetworkState.postValue(sensorValue)
                }

                override fun handleSuccess(
                    call: Call<SensorsDataResponseModel>,
                    response: Response<SensorsDataResponseModel>?
                ) {
                    response?.body()?.data?.let {
                        // The response data is turned into text and parsed back into a JSONObject.
                        // SensorUtil then parses that same object into the sensor list sent with
                        // the event.
                        sensorValue.value = JSONObject(it.toString())
                        sensorValue.value?.let {
                            val data = VehicleSensorsModel(
                                vehicleId.toInt(),
                                SensorUtil.parseSensors(
                                    it
                                )
                            )
                            val dataManagerEvent =
                                DataManagerEvent("single_vehicle_sensor_update", data)
                            EventBus.getDefault()
                                .post(dataManagerEvent)
                        }
                        // Runs after the event is built. Without data the Outcome is posted
                        // with neither value nor error.
                        sensorNetworkState.postValue(sensorValue)
                    } ?: sensorNetworkState.postValue(sensorValue)
                }
            })
            return sensorNetworkState
        }
        return null
    }

    /**
     * Each call builds its own LiveData and Outcome. A failure sets only error. A success sets
     * value to the body, which stays null when the response or its body is null, so observers can
     * get an Outcome with neither field set.
     */
    fun fetchFuelStatistics(fuelStatisticRequestModel: FuelStatisticRequestModel): LiveData<Outcome<FuelStatisticResponseData>> {
        val networkState = MutableLiveData<Outcome<FuelStatisticResponseData>>()
        val outputData = Outcome<FuelStatisticResponseData>()

        api.getFuelStatisticVehicleData(fuelStatisticRequestModel).enqueue(object :
            ApiCallback<FuelStatisticResponseData>() {
            override fun handleFailure(call: Call<FuelStatisticResponseData>, e: Throwable?) {
                outputData.error = e
                networkState.postValue(outputData)
            }

            override fun handleSuccess(
                call: Call<FuelStatisticResponseData>,
                response: Response<FuelStatisticResponseData>?
            ) {
                outputData.value = response?.body()
                networkState.postValue(outputData)
            }
        })
        return networkState
    }

    fun fetchBatchSensors(
        ids: List<Long>,
        sensorResponseCallback: (SensorAllVehicleResponse?) -> Unit
    ): Call<SensorAllVehicleResponse> {
        // The id list is sent together with its size, so an empty list still makes a request with
        // size 0.
        val call = api.getBatchSensors(ids, ids.size)
        call.enqueue(object : ApiCallback<SensorAllVehicleResponse>() {
            // A failure and a success without a body both reach the callback as null, so the
            // caller can't tell them apart.
            override fun handleFailure(call: Call<SensorAllVehicleResponse>, t: Throwable) =
                sensorResponseCallback(null)


            override fun handleSuccess(
                call: Call<SensorAllVehicleResponse>,
                response: Response<SensorAllVehicleResponse>
            ) =
                response.body()
                    ?.let { sensorResponse ->
                        sensorResponseCallback(sensorResponse)
                    } ?: run { sensorResponseCallback(null) }
        })
        // Returns the Call that is already enqueued, so the caller can keep it, for example to
        // cancel it.
        return call
    }

    /**
     * Reports through addCapacityCallback: (false, error message, null) on failure, (true, null,
     * requested capacity) when a body arrives, and (false, null, null) when none does. The
     * capacity echoed back is the argument, not a value read from the response.
     */
    fun addFuelCapacity(vehicleId : Long, capacity : Float, source : String, addCapacityCallback : (success : Boolean, message : String?, capacity : Float?) -> Unit) {
        api.postAddFuelCapacity(vehicleId, capacity).enqueue(object : ApiCallback<FuelCapacityResponse>() {
            override fun handleFailure(call: Call<FuelCapacityResponse>, e: Throwable?) {
                addCapacityCallback(false, e?.message, null)
            }

            override fun handleSuccess(
                call: Call<FuelCapacityResponse>,
                response: Response<FuelCapacityResponse>?
            ) {
                response?.let {
                    it.body()?.let { fuelCapacityResponse ->
                        if(source == "source_obd_sensors") {
                            // Only for the OBD sensors source, fresh data is requested for the
                            // vehicle id found in the response, as a string. This happens before
                            // the caller hears of success.
                            VehicleManager.getInstance().fetchFreshData(listOf(fuelCapacityResponse.data?.vehicleId?.toString()))
                        }
                        addCapacityCallback(true, null, capacity)
                    } ?: addCapacityCallback(false, null, null)
                }
            }
        })
    }
}
