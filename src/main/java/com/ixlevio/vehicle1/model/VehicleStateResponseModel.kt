/*
 * Response wrapper with a nullable success flag and a nullable list of VehicleState.
 */
package com.ixlevio.vehicle1.model

data class VehicleStateResponseModel(
    val success: Boolean?,
    val data: List<VehicleState>?
)
