/*
 * Wraps the region list result in a fresh Outcome and hands it to the consumer, so each request
 * yields one consumer call. Failure sets error; a response sets value from its body.
 */
package app.login.tracking

import app.callback.ResponseConsumer
import app.core.Outcome
import com.ixlevio.user.data.model.RegionsModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegionsFetchCallback(private val callback: ResponseConsumer<Outcome<List<RegionsModel>>>) : Callback<List<RegionsModel>> {
    override fun onFailure(call: Call<List<RegionsModel>>, t: Throwable) {
        Outcome<List<RegionsModel>>().apply { error = t }.let {
            callback.onResponse(it)
        }
    }

    override fun onResponse(
            call: Call<List<RegionsModel>>,
            response: Response<List<RegionsModel>>
    ) {
        // isSuccessful is not checked, so an error status with no body reaches the consumer with
        // neither value nor error set here.
        Outcome<List<RegionsModel>>().apply {
            // When response.body() is null, value stays unset but the consumer is still called.
            response.body()?.let { value = it }
        }.let {
            callback.onResponse(it)
        }
    }

}
