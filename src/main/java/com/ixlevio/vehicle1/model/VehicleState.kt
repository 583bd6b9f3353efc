/*
 * Holds a named vehicle state with its color and vehicle count, and plugs into Expirable by using
 * its id as the unique key. Equality and hashing both cover all four fields, with null counted as
 * 0 in the hash, so states with equal values match in sets and maps.
 */
package com.ixlevio.vehicle1.model

import app.model.Expirable

class VehicleState : Expirable() {

    var id: Int? = null
    var name: String? = null
    var vehicle_count: Int? = null
    var color: String? = null

    /**
     * A null id gives the string "null".
     */
    override fun getUniqueId(): String {
        return this.id.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VehicleState

        if (name != other.name) return false
        if (id != other.id) return false
        if (color != other.color) return false
        if (vehicle_count != other.vehicle_count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (vehicle_count ?: 0)
        return result
    }
}
