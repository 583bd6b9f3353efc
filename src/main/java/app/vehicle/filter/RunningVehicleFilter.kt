package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class RunningVehicleFilter : Predicate2<Vehicle> {
    /** Vehicles with a device and a live subscription that are moving. */
    override fun matches(vehicle: Vehicle): Boolean = !vehicle.isExpired && vehicle.isGpsInstalled && vehicle.movementStatus == Vehicle.RUNNING
}
