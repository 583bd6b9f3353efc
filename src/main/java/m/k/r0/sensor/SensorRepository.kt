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
import k.q.y
import org.json.JSONObject
import v.a.a.c
import w.d
import w.s_2

/**
 * Every request is started in a method, and its result arrives later through the callback.
 */
class SensorRepository(val api: HttpApiService) {

    /**
     * A null vehicleId sends no request and returns null. The caller must null-check before
     * observing.
     */
    fun fetchSensorsDetails(vehicleId: Long?): LiveData<Outcome<JSONObject>>? {
        vehicleId?.let {
            val requestMessage = "getSensorsDetails request send $it"
            val sensorNetworkState = y<Outcome<JSONObject>>()
            // One Outcome instance is filled in by whichever callback runs: error on failure,
            // value on success.
            val sensorValue = Outcome<JSONObject>()

            api.getVehicleCurrentSensorValues(vehicleId).a(object :
                ApiCallback<SensorsDataResponseModel>() {
                override fun handleFailure(call: d<SensorsDataResponseModel>, e: Throwable?) {
                    val message = "handle failure $e"
                    sensorValue.error = e
                    sensorNetworkState.a(sensorValue)
                }

                override fun handleSuccess(
                    call: d<SensorsDataResponseModel>,
                    response: s_2<SensorsDataResponseModel>?
                ) {
                    val message = "handle success $response"
                    response?.a()?.data?.let {
                        // Reparses the data's string form into a JSONObject, so
                        // SensorUtil.parseSensors gets a standalone object.
                        sensorValue.value = JSONObject(it.toString())
                        sensorValue.value?.let {
                            val data = VehicleSensorsModel(
                                vehicleId.toInt(),
                                SensorUtil.parseSensors(
                                    it
                                )
                            )
                            // "single_vehicle_sensor_update" is the key that listeners match on.
                            // The payload pairs the vehicle id with the parsed sensors.
                            val dataManagerEvent =
                                DataManagerEvent("single_vehicle_sensor_update", data)
                            c.d()
                                .b(dataManagerEvent)
                        }
                        // Runs after the event is built, so it happens only when data was present.
                        sensorNetworkState.a(sensorValue)
                    }
                }
            })
            return sensorNetworkState
        }
        return null
    }

    fun fetchFuelStatistics(fuelStatisticRequestModel: FuelStatisticRequestModel): LiveData<Outcome<FuelStatisticResponseData>> {
        val networkState = y<Outcome<FuelStatisticResponseData>>()
        val outputData = Outcome<FuelStatisticResponseData>()

        api.getFuelStatisticVehicleData(fuelStatisticRequestModel).a(object :
            ApiCallback<FuelStatisticResponseData>() {
            override fun handleFailure(call: d<FuelStatisticResponseData>, e: Throwable?) {
                val message = "handle failure $e"
                outputData.error = e
                networkState.a(outputData)
            }

            override fun handleSuccess(
                call: d<FuelStatisticResponseData>,
                response: s_2<FuelStatisticResponseData>?
            ) {
                val message = "handle success $response"
                // A null response or body leaves value null with no error set, and networkState
                // still gets the Outcome.
                outputData.value = response?.a()
                networkState.a(outputData)
            }
        })
        return networkState
    }

    fun fetchBatchSensors(
        ids: List<Long>,
        sensorResponseCallback: (SensorAllVehicleResponse?) -> Unit
    ): d<SensorAllVehicleResponse> {
        // The list size is sent together with the ids, e.g. three ids give 3.
        val call = api.getBatchSensors(ids, ids.size)
        call.a(object : ApiCallback<SensorAllVehicleResponse>() {
            // Failure reaches the caller as null, not as the Throwable.
            override fun handleFailure(call: d<SensorAllVehicleResponse>, t: Throwable) =
                sensorResponseCallback(null)


            override fun handleSuccess(
                call: d<SensorAllVehicleResponse>,
                response: s_2<SensorAllVehicleResponse>
            ) =
                response.a()
                    ?.let { sensorResponse ->
                        sensorResponseCallback(sensorResponse)
                    } ?: run { }
        })
        // Returned so the caller keeps the request handle.
        return call
    }

    fun addFuelCapacity(vehicleId : Long, capacity : Float, source : String, addCapacityCallback : (success : Boolean, message : String?, capacity : Float?) -> Unit) {
        api.postAddFuelCapacity(vehicleId, capacity).a(object : ApiCallback<FuelCapacityResponse>() {
            override fun handleFailure(call: d<FuelCapacityResponse>, e: Throwable?) {
                // The message may be null when the Throwable or its message is absent.
                addCapacityCallback(false, e?.message, null)
            }

            override fun handleSuccess(
                call: d<FuelCapacityResponse>,
                response: s_2<FuelCapacityResponse>?
            ) {
                response?.let {
                    it.a()?.let { fuelCapacityResponse ->
                        if(source == "source_obd_sensors") {
                            VehicleManager.getInstance().fetchFreshData(listOf(fuelCapacityResponse.data?.vehicleId?.toString()))
                        }
                        // Reports the capacity that was sent, not a value read from the response.
                        addCapacityCallback(true, null, capacity)
                    }
                }
            }
        })
    }
}
