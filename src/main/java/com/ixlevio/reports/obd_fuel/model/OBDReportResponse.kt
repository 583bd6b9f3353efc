package com.ixlevio.reports.obd_fuel.model

/**
 * data class for handling response by the declared members
 */


data class OBDReportResponse(
    var time: String? = null,
    var fuel_level: FuelLevel? = null,
    var location: String? = null
)
