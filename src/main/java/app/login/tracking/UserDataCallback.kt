package app.login.tracking

import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UserDataResponse
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response

class UserDataCallback(val outcome: Outcome<UserDataResponse>, val userDataResponseLiveData: MutableLiveData<Outcome<UserDataResponse>>) : ApiCallback<UserDataResponse>() {

    override fun handleFailure(call: Call<UserDataResponse>, t: Throwable) {
        outcome.error = t
        userDataResponseLiveData.postValue(outcome)

    }

    override fun handleSuccess(call: Call<UserDataResponse>, response: Response<UserDataResponse>) {

        // trackLogin runs before the outcome is passed on and may receive null; unlike the other
        // callbacks, a null response.body() is still delivered.
        LoginTracker.trackLogin(response.body(), false)

        outcome.value = response.body()
        userDataResponseLiveData.postValue(outcome)
    }
}
