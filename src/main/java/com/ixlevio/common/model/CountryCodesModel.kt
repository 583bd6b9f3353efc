package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

/**
 * One row of the country code list: the country's name, its ISO code and its calling code.
 */
data class CountryCodesModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("country_code") val country_code: String = "",
    @SerializedName("calling_code") val calling_code: String? = null
)
