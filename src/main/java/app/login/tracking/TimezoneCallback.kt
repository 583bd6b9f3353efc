/*
 * Delivers the timezone list through the LiveData the repository returned, using postValue so
 * observers receive it on the main thread.
 */
package app.login.tracking

import app.network.callback.ApiCallback
import com.ixlevio.user.data.model.TimezoneModel
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response

class TimezoneCallback(val liveData: MutableLiveData<TimezoneModel>)
    : ApiCallback<TimezoneModel>() {
    /**
     * Failure passes null, while a success with null response.body() leaves liveData untouched.
     */
    override fun handleFailure(call: Call<TimezoneModel>?, t: Throwable?) {

        liveData.postValue(null)

    }

    /**
     * Observers see no emission when the body is null.
     */
    override fun handleSuccess(
            call: Call<TimezoneModel>?, response: Response<TimezoneModel>?
    ) {

        if (response?.body() != null) {

            liveData.postValue(response.body())

        }
    }
}
