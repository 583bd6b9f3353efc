package app.login.tracking

import app.callback.ResponseConsumer
import app.core.Outcome
import com.ixlevio.user.data.model.RegionsModel
import w.d
import w.f
import w.s_2

/**
 * A fresh Outcome is built per result, so the consumer gets one on failure as well as on response.
 */
class RegionsFetchCallback(private val callback: ResponseConsumer<Outcome<List<RegionsModel>>>) : f<List<RegionsModel>> {
    override fun onFailure(call: d<List<RegionsModel>>, t: Throwable) {
        Outcome<List<RegionsModel>>().apply { error = t }.let {
            callback.onResponse(it)
        }
    }

    override fun onResponse(
            call: d<List<RegionsModel>>,
            response: s_2<List<RegionsModel>>
    ) {
        Outcome<List<RegionsModel>>().apply {
            // When response.a() is null, value stays unset but the consumer is still called.
            response.a()?.let { value = it }
        }.let {
            callback.onResponse(it)
        }
    }

}
