/*
 * Gson model for a banner payload; either field stays null when the JSON omits it.
 */
package app.banner

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.landingdashboard.model.BannerResponse

data class BannerListResponse(
    @SerializedName("banners")
    val bannerList: List<BannerResponse>? = null,
    @SerializedName("show_static_banners")
    val showStaticBanners: Boolean? = null
)
