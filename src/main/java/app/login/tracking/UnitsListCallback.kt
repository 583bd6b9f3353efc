/*
 * Fills the repository's Outcome with the units list result and posts it to that request's
 * LiveData.
 */
package app.login.tracking

import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UnitsListModel
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response

class UnitsListCallback(val outcome: Outcome<UnitsListModel>, val liveData: MutableLiveData<Outcome<UnitsListModel>>) : ApiCallback<UnitsListModel>() {
    override fun handleFailure(call: Call<UnitsListModel>, t: Throwable) {
        // Mutates the shared Outcome instance before posting, so observers read error on it.
        outcome.error = t
        liveData.postValue(outcome)
    }

    override fun handleSuccess(call: Call<UnitsListModel>, response: Response<UnitsListModel>) {
        val body = response.body()
        // A null body posts nothing, so observers get no emission.
        if (body != null) {
            outcome.value = body
            liveData.postValue(outcome)
        }

    }
}
