/*
 * Holds one geofence history alert as Gson reads it. It carries the event time and type, several
 * locations, a polygon, start and end timestamps, a raw value with its unit form, and fuel
 * amounts. The hand-written equals and hashCode replace the generated data-class versions. Both
 * walk the same ten fields in the same order, so equal alerts always hash equal. A field added to
 * one of them must be added to the other to keep that rule.
 */
package com.ixlevio.vehicle1.history.geofencehistorymodel

import com.ixlevio.user.data.model.UnitModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class Alert(
		@SerializedName("event_time")
        @Expose
		var eventTime: Long? = null,
		@SerializedName("event_type")
        @Expose
		var eventType: String? = null,
		@SerializedName("location")
        @Expose
		var geofenceAlertLocation: Location? = null,
		@SerializedName("polygon")
        @Expose
		var polygon: Polygon? = null,
		@SerializedName("started_ts")
        @Expose
		var startedTS: Long? = null,
		@SerializedName("start_location")
        @Expose
		var startLocation: Location? = null,
		@SerializedName("end_location")
        @Expose
		var endLocation: Location? = null,
		@SerializedName("ended_ts")
        @Expose
		var endedTS: Long? = null,
		@SerializedName("value")
        @Expose
		var value: JsonElement?= null ,
		@SerializedName("value_with_unit")
        @Expose
		var valueWithUnit: UnitModel? = null,
		@SerializedName("refueled_in_liters")
        @Expose
		var refueledInLiters: Float? = null,
		@SerializedName("fuel_theft_in_liters")
        @Expose
		var possibleFuelTheftInLiters: Float? = null,

	) {

	/** The alert's time, kind and place under the names the history map reads. */
	val timestamp: Long? get() = eventTime
	val alert: String? get() = eventType
	val alertHistory: Location? get() = geofenceAlertLocation

	// The refuel and fuel theft amounts take no part in equality or hashing.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing javaClass turns away null and every other type before the cast below can run.
		if (javaClass != other?.javaClass) return false

		other as Alert

		if (eventTime != other.eventTime) return false
		if (eventType != other.eventType) return false
		if (geofenceAlertLocation != other.geofenceAlertLocation) return false
		if (polygon != other.polygon) return false
		if (startedTS != other.startedTS) return false
		if (startLocation != other.startLocation) return false
		if (endLocation != other.endLocation) return false
		if (endedTS != other.endedTS) return false
		// value is a raw JsonElement, so this compares the parsed JSON trees rather than their
		// text.
		if (value != other.value) return false
		if (valueWithUnit != other.valueWithUnit) return false

		return true
	}

	override fun hashCode(): Int {
		// Each step multiplies the running total by 31 and adds the next field's hash, with null
		// counting as 0. For example, an alert with only eventTime = 2 set hashes to 2 × 31^9,
		// wrapped to Int.
		var result = eventTime?.hashCode() ?: 0
		result = 31 * result + (eventType?.hashCode() ?: 0)
		result = 31 * result + (geofenceAlertLocation?.hashCode() ?: 0)
		result = 31 * result + (polygon?.hashCode() ?: 0)
		result = 31 * result + (startedTS?.hashCode() ?: 0)
		result = 31 * result + (startLocation?.hashCode() ?: 0)
		result = 31 * result + (endLocation?.hashCode() ?: 0)
		result = 31 * result + (endedTS?.hashCode() ?: 0)
		result = 31 * result + (value?.hashCode() ?: 0)
		result = 31 * result + (valueWithUnit?.hashCode() ?: 0)
		return result
	}
}
