/*
 * Three nullable Boolean flags that Gson fills from snake_case JSON keys; a key missing from the
 * JSON leaves its flag at the false default.
 */
package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

class DisableFeatures {

    @SerializedName("dashboard_video")
    val dashboardVideo: Boolean? = false

    @SerializedName("fuel_articles")
    val fuelArticles: Boolean? = false

    @SerializedName("helpdesk")
    val helpdesk: Boolean? = false
}
