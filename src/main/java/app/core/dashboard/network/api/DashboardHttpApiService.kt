/*
 * Sends the gateway-preference request asynchronously with Retrofit's enqueue and reports only by
 * posting a FormattedException on the default EventBus, so a caller must already be subscribed to
 * see the result; fetchPgPreferences itself returns nothing.
 */
package app.core.dashboard.network.api

import app.network.callback.ApiCallback
import app.wallet.error.FormattedException
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew
import com.ixlevio.network.http.service.HttpApiService
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * The wallet top-up screen's backend calls. fetchPgPreferences posts "YES_WALLET_PG_PREF_SUCCESS"
 * with the PgResponseNew, or "YES_WALLET_PG_PREF_FAILED" with the reason.
 */
class DashboardHttpApiService(private val httpApiService: HttpApiService) {

    fun fetchPgPreferences() {
        httpApiService.getPgPreferences().enqueue(object : ApiCallback<PgResponseNew>() {
            override fun handleSuccess(call: Call<PgResponseNew>, response: Response<PgResponseNew>) {
                // body() is read once, so the null check and the post use the same value.
                val body = response.body()
                // A non-2xx status and an empty body both count as failure; a 500 posts "Could not
                // load payment options (500)".
                if (response.isSuccessful && body != null) {
                    EventBus.getDefault().post(FormattedException("YES_WALLET_PG_PREF_SUCCESS", body))
                } else {
                    EventBus.getDefault().post(FormattedException("YES_WALLET_PG_PREF_FAILED", "Could not load payment options (${response.code()})"))
                }
            }

            override fun handleFailure(call: Call<PgResponseNew>, throwable: Throwable) {
                // A throwable with no message posts an empty reason, never null.
                EventBus.getDefault().post(FormattedException("YES_WALLET_PG_PREF_FAILED", throwable.message ?: ""))
            }
        })
    }
}
