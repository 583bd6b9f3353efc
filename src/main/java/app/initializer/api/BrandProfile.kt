package app.initializer.api

import com.google.gson.annotations.SerializedName

/**
 * The white-label brand the account belongs to.
 */
data class BrandProfile(
    @SerializedName("brand_name") val brandName: String? = null,
    @SerializedName("brand_color_code") val brandColorCode: String? = null
)
