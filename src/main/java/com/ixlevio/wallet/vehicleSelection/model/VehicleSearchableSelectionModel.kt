/*
 * Wraps one vehicle number and its selection flag so that it can be filtered by search text and
 * compared by value.
 */
package com.ixlevio.wallet.vehicleSelection.model

import app.ui.base.Searchable
import java.util.Locale

data class VehicleSearchableSelectionModel(
    var vehicleNumber: String = "", var isSelected: Boolean? = false
) : Searchable {
    override fun doesSearchPresent(searchText: String?): Boolean {
        // Case-insensitive prefix match; a null or empty search text becomes "", which every
        // number starts with, so every item matches.
        return vehicleNumber?.lowercase(Locale.getDefault())?.startsWith(
            (searchText?.lowercase(Locale.getDefault())?.subSequence(0, searchText.length) ?: ""), true
        ) == true
    }

    // Compares by exact class rather than by instanceof
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VehicleSearchableSelectionModel
        if (vehicleNumber != other.vehicleNumber) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, with a null isSelected adding 0, so equal objects
        // give equal hashes.
        var result = vehicleNumber?.hashCode() ?: 0
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        return result
    }
}
