/*
 * Holds two optional ID lists: expired vehicles and those expiring next week.
 */
package com.ixlevio.vehicle1.model

data class ExpiredExpiringVehicleListModel(
    var expired_vehicles_ids: List<Long>?,
    var expiring_next_week_ids: List<Long>?
)
