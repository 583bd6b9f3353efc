package app.geofence.search

import com.ixlevio.user.geofence.model.CreateGeofenceRes
import app.network.callback.ApiCallback
import v.a.a.c
import w.d
import w.s_2

class CreateGeofenceCallback : ApiCallback<CreateGeofenceRes>() {
    override fun handleFailure(call: d<CreateGeofenceRes>, t: Throwable) {
        // The !! requires a non-null failure message; success passes response.a() as the event
        // object.
        c.d().b(GeofenceEvent(GeofenceEvent.ON_CREATE_GEOFENCE_FAILURE, t.message!!))
    }

    override fun handleSuccess(call: d<CreateGeofenceRes>, response: s_2<CreateGeofenceRes>) {
        c.d().b(GeofenceEvent(GeofenceEvent.ON_CREATE_GEOFENCE_SUCCESS, response.a()))

    }

}
