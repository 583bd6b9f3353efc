/*
 * Groups a banner, a campaign, a KYC status code and purchase copy text. The nested Banner holds
 * one banner's link, image, name and dismiss flag, and every property is nullable.
 */
package com.ixlevio.taltazo.model

import com.ixlevio.common.model.Campaign

data class TaltazoBannerCampaignModel(
    val banner: Banner?,
    val campaign: Campaign?,
    val kyc_status: Int?,
    val buy_taltazo_copy: String?,
) {
    data class Banner(
        val deep_link: String?,
        val dismissable: Boolean?,
        val id: Int?,
        val image_path: String?,
        val name: String?,
    )
}
