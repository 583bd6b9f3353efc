/*
 * Matches expired or expiring vehicles, whether or not a device is installed.
 */
package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class ExpiryFilter : Predicate2<Vehicle> {
    /** Expired, or expiring soon. */
    override fun matches(vehicle: Vehicle): Boolean = vehicle.isExpired || vehicle.isExpiring
}
