package app.login.tracking

import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UnitsListModel
import k.q.y
import w.d
import w.s_2

class UnitsListCallback(val outcome: Outcome<UnitsListModel>, val liveData: y<Outcome<UnitsListModel>>) : ApiCallback<UnitsListModel>() {
    override fun handleFailure(call: d<UnitsListModel>, t: Throwable) {
        outcome.error = t
        liveData.a(outcome)
    }

    override fun handleSuccess(call: d<UnitsListModel>, response: s_2<UnitsListModel>) {
        val body = response.a()
        // A null body skips the liveData call entirely; only errors and non-null bodies are passed
        // on.
        if (body != null) {
            outcome.value = body
            liveData.a(outcome)
        }

    }
}
