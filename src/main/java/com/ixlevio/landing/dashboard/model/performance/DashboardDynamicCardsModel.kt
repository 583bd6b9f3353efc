/*
 * Gson-mapped payload for the dashboard's dynamic section: a list of timeframe report cards, a
 * list of banners, and a flag that says whether static banners are shown.
 */
package com.ixlevio.landing.dashboard.model.performance

import app.wallet.model.TimeframeReport
import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.landingdashboard.model.BannerResponse

data class DashboardDynamicCardsModel(
    @SerializedName("cards")
    val assetModelList: List<TimeframeReport>,
    @SerializedName("banners")
    val bannersList: List<BannerResponse>,
    @SerializedName("show_static_banners")
    val showStaticBanners: Boolean
)
