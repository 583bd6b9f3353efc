package app.login.tracking

import app.callback.ResponseConsumer
import app.prefs.PrefsManager
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.user.data.model.RegionsModel
import w.d
import w.f
import w.s_2

class SetRegionCallback(val callback: ResponseConsumer<Boolean>, val regionsModel: RegionsModel) : f<SuccessMessageResponse> {
    override fun onFailure(call: d<SuccessMessageResponse>, t: Throwable) {
        callback.onResponse(false)
    }

    /**
     * Any response counts as success: the region name is stored and true reported without
     * inspecting it. Failure stores nothing.
     */
    override fun onResponse(
            call: d<SuccessMessageResponse>,
            response: s_2<SuccessMessageResponse>
    ) {
        PrefsManager.getDefault().putString("USER_REGION_NAME", regionsModel.name)
        callback.onResponse(true)
    }

}
