/*
 * Turns the geofence list request result into GeofenceEvents on the default EventBus, where
 * GeofenceListPresenter handles them on the main thread.
 */
package app.geofence.search

import com.ixlevio.user.geofence.model.Geofence
import app.network.callback.ApiCallback
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class GeofenceListCallback : ApiCallback<List<Geofence>>() {
    /**
     * Falls back to toString when message is null, so the presenter always receives a String it
     * can cast and toast.
     */
    override fun handleFailure(call: Call<List<Geofence>>, t: Throwable) {
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.ON_GEOFENCE_LIST_FETCH_FAILURE, t.message ?: t.toString()))

    }

    override fun handleSuccess(call: Call<List<Geofence>>, response: Response<List<Geofence>>) {

        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.ON_GEOFENCE_LIST_FETCH_SUCCESS, response.body()))

    }

}
