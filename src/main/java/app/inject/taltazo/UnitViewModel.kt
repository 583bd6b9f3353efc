/*
 * Exposes the repository's distance-travelled LiveData for one unit id; fields are injected in
 * init when the view model is constructed, before any call to getUnitLiveData.
 */
package app.inject.taltazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.di3.ComponentFactory
import app.renewal.dialog.VehicleRenewalRepository
import com.ixlevio.user.data.model.UnitModel
import javax.inject.Inject

class UnitViewModel : ViewModel() {

    @Inject
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository

    fun getUnitLiveData(unitID: Long): LiveData<UnitModel> = vehicleRenewalRepository.fetchDistanceTravelled(unitID);

    init {
        ComponentFactory.getInstance().getInjector().inject(this)
    }
}
