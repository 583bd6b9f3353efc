/*
 * Holds a passbook event's title and details, with value equality over both fields even though the
 * fields are mutable.
 */
package com.ixlevio.vehicle1.model

class VehiclePassbookEvent(details: String?, title: String?) {

    var details: String? = details
    var title: String? = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VehiclePassbookEvent

        if (details != other.details) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable hashCode extension gives 0 for a null field, so a missing title or details
        // does not throw.
        var result = details.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

}
