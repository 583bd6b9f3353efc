/*
 * Builds a ViewModel by reflection through its public constructor that takes a single Vehicle,
 * looking the vehicle up by id at creation time.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.vehicle.manager.VehicleManager

import com.ixlevio.landing.vehiclefragment.model.Vehicle

class VehicleViewModelFactory(private val vehicleId: Long) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor throws NoSuchMethodException when modelClass has no such constructor.
        val constructor = modelClass.getConstructor(Vehicle::class.java)
        val vehicle = VehicleManager.getInstance().getItemFromId(vehicleId)
        return constructor.newInstance(vehicle)
    }
}
