/*
 * Gson request body that sends a vehicle id under the key vehicle_id.
 */
package com.ixlevio.cards.service

import com.google.gson.annotations.SerializedName

class ChangeVehicleRequest(@field:SerializedName("vehicle_id") var vehicleId: Long)
