/*
 * Starts the geofence HTTP calls without waiting; each enqueue gets a fresh callback that reports
 * the result as a GeofenceEvent on the EventBus instead of returning it.
 */
package app.geofence.search

import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.user.geofence.model.GeofenceBuilder

class GeofenceRepository(httpApiService: HttpApiService) {

    val apiService: HttpApiService = httpApiService


    /**
     * The presenter supplies its current count and getNextOffset() here.
     */
    fun getPolygons(query: String, offset: Int, pageSize: Int) {
        apiService.getPolygons(query, offset, pageSize).enqueue(GeofenceListCallback())
    }

    fun createPolygon(geofenceBuilder: GeofenceBuilder) {
        apiService.createPolygon(geofenceBuilder).enqueue(CreateGeofenceCallback())
    }

    fun updatePolygon(id: Int, geofenceBuilder: GeofenceBuilder) {
        apiService.updatePolygon(id, geofenceBuilder).enqueue(UpdateGeofenceCallback())
    }

}
