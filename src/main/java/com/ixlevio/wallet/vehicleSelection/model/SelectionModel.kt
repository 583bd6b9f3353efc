/*
 * Holds the chosen vehicle numbers and whether every vehicle is selected.
 */
package com.ixlevio.wallet.vehicleSelection.model

data class SelectionModel(
    var selectedVehicleList: ArrayList<String>? = null,
    var isAllSelected: Boolean? = false
)
