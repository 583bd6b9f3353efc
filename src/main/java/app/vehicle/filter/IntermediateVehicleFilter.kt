/*
 * Matches vehicles that are not expired, have a device, and whose movement status is INTERMITTENT.
 */
package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class IntermediateVehicleFilter : Predicate2<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean = !vehicle.isExpired && vehicle.isGpsInstalled && vehicle.movementStatus == Vehicle.INTERMITTENT
}
