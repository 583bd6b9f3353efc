/*
 * Fetches the vehicle list with one asynchronous HTTP call per request and reports the result
 * through LiveData holding an Outcome.
 */
package app.ixdetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Outcome
import app.network.callback.ApiCallback
import app.vehicle.model.VehicleMapItem
import com.ixlevio.network.http.service.HttpApiService

class VehicleRepository(private val httpApiService: HttpApiService) {

    /**
     * The returned LiveData stays empty until the call finishes, then receives one Outcome with
     * either error or value set.
     */
    fun fetchVehicles(): LiveData<Outcome<List<VehicleMapItem>>> {
        val liveData = MutableLiveData<Outcome<List<VehicleMapItem>>>()
        val outcome = Outcome<List<VehicleMapItem>>()

        httpApiService.getVehicles().enqueue(object : ApiCallback<List<VehicleMapItem>>() {
            override fun handleFailure(call: retrofit2.Call<List<VehicleMapItem>>, t: Throwable) {
                outcome.error = t
                // Assigning value rather than posting it requires this callback to run on the main
                // thread.
                liveData.value = outcome
            }

            override fun handleSuccess(
                call: retrofit2.Call<List<VehicleMapItem>>,
                response: retrofit2.Response<List<VehicleMapItem>>
            ) {
                // value can be null when the response has no body.
                outcome.value = response.body()
                liveData.value = outcome
            }
        })

        return liveData
    }
}
