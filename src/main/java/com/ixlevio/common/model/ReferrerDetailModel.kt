/*
 * Gson-mapped holder whose message, id and success fields are read from JSON keys with the same
 * names.
 */
package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

data class ReferrerDetailModel(@SerializedName("message") val message: String, @SerializedName(
    "id"
) val id: String, @SerializedName("success") val success: Boolean)
