package com.ixlevio.reports.obd_fuel.model

/**
 * data class for handling response by the declared members
 */



data class FuelLevel(
    var value: String? = null
)
