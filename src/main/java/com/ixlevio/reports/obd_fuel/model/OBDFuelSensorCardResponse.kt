/*
 * Wraps fuel sensor card data with a success flag, either possibly null.
 */
package com.ixlevio.reports.obd_fuel.model

data class OBDFuelSensorCardResponse(
    var success: Boolean? = null,
    var data: OBDFuelSensorCardData? = null
) {
}
