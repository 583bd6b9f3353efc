/*
 * Gson model of a station list response, mapping the JSON results key to stations, plus status and
 * attributions.
 */
package com.ixlevio.fuel.pumps.model

import com.google.gson.annotations.SerializedName

data class NearByStations(
    @SerializedName("html_attributions")
    var htmlAttributions: List<Any>? = null,
    @SerializedName("results")
    var stations: List<Station>? = null,
    @SerializedName("status")
    var status: String? = null
)
