package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class StoppedVehicleFilter : Predicate2<Vehicle> {
    /** Halted or switched off, among vehicles with a device and a live subscription. */
    override fun matches(vehicle: Vehicle): Boolean = !vehicle.isExpired && vehicle.isGpsInstalled &&
        (vehicle.movementStatus == Vehicle.HALT || vehicle.movementStatus == Vehicle.OFF)
}
