package app.login.tracking

import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.TimezoneModel
import k.q.y
import w.d
import w.s_2

class TimezoneCallback(val liveData: y<TimezoneModel>)
    : ApiCallback<TimezoneModel>() {
    /**
     * Failure passes null, while a success with null response.a() leaves liveData untouched.
     */
    override fun handleFailure(call: d<TimezoneModel>?, t: Throwable?) {

        liveData.a(null)

    }

    override fun handleSuccess(
            call: d<TimezoneModel>?, response: s_2<TimezoneModel>?
    ) {

        if (response?.a() != null) {

            liveData.a(response.a())

        }
    }
}
