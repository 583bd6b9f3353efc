/*
 * Matches vehicles that have GPS installed and are flagged as expired; vehicles without GPS never
 * match.
 */
package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class ExpiredVehicleFilter : Predicate2<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean = vehicle.isGpsInstalled && vehicle.isExpired
}
