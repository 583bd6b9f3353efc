/*
 * Plain mutable record of a renewal item's id, name and expiry flag.
 */
package com.ixlevio.vehicle1.model

data class RenewalDataModel(
        var id: Long,
        var name: String,
        var isExpired: Boolean
)
