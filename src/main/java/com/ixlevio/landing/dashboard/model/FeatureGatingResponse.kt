package com.ixlevio.landing.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Class representation of the features list.
 *
 */
data class FeatureGatingResponse(
    @SerializedName("features_list")
    val featuresList: List<String>
)
