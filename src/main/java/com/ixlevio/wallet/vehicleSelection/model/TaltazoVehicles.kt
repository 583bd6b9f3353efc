/*
 * Carries a list of vehicle numbers together with a message.
 */
package com.ixlevio.wallet.vehicleSelection.model

data class TaltazoVehicles(
    var vehicle_numbers: ArrayList<String>? = null, var message: String? = null
)
