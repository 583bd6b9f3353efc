/*
 * Reports as a Boolean whether setting the user's region succeeded, and on success saves the
 * chosen region's name under USER_REGION_NAME in preferences.
 */
package app.login.tracking

import app.callback.ResponseConsumer
import app.prefs.PrefsManager
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.user.data.model.RegionsModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetRegionCallback(val callback: ResponseConsumer<Boolean>, val regionsModel: RegionsModel) : Callback<SuccessMessageResponse> {
    /**
     * Network or conversion failures report false and leave preferences unchanged.
     */
    override fun onFailure(call: Call<SuccessMessageResponse>, t: Throwable) {
        callback.onResponse(false)
    }

    /**
     * A 2xx response stores the region name and reports true; any other reports false and stores
     * nothing.
     */
    override fun onResponse(
            call: Call<SuccessMessageResponse>,
            response: Response<SuccessMessageResponse>
    ) {
        if (!response.isSuccessful) return callback.onResponse(false)
        // The name comes from the regionsModel passed in, not the response, and is saved before
        // the consumer hears true.
        PrefsManager.getDefault().putString("USER_REGION_NAME", regionsModel.name)
        callback.onResponse(true)
    }

}
