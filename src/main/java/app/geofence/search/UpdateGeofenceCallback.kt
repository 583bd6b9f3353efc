package app.geofence.search

import com.ixlevio.user.geofence.model.CreateGeofenceRes
import app.network.callback.ApiCallback
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class UpdateGeofenceCallback : ApiCallback<CreateGeofenceRes>() {
    override fun handleFailure(call: Call<CreateGeofenceRes>, t: Throwable) {
        // A missing failure message falls back to the throwable's text; the success object has the same type as on
        // creation.
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.ON_GEOFENCE_UPDATE_FAILURE, t.message ?: t.toString()))
    }

    override fun handleSuccess(call: Call<CreateGeofenceRes>, response: Response<CreateGeofenceRes>) {

        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.ON_GEOFENCE_UPDATE_SUCCESS, response.body()))
    }

}
