/*
 * Wraps the success flag and the alert list that Gson reads for geofence history. Its equals and
 * hashCode are written over both fields in the same order.
 */
package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeofenceHistory(
		@SerializedName("success")
        @Expose
		var geofenceHistorySuccess: Boolean? = null,
		@SerializedName("alerts")
        @Expose
		var alerts: List<Alert>? = null
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as GeofenceHistory

		if (geofenceHistorySuccess != other.geofenceHistorySuccess) return false
		// List equality checks size and order and calls Alert.equals on each item, so fuel amounts
		// are ignored, and a null list never equals an empty one.
		if (alerts != other.alerts) return false

		return true
	}

	override fun hashCode(): Int {
		var result = geofenceHistorySuccess?.hashCode() ?: 0
		result = 31 * result + (alerts?.hashCode() ?: 0)
		return result
	}
}
