package app.wallet.repository

import com.ixlevio.network.http.service.HttpApiService

/**
 * The wallet and dashboard repository.
 */
class AnalyticsTracker(private val apiService: HttpApiService) {

    /**
     * Runs once the account's dashboard can be shown. The home screen fetches the wallet itself,
     * so sign-in goes on at once.
     */
    fun loadDashboard(onLoaded: () -> Unit) {
        onLoaded()
    }

    /**
     * Fetches the wallet of one type ("0" fuel, "1" prepaid, "2" yes wallet) and posts it for
     * WalletDataManager.
     */
    fun fetchWallet(type: String) {
        apiService.getWallet(type).enqueue(object : app.network.callback.ApiCallback<com.ixlevio.landing.dashboard.model.wallet.Wallet>() {
            override fun handleSuccess(call: retrofit2.Call<com.ixlevio.landing.dashboard.model.wallet.Wallet>, response: retrofit2.Response<com.ixlevio.landing.dashboard.model.wallet.Wallet>) {
                val wallet = response.body()
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    if (wallet != null) app.wallet.error.FormattedException("dashboard_wallet_refreshed", wallet)
                    else app.wallet.error.FormattedException("dashboard_wallet_failure", type)
                )
            }

            override fun handleFailure(call: retrofit2.Call<com.ixlevio.landing.dashboard.model.wallet.Wallet>, throwable: Throwable) {
                org.greenrobot.eventbus.EventBus.getDefault().post(app.wallet.error.FormattedException("dashboard_wallet_failure", type))
            }
        })
    }
}
