/*
 * Reports the user update result on the EventBus as a UserEvent: success without payload, failure
 * with the throwable's message, which may be null since no fallback is applied.
 */
package app.login.tracking

import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UserUpdateResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class UserUpdateCallback : ApiCallback<UserUpdateResponse>() {
    override fun handleFailure(call: Call<UserUpdateResponse>, t: Throwable) {
        EventBus.getDefault().post(UserEvent(UserEvent.ON_UPDATE_FAILURE, t.message))
    }

    override fun handleSuccess(call: Call<UserUpdateResponse>, response: Response<UserUpdateResponse>) {
        EventBus.getDefault().post(UserEvent(UserEvent.ON_UPDATE_SUCCESS))

    }

}
