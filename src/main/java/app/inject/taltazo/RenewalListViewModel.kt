/*
 * Builds the renewal list from the repository's expired and expiring-next-week vehicle ids,
 * mapping each id through VehicleManager to a RenewalDataModel. Expired vehicles come first and
 * carry true, vehicles expiring next week follow with false, and ids that VehicleManager does not
 * know are dropped.
 */
package app.inject.taltazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.di3.ComponentFactory
import app.renewal.dialog.VehicleRenewalRepository
import app.vehicle.manager.VehicleManager
import com.ixlevio.vehicle1.model.RenewalDataModel
import javax.inject.Inject

class RenewalListViewModel : ViewModel() {

    @Inject
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository

    /**
     * Null until the first getExpiringVehicles call, then reused so every caller observes the same
     * mediator.
     */
    private var renewalsLiveData: MediatorLiveData<ArrayList<RenewalDataModel>>? = null

    init {
        ComponentFactory.getInstance().getInjector().inject(this)
    }

    fun getExpiringVehicles(): LiveData<ArrayList<RenewalDataModel>> {
        if (renewalsLiveData == null) {
            renewalsLiveData = MediatorLiveData()
            // Example: expired ids [3] and expiring ids [8, 9], with 9 unknown to VehicleManager,
            // produce [(3, its number, true), (8, its number, false)].
            renewalsLiveData?.addSource(vehicleRenewalRepository.fetchExpiredVehicles()) { vehs ->
                val newVeh = ArrayList<RenewalDataModel>()
                vehs.expired_vehicles_ids?.forEach { v ->
                    VehicleManager.getInstance().getItemFromId(v.toLong())?.let {
                        newVeh.add(RenewalDataModel(v.toLong(), it.vehicleNumber, true))
                    }
                }
                vehs.expiring_next_week_ids?.forEach { v ->
                    VehicleManager.getInstance().getItemFromId(v.toLong())?.let {
                        newVeh.add(RenewalDataModel(v.toLong(), it.vehicleNumber, false))
                    }
                }
                // Each repository emission replaces the whole list rather than appending to it.
                renewalsLiveData?.value = newVeh
            }
        } else {
            // Later calls only invoke fetchExpiredVehicles again and return the cached mediator;
            // its returned LiveData is not added as a source.
            vehicleRenewalRepository.fetchExpiredVehicles()
        }
        // Cannot be null here, because the first branch assigns it before this point.
        return renewalsLiveData!!
    }
}
