package app.login.tracking

import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UnitChangeResponse
import k.q.y
import w.d
import w.s_2

/**
 * Mutates the Outcome created in updateUnitForUser; a null body means liveData is never called for
 * this request.
 */
class UnitChangeCallback(val outcome: Outcome<UnitChangeResponse>, val liveData: y<Outcome<UnitChangeResponse>>) : ApiCallback<UnitChangeResponse>() {
    override fun handleFailure(call: d<UnitChangeResponse>, t: Throwable) {
        outcome.error = t
        liveData.a(outcome)
    }

    override fun handleSuccess(call: d<UnitChangeResponse>, response: s_2<UnitChangeResponse>) {
        val body = response.a()
        if (body != null) {
            outcome.value = body
            liveData.a(outcome)

        }
    }
}
