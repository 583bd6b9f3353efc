/*
 * Matches vehicles that are not expired, have GPS installed and report the device-offline movement
 * status.
 */
package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class DeviceOfflineVehicleFilter : Predicate2<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean = !vehicle.isExpired && vehicle.isGpsInstalled && vehicle.movementStatus == Vehicle.DEVICE_OFFLINE
}
