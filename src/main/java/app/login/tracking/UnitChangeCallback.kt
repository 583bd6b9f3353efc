/*
 * Fills the Outcome created by the repository with the unit change result and posts it to that
 * request's LiveData.
 */
package app.login.tracking

import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.UnitChangeResponse
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response

class UnitChangeCallback(val outcome: Outcome<UnitChangeResponse>, val liveData: MutableLiveData<Outcome<UnitChangeResponse>>) : ApiCallback<UnitChangeResponse>() {
    override fun handleFailure(call: Call<UnitChangeResponse>, t: Throwable) {
        // The same Outcome instance is mutated and posted, so the one object carries either error
        // or value.
        outcome.error = t
        liveData.postValue(outcome)
    }

    override fun handleSuccess(call: Call<UnitChangeResponse>, response: Response<UnitChangeResponse>) {
        val body = response.body()
        // A null body posts nothing, leaving observers without any emission.
        if (body != null) {
            outcome.value = body
            liveData.postValue(outcome)

        }
    }
}
