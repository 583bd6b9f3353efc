/*
 * Region entry with id, name and flag image URL; Gson reads the flag_url key into flagUrl.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

data class RegionsModel(
    var id: String?,
    var name: String?,
    @SerializedName("flag_url")
    var flagUrl: String?
)
