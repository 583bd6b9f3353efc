package com.ixlevio.sensor.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to adding a fuel capacity: the vehicle it was saved for.
 */
data class FuelCapacityResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: FuelCapacityData? = null
)

data class FuelCapacityData(
    @SerializedName("vehicle_id") val vehicleId: Long? = null,
    @SerializedName("fuel_capacity") val fuelCapacity: Float? = null
)
