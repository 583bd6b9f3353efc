/*
 * Holds a truck's id and its fuel level percentage, kept as text.
 */
package com.ixlevio.reports.obd_fuel.model

data class OBDFuelSensorCardData(var truck_id: Int? = null,
                                 var value_in_percentage: String? = null) {
}
