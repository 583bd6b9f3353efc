package app.initializer.api

import app.initializer.BrandProfileEvent
import app.util.ThemeHelper
import com.ixlevio.network.http.service.HttpApiService
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the brand profile before the first screen, stores its brand colour, and posts a
 * BrandProfileEvent: "brand_profile_fetched", or "brand_profile_fetch_error" on any failure.
 */
class AppInitializerApiService(private val httpApiService: HttpApiService) {

    fun fetchBrandProfile() {
        httpApiService.getBrandProfile().enqueue(object : Callback<BrandProfile> {
            override fun onResponse(call: Call<BrandProfile>, response: Response<BrandProfile>) {
                val profile = response.body()
                if (!response.isSuccessful || profile == null) {
                    EventBus.getDefault().post(BrandProfileEvent("brand_profile_fetch_error"))
                    return
                }
                profile.brandColorCode?.let { ThemeHelper.setBrandColor(it) }
                EventBus.getDefault().post(BrandProfileEvent("brand_profile_fetched"))
            }

            override fun onFailure(call: Call<BrandProfile>, t: Throwable) {
                EventBus.getDefault().post(BrandProfileEvent("brand_profile_fetch_error"))
            }
        })
    }
}
