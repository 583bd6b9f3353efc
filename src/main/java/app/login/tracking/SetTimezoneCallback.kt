package app.login.tracking

import app.network.callback.ApiCallback
import com.ixlevio.taltazo.model.SuccessMessageResponse
import k.q.y
import w.d
import w.s_2

class SetTimezoneCallback(val liveData: y<SuccessMessageResponse>) : ApiCallback<SuccessMessageResponse>() {
    /**
     * Null here marks failure; on success, a null response.a() sends nothing at all.
     */
    override fun handleFailure(call: d<SuccessMessageResponse>?, t: Throwable?) {

        liveData.a(null)
    }


    override fun handleSuccess(call: d<SuccessMessageResponse>?, response: s_2<SuccessMessageResponse>?) {

        if (response?.a() != null) {

            liveData.a(response.a())
        }
    }
}
