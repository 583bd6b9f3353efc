package com.ixlevio.landing.dashboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * In App Notification campaign.
 * Property : campaignName            : Name of the campaign. [Null]
 * Property : weightage               : Weightage of the campaign. [Null]
 * Property : maxTimesScreenVisiblity : Sent as block_time. [Null]
 * Property : title                   : Title of the in App Notification. [Null]
 * Property : description             : Description of the in App Notification. [Null]
 * Property : cta                     : cta of the in App Notification. [Null]
 * Property : active                  : Whether the campaign is active. [Null]
 * Property : campaignType            : Type of the campaign. [Null]
 *
 */

@Keep
data class InAppNotifResponse(
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("campaign_type")
    val campaignType: String? = null,
    @SerializedName("campaign_name")
    val campaignName: String? = null,
    @SerializedName("cta")
    val cta: List<Cta>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("image_path")
    val imagePath: String? = null,
    @SerializedName("block_time")
    val maxTimesScreenVisiblity: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("trigger_screens")
    val triggerScreens: List<Int>? = null,
    @SerializedName("weightage")
    val weightage: Int? = null,
    @SerializedName("no_of_sessions")
    val numberOfSessions: Int? = null
) {

    /**
     * CTA response
     * Property: kind     : Kind of the cta. [Null]
     * Property: landing  : landing of the cta. [Null]
     * Property: text     : text to show inside cta. [Null]
     *
     */
    @Keep
    data class Cta(
        @SerializedName("kind")
        val kind: Int? = null,
        @SerializedName("landing")
        val landing: String? = null,
        @SerializedName("text")
        val text: String? = null
    )
}
