package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class NoFilter : Predicate2<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean = true
}
