/*
 * Delivers the set-timezone result through the LiveData the repository created and returned.
 * postValue lets the network callback thread hand the value to main-thread observers.
 */
package app.login.tracking

import app.network.callback.ApiCallback
import com.ixlevio.taltazo.model.SuccessMessageResponse
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response

class SetTimezoneCallback(val liveData: MutableLiveData<SuccessMessageResponse>) : ApiCallback<SuccessMessageResponse>() {
    /**
     * Null here marks failure; on success, a null response.body() sends nothing at all.
     */
    override fun handleFailure(call: Call<SuccessMessageResponse>?, t: Throwable?) {

        liveData.postValue(null)
    }


    override fun handleSuccess(call: Call<SuccessMessageResponse>?, response: Response<SuccessMessageResponse>?) {

        // A null body produces no emission.
        if (response?.body() != null) {

            liveData.postValue(response.body())
        }
    }
}
