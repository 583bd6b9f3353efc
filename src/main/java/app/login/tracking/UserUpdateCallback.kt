package app.login.tracking

import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UserUpdateResponse
import v.a.a.c
import w.d
import w.s_2

class UserUpdateCallback : ApiCallback<UserUpdateResponse>() {
    override fun handleFailure(call: d<UserUpdateResponse>, t: Throwable) {
        // The failure event carries t.message, possibly null, as its object; the success event
        // carries none.
        c.d().b(UserEvent(UserEvent.ON_UPDATE_FAILURE, t.message))
    }

    override fun handleSuccess(call: d<UserUpdateResponse>, response: s_2<UserUpdateResponse>) {
        c.d().b(UserEvent(UserEvent.ON_UPDATE_SUCCESS))

    }

}
