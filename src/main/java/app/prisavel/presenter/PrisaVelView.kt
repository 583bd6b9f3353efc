/*
 * Display operations the PrisaVel presenter drives: location, address, route, vehicles, and the
 * progress indicator.
 */
package app.prisavel.presenter

import com.google.android.gms.maps.model.LatLng
import com.ixlevio.prisavel.model.VehicleLocation

interface PrisaVelView {

    /**
     * Accepts null, unlike the presenter's LatLng parameters.
     */
    fun showLocation(location: LatLng?)
    fun showAddress(address: CharSequence)
    fun showRoute(route: List<LatLng>)

    fun clearRoute()

    fun showVehicleList(vehicleList: List<VehicleLocation>)

    fun showVehicles(vehicleList: List<VehicleLocation>)
    fun hideProgress()
}
