/*
 * Turns a list of vehicle numbers into selection models on a background coroutine and publishes
 * them through vehicleSearchableList. It also exposes the repository's vehicle fetch as
 * taltazoVehicles. The repository arrives by injection in init, and taltazoVehicles is a getter,
 * so each read calls fetchTaltazoVehicles again.
 */
package app.wallet.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Outcome
import app.di3.ComponentFactory
import app.wallet.repository.WalletRepository
import com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles
import com.ixlevio.wallet.vehicleSelection.model.VehicleSearchableSelectionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleSelectionViewModel : ViewModel(){

    lateinit var dashboardHttpService: WalletRepository
    private val vehicleListLiveData = MutableLiveData<List<VehicleSearchableSelectionModel>>()

    init {
        // Fills the lateinit dashboardHttpService, which getTaltazoVehicles needs.
        ComponentFactory.getInstance().getAppComponent().inject(this)
    }

    val taltazoVehicles: LiveData<Outcome<TaltazoVehicles>> get() = dashboardHttpService.fetchTaltazoVehicles()

    /**
     * Exposes the MutableLiveData itself, so observers and computeVehicleSearchableList share one
     * holder.
     */
    val vehicleSearchableList get() = vehicleListLiveData

    fun computeVehicleSearchableList(
        vehicleList: List<String>,
        selectedVehicles: List<String>?,
        selectAll: Boolean
    ) {
        // Runs on the Default dispatcher inside viewModelScope, so the work is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            val data = ArrayList<VehicleSearchableSelectionModel>()

            // With selectAll, every number is marked selected; otherwise a number is selected only
            // if selectedVehicles contains it, and a null list selects none. For example,
            // ["A","B"] with ["B"] and false gives A unselected and B selected.
            vehicleList.forEach { vehicleNo ->

                val isSelected = if (selectAll) true else selectedVehicles?.contains(vehicleNo)==true

                val filteredVehicle = VehicleSearchableSelectionModel(
                    vehicleNo,
                    isSelected
                )

                data.add(filteredVehicle)
            }
            // postValue is used because this runs off the main thread; observers receive the whole
            // list at once.
            vehicleSearchableList.postValue(data)
        }
    }
}
