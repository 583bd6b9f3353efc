/*
 * Contract for the PrisaVel presenter: showing locations, addresses, vehicles and routes, and
 * announcing a selected place.
 */
package app.prisavel.presenter

import com.google.android.gms.maps.model.LatLng
import com.ixlevio.prisavel.model.VehicleLocation

interface PrisaVelPresenter {
    fun showLocation(from: LatLng)
    fun showSelectedLocation(latLng: LatLng)
    fun notifyPlaceSelected(address: LatLng)
    fun showVehicles(vehicleLocations: List<VehicleLocation>)
    fun showVehicleList(vehicleLocations: List<VehicleLocation>)
    fun showAddress(address: CharSequence)
    fun showRoute(latLngList: List<LatLng>)
}
