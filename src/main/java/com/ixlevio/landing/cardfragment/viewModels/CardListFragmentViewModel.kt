/*
 * Fetches a banner campaign response through an injected service and splits its parts into
 * separate LiveData streams plus a kycStatus field. fetchTaltazoBannerCampaignData returns a
 * mapped Boolean LiveData, and its mapping body runs only while that result is observed, so the
 * banner, campaign and copy streams get values only after a caller observes the returned stream.
 */
package com.ixlevio.landing.cardfragment.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.ixlevio.common.model.Campaign
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel

import app.di3.ComponentFactory

import javax.inject.Inject

class CardListFragmentViewModel : ViewModel() {
    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    /**
     * Injection runs in the constructor, so taltazoHttpApiService is set before any fetch can use
     * it.
     */
    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    /**
     * Exposed as read-only LiveData but backed by MutableLiveData, which the fetch casts back to
     * in order to publish values.
     */
    val taltazoBannerLiveData: LiveData<TaltazoBannerCampaignModel.Banner> by lazy {
        MutableLiveData<TaltazoBannerCampaignModel.Banner>()
    }

    private lateinit var taltazoBannerCampaignData: TaltazoBannerCampaignModel

    val taltazoCampaignLiveData: LiveData<Campaign> by lazy {
        MutableLiveData<Campaign>()
    }
    val buyTaltazoCopyLiveData: LiveData<String> by lazy {
        MutableLiveData<String>()
    }
    var kycStatus: Int? = null

    fun fetchTaltazoBannerCampaignData(): LiveData<Boolean> {
        return Transformations.map(taltazoHttpApiService.fetchTaltazoBannerData()) {
            // A null model yields false and leaves every stream and kycStatus untouched.
            val model = it.value
            if (model != null) {
                taltazoBannerCampaignData =
                        model
                // Only non-null parts of the response are published
                taltazoBannerCampaignData.banner?.let { banner ->
                    (taltazoBannerLiveData as MutableLiveData).value =
                            banner
                }
                taltazoBannerCampaignData.campaign?.let { campaign ->
                    (taltazoCampaignLiveData as MutableLiveData).value =
                            campaign
                }
                taltazoBannerCampaignData.buy_taltazo_copy?.let { buyTaltazoCopy ->
                    (buyTaltazoCopyLiveData as MutableLiveData).value =
                            buyTaltazoCopy
                }
                // Unlike the three streams, which keep their last value when a part is missing,
                // kycStatus is overwritten by every non-null response.
                kycStatus = taltazoBannerCampaignData.kyc_status
                true
            } else {
                false
            }
        }
    }
}
