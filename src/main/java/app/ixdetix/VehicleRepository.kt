package app.ixdetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Outcome
import app.network.callback.ApiCallback
import app.vehicle.model.VehicleMapItem
import com.ixlevio.network.http.service.HttpApiService

class VehicleRepository(private val httpApiService: HttpApiService) {

    /**
     * The returned LiveData stays empty until the request finishes, then receives exactly one
     * Outcome.
     */
    fun fetchVehicles(): LiveData<Outcome<List<VehicleMapItem>>> {
        val liveData = MutableLiveData<Outcome<List<VehicleMapItem>>>()
        // One Outcome serves both callbacks; failure sets only error and success only value.
        val outcome = Outcome<List<VehicleMapItem>>()

        httpApiService.vehicles.a(object : ApiCallback<List<VehicleMapItem>>() {
            override fun handleFailure(call: w.d<List<VehicleMapItem>>, t: Throwable) {
                outcome.error = t
                // The value is assigned directly, so callbacks must arrive on the main thread.
                liveData.value = outcome
            }

            override fun handleSuccess(
                call: w.d<List<VehicleMapItem>>,
                response: w.s_2<List<VehicleMapItem>>
            ) {
                outcome.value = response.a()
                liveData.value = outcome
            }
        })

        return liveData
    }
}
