/*
 * Matches every vehicle without GPS installed, whatever its expiry or movement status.
 */
package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class NoGpsVehicleFilter : Predicate2<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean = !vehicle.isGpsInstalled
}
