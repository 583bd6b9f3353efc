/*
 * Gson model for one banner: image path, deep link, name and id are read from snake_case JSON
 * keys, and each stays null when its key is absent.
 */
package com.ixlevio.landing.landingdashboard.model

import com.google.gson.annotations.SerializedName

data class BannerResponse(@SerializedName("image_path")val imagePath:String? = null,
                                     @SerializedName("deep_link") val deepLink: String? = null,
                                     @SerializedName("name")
                                     val bannerName: String? = null,
                                     @SerializedName("id")
                                     val id: Long? = null)
