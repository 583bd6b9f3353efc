package app.vehicle.filter

import app.ui.base.Predicate2
import com.ixlevio.landing.vehiclefragment.model.Vehicle

/**
 * The filter of a vehicle-state tab: the tab id is the state id.
 */
class PositionFilter(private val stateId: Int) : Predicate2<Vehicle> {
    override fun matches(vehicle: Vehicle): Boolean = vehicle.state == stateId
}
