package app.login.tracking

import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UserDataResponse
import k.q.y
import w.d
import w.s_2

class UserDataCallback(val outcome: Outcome<UserDataResponse>, val userDataResponseLiveData: y<Outcome<UserDataResponse>>) : ApiCallback<UserDataResponse>() {

    override fun handleFailure(call: d<UserDataResponse>, t: Throwable) {
        outcome.error = t
        userDataResponseLiveData.a(outcome)

    }

    override fun handleSuccess(call: d<UserDataResponse>, response: s_2<UserDataResponse>) {

        // trackLogin runs before the outcome is passed on and may receive null; unlike the other
        // callbacks, a null response.a() is still delivered.
        LoginTracker.trackLogin(response.a(), false)

        outcome.value = response.a()
        userDataResponseLiveData.a(outcome)
    }
}
