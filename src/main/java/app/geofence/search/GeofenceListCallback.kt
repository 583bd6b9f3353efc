package app.geofence.search

import com.ixlevio.user.geofence.model.Geofence
import app.network.callback.ApiCallback
import v.a.a.c
import w.d
import w.s_2

class GeofenceListCallback : ApiCallback<List<Geofence>>() {
    override fun handleFailure(call: d<List<Geofence>>, t: Throwable) {
        // GeofenceListPresenter casts this object to String and the success object to
        // List<Geofence>.
        c.d().b(GeofenceEvent(GeofenceEvent.ON_GEOFENCE_LIST_FETCH_FAILURE, t.message!!))

    }

    override fun handleSuccess(call: d<List<Geofence>>, response: s_2<List<Geofence>>) {

        c.d().b(GeofenceEvent(GeofenceEvent.ON_GEOFENCE_LIST_FETCH_SUCCESS, response.a()))

    }

}
