/*
 * Fetches the list of vehicle states and hands it to a caller-supplied lambda rather than a
 * LiveData. On failure the lambda gets null; on success it gets a new list.
 */
package app.vehicle.repository

import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.vehicle1.model.VehicleState
import com.ixlevio.vehicle1.model.VehicleStateResponseModel
import retrofit2.Call
import retrofit2.Response

class VehicleStateRepository(private var apiService: HttpApiService) {

    fun fetchVehicleStates(vehStateListener: (arr: ArrayList<VehicleState>?) -> Unit) {
        apiService.vehicleStates.enqueue(VehicleStatesCallback(vehStateListener))
    }

    class VehicleStatesCallback(private val listener: (arr: ArrayList<VehicleState>?) -> Unit) : ApiCallback<VehicleStateResponseModel>() {
        override fun handleFailure(call: Call<VehicleStateResponseModel>?, t: Throwable?) {
            listener.invoke(null)
        }

        override fun handleSuccess(call: Call<VehicleStateResponseModel>?, response: Response<VehicleStateResponseModel>?) {
            // A missing body or missing data gives an empty list, so null means only that the call
            // failed.
            val list = ArrayList(response?.body()?.data ?: emptyList())
            listener.invoke(list)
        }
    }

}
