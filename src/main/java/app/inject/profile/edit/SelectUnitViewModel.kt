package app.inject.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.login.tracking.UserRepository
import app.prefs.PrefsManager
import com.ixlevio.user.data.model.UnitChangeResponse
import com.ixlevio.user.data.model.UnitsItem
import com.ixlevio.user.data.model.UnitsListModel
import javax.inject.Inject

class SelectUnitViewModel : ViewModel() {

    @Inject
    lateinit var userHttpApiService: UserRepository

    private val unitChanged: MutableLiveData<Boolean> = MutableLiveData(false)

    private var selectedUnitId: Int? = null

    init {
        ComponentFactory.getInstance().injector.inject(this)
    }

    fun getUnitChanged() = unitChanged

    /**
     * Must be filled before the lookups below. While empty, every find returns null.
     */
    var units = emptyList<UnitsItem>()

    private fun getDistanceUnit() = PrefsManager.getDefault().getString("distance_unit", null)

    /**
     * Returns "" when no unit's abbrv matches the stored distance_unit.
     */
    fun getSelectedUnitName() = units.find { it.abbrv == getDistanceUnit() }?.name.orEmpty()

    fun getUnitNames(): List<String> {
        return units.mapNotNull { it.name }
    }

    fun getUnitsList(): LiveData<Outcome<UnitsListModel>> {
        return userHttpApiService.getUnitsList()
    }

    fun fetchUnitChange(): LiveData<Outcome<UnitChangeResponse>> {
        // With nothing selected, or an unknown name selected, id 0 is sent.
        return userHttpApiService.updateUnitForUser(selectedUnitId ?: 0)
    }

    fun selectUnit(unit: String) {
        val selectedUnit = findUnitByName(unit)
        // An unknown name gives a null abbrv, which counts as changed unless the stored unit is
        // null too.
        unitChanged.value = getDistanceUnit() != selectedUnit?.abbrv
        selectedUnitId = selectedUnit?.value
    }

    private fun findUnitByName(name: String) = units.find { it.name == name }
}
