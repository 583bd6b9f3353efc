/*
 * Gson-mapped TaltaZo cost breakdown: the fees are nullable numbers, but the total stays the
 * server's string.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

data class TaltazoCostBreakupModel(
    @SerializedName("tag_issuance_fee") val tag_issuance_fee: Double?,
    @SerializedName("gst_on_tag_issuance_fee") val gst_on_tag_issuance_fee: Double?,
    @SerializedName("delivery_charges") val delivery_charges: Double?,
    @SerializedName("total") val totalString: String?,
)
