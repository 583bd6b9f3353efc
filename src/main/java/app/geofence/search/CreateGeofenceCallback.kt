package app.geofence.search

import com.ixlevio.user.geofence.model.CreateGeofenceRes
import app.network.callback.ApiCallback
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class CreateGeofenceCallback : ApiCallback<CreateGeofenceRes>() {
    override fun handleFailure(call: Call<CreateGeofenceRes>, t: Throwable) {
        // A null failure message falls back to the throwable's text; success passes response.body() as the event
        // object.
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.ON_CREATE_GEOFENCE_FAILURE, t.message ?: t.toString()))
    }

    override fun handleSuccess(call: Call<CreateGeofenceRes>, response: Response<CreateGeofenceRes>) {
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.ON_CREATE_GEOFENCE_SUCCESS, response.body()))

    }

}
