/*
 * Issues user-settings HTTP calls asynchronously and returns results three ways: a new LiveData
 * per call that its callback fills later, a ResponseConsumer for regions, and EventBus UserEvents
 * for user updates. Each method enqueues at once and returns before the response arrives, so every
 * call gets its own LiveData and Outcome.
 */
package app.login.tracking

import androidx.lifecycle.LiveData
import app.callback.ResponseConsumer
import app.core.Outcome
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.user.data.model.RegionsModel
import com.ixlevio.user.data.model.TimezoneModel
import com.ixlevio.user.data.model.UnitChangeRequest
import com.ixlevio.user.data.model.UnitChangeResponse
import com.ixlevio.user.data.model.UnitsListModel
import com.ixlevio.user.data.model.UserDataResponse
import androidx.lifecycle.MutableLiveData

class UserRepository(httpApiService: HttpApiService) {

    val apiService: HttpApiService = httpApiService


    /**
     * The Outcome posted later has value set even when the body is null, and login tracking runs
     * first.
     */
    fun getUserData(): MutableLiveData<Outcome<UserDataResponse>> {
        val data = MutableLiveData<Outcome<UserDataResponse>>()
        val userDataResponse = Outcome<UserDataResponse>()

        apiService.getUserData().enqueue(UserDataCallback(userDataResponse, data))

        return data
    }


    /**
     * Observers see nothing if the body is null, since only failures and non-null bodies are
     * posted.
     */
    fun getUnitsList(): LiveData<Outcome<UnitsListModel>> {
        val data = MutableLiveData<Outcome<UnitsListModel>>()
        val unitsListModel = Outcome<UnitsListModel>()

        apiService.getUnitsList().enqueue(UnitsListCallback(unitsListModel, data))

        return data
    }

    /**
     * A posted null means the request failed.
     */
    fun setUserTimezone(timezone: String): LiveData<SuccessMessageResponse> {
        val data = MutableLiveData<SuccessMessageResponse>()
        apiService.setUserTimezone(timezone).enqueue(SetTimezoneCallback(data))

        return data
    }

    fun getTimezone(): LiveData<TimezoneModel> {
        val data = MutableLiveData<TimezoneModel>()
        apiService.getTimezones().enqueue(TimezoneCallback(data))

        return data
    }

    /**
     * The consumer is called once per request with a fresh Outcome.
     */
    fun getRegions(callback: ResponseConsumer<Outcome<List<RegionsModel>>>) {
        apiService.getRegions().enqueue(RegionsFetchCallback(callback))
    }

    /**
     * Only the id goes to the server; the name is saved locally once the call succeeds.
     */
    fun setRegion(regionsModel: RegionsModel, parameterCallback: ResponseConsumer<Boolean>) {
        apiService.setRegion(regionsModel.id).enqueue(SetRegionCallback(parameterCallback, regionsModel))
    }

    /**
     * The unit is sent wrapped in a UnitChangeRequest body.
     */
    fun updateUnitForUser(unit: Int): LiveData<Outcome<UnitChangeResponse>> {
        val data = MutableLiveData<Outcome<UnitChangeResponse>>()
        val unitResponse = Outcome<UnitChangeResponse>()
        val unitChangeRequest = UnitChangeRequest(unit)
        apiService.updateUnitForUser(unitChangeRequest).enqueue(UnitChangeCallback(unitResponse, data))
        return data
    }

    /**
     * Returns nothing; UserEvent subscribers learn the outcome. A null userObj is passed through
     * unchanged.
     */
    fun updateUser(userObj: UserDataResponse?) {

        apiService.updateUser(userObj).enqueue(UserUpdateCallback())

    }

}
