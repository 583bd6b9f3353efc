/*
 * Gson request body that carries a vehicle's new icon kind.
 */
package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

data class ChangeVehicleIconRequestModel(
    @SerializedName("icon_kind") val iconKind : String
)
