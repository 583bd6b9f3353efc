package app.wallet.repository

import com.ixlevio.network.http.service.HttpApiService

/**
 * The wallet and dashboard repository.
 */
class WalletRepository(private val apiService: HttpApiService) {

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

    /** The balance shown on a passbook, by its wallet type. */
    fun fetchDashboard(type: String) {
        fetchWallet(type)
    }

    fun refreshWallet(walletId: String) {
        fetchWallet(walletId)
    }

    /**
     * The performance (mileage) cards of the dashboard, posted as
     * "dashboard_performance_card_received" (the cards) or "dashboard_performance_card_rdeclined"
     * (the message).
     */
    // Offline top-up requests and the account to transfer to
    fun sendFuelTransactionForm(walletType: Int, details: com.ixlevio.dashboard.model.FuelTransactionDetails) {
        apiService.sendFuelTransactionForm(walletType, details).enqueue(object : app.network.callback.ApiCallback<okhttp3.ResponseBody>() {
            override fun handleSuccess(call: retrofit2.Call<okhttp3.ResponseBody>, response: retrofit2.Response<okhttp3.ResponseBody>) {
                org.greenrobot.eventbus.EventBus.getDefault().post(app.wallet.error.FormattedException(
                    if (response.isSuccessful) "send_fuel_transaction_form_accepted" else "send_fuel_transaction_form_declined",
                    response.errorBody()?.string()))
            }

            override fun handleFailure(call: retrofit2.Call<okhttp3.ResponseBody>, throwable: Throwable) {
                org.greenrobot.eventbus.EventBus.getDefault().post(app.wallet.error.FormattedException("send_fuel_transaction_form_declined", throwable.message))
            }
        })
    }

    fun fetchLoadMoneyRequests(walletType: Int) {
        apiService.getLoadMoneyRequests(walletType).enqueue(PassbookCallback<List<com.ixlevio.dashboard.moneyrequestlist.model.LoadMoneyRequest>>("get_load_money_requests"))
    }

    fun getIxlevioAccountDetail(walletType: Int) {
        apiService.getIxlevioAccountDetail(walletType).enqueue(PassbookCallback<com.ixlevio.dashboard.model.IxlevioDetails>("get_ixlevio_account_detail"))
    }

    /** The dashboard's banners, kept (sticky) as "dashboard_banner_card_received" or "..._declined" (the message). */
    fun fetchBanners() {
        apiService.getBanners().enqueue(StickyCallback("dashboard_banner_card"))
    }

    /** The marketplace offers, of one kind (null: all), as "dashboard_offers_received" or "..._declined". */
    fun fetchOffers(filter: String?) {
        apiService.getOffers(filter).enqueue(PassbookCallback("dashboard_offers"))
    }

    /**
     * The in-app campaign now running: kept by InAppNotifTracker and announced (sticky) as
     * "dashboard_campaign_received"; none running, or a failure, gives "dashboard_campaign_declined".
     */
    fun fetchCampaigns() {
        apiService.getCampaign().enqueue(object : app.network.callback.ApiCallback<com.ixlevio.landing.dashboard.model.InAppNotifResponse>() {
            override fun handleSuccess(call: retrofit2.Call<com.ixlevio.landing.dashboard.model.InAppNotifResponse>, response: retrofit2.Response<com.ixlevio.landing.dashboard.model.InAppNotifResponse>) {
                val campaign = response.body()
                if (campaign?.active == true) {
                    app.dashboard.features.InAppNotifTracker.inAppNotif = campaign
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(com.ixlevio.notification.InAppEventBus(com.ixlevio.notification.InAppEventBus.DASHBOARD_CAMPAIGN_RECEIVED, campaign))
                } else {
                    app.dashboard.features.InAppNotifTracker.inAppNotif = null
                    org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(com.ixlevio.notification.InAppEventBus::class.java)
                    org.greenrobot.eventbus.EventBus.getDefault().post(com.ixlevio.notification.InAppEventBus(com.ixlevio.notification.InAppEventBus.DASHBOARD_CAMPAIGN_DECLINED, response.message()))
                }
            }

            override fun handleFailure(call: retrofit2.Call<com.ixlevio.landing.dashboard.model.InAppNotifResponse>, throwable: Throwable) {
                org.greenrobot.eventbus.EventBus.getDefault().post(com.ixlevio.notification.InAppEventBus(com.ixlevio.notification.InAppEventBus.DASHBOARD_CAMPAIGN_DECLINED, throwable.message))
            }
        })
    }

    /** Like PassbookCallback, but the answer stays (sticky) for a screen that registers later. */
    private class StickyCallback<T>(private val key: String) : app.network.callback.ApiCallback<T>() {
        override fun handleSuccess(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
            val body = response.body()
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(
                if (body != null) app.wallet.error.FormattedException("${key}_received", body)
                else app.wallet.error.FormattedException("${key}_declined", response.message())
            )
        }

        override fun handleFailure(call: retrofit2.Call<T>, throwable: Throwable) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(app.wallet.error.FormattedException("${key}_declined", throwable.message))
        }
    }

    /**
     * One page of the mileage (type 0) or idling (type 1) list, sorted by reportType ("mileage",
     * "idling" or "vehicle"), mode 1 descending, posted as "get_dashboard_performance_received" (the
     * rows) or "..._declined".
     */
    fun fetchPerformance(
        type: Int?, filter: String?, reportType: String?, mode: Int, query: String?, offset: Int, limit: Int, start: Long, end: Long
    ): retrofit2.Call<List<app.wallet.model.TruckMileageSummary>> {
        val call = apiService.getPerformance(type, filter, reportType, mode, query, offset, limit, start, end)
        call.enqueue(PassbookCallback("get_dashboard_performance"))
        return call
    }

    fun fetchDashboardCards() {
        apiService.getDashboardCards().enqueue(object : app.network.callback.ApiCallback<com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel>() {
            override fun handleSuccess(call: retrofit2.Call<com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel>, response: retrofit2.Response<com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel>) {
                val cards = response.body()
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    if (cards != null) app.wallet.error.FormattedException("dashboard_performance_card_received", cards)
                    else app.wallet.error.FormattedException("dashboard_performance_card_rdeclined", response.message())
                )
            }

            override fun handleFailure(call: retrofit2.Call<com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel>, throwable: Throwable) {
                org.greenrobot.eventbus.EventBus.getDefault().post(app.wallet.error.FormattedException("dashboard_performance_card_rdeclined", throwable.message))
            }
        })
    }

    /** Pull-to-refresh of the dashboard: the wallets and the performance cards again. */
    fun fetchDashboardData() {
        for (type in listOf("0", "1", "2")) fetchWallet(type)
        fetchDashboardCards()
    }

    /**
     * One page (entries from up to to) of a fuel or prepaid wallet's passbook, posted as
     * "get_wallet_passbook_received" or "get_wallet_passbook_declined".
     */
    fun fetchPassbook(type: Int, from: Int, to: Int): retrofit2.Call<List<com.ixlevio.wallet.model.WalletPassbookData>> {
        val call = apiService.getWalletPassbook(type, from, to)
        call.enqueue(PassbookCallback("get_wallet_passbook"))
        return call
    }

    /**
     * One page of the Yes wallet's passbook, filtered, with its credit and debit totals, posted as
     * "get_yes_wallet_passbook_received" or "get_yes_wallet_passbook_declined".
     */
    fun fetchPassbook(
        type: Int, from: Int, to: Int, filters: HashMap<String, String>, vehicles: ArrayList<String>?
    ): retrofit2.Call<com.ixlevio.wallet.model.WalletModel> {
        val call = apiService.getYesWalletPassbook(type, from, to, filters, vehicles)
        call.enqueue(PassbookCallback("get_yes_wallet_passbook"))
        return call
    }

    /** A cancelled call (a refresh started over) posts nothing. */
    private class PassbookCallback<T>(private val key: String) : app.network.callback.ApiCallback<T>() {
        override fun handleSuccess(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
            val body = response.body()
            org.greenrobot.eventbus.EventBus.getDefault().post(
                if (body != null) app.wallet.error.FormattedException("${key}_received", body)
                else app.wallet.error.FormattedException("${key}_declined", response.message())
            )
        }

        override fun handleFailure(call: retrofit2.Call<T>, throwable: Throwable) {
            if (!call.isCanceled) {
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(app.wallet.error.FormattedException("${key}_declined", throwable.message))
            }
        }
    }

    /** The vehicles that have a TaltaZo, for the passbook's vehicle filter. */
    fun fetchTaltazoVehicles(): androidx.lifecycle.LiveData<app.core.Outcome<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>> {
        val liveData = androidx.lifecycle.MutableLiveData<app.core.Outcome<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>>()
        apiService.getTaltazoVehicles().enqueue(object : app.network.callback.ApiCallback<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>() {
            override fun handleSuccess(
                call: retrofit2.Call<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>,
                response: retrofit2.Response<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>
            ) {
                liveData.value = app.core.Outcome<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>().apply {
                    if (response.body() != null) value = response.body() else error = RuntimeException(response.message())
                }
            }

            override fun handleFailure(call: retrofit2.Call<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>, throwable: Throwable) {
                liveData.value = app.core.Outcome<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>().apply { error = throwable }
            }
        })
        return liveData
    }
}
