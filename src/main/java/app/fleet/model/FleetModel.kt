/*
 * Fleet type and size, serialized by Gson under snake_case JSON keys.
 */
package app.fleet.model

import com.google.gson.annotations.SerializedName

data class FleetModel(
        @SerializedName("fleet_type")
        val fleetType: Int,
        @SerializedName("fleet_size")
        val fleetSize: Int
)
