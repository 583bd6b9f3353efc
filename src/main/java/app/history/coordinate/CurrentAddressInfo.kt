/*
 * Holds one address result as four nullable strings, with Gson mapping them from the JSON keys in
 * the annotations; equality compares all four fields.
 */
package app.history.coordinate

import com.google.gson.annotations.SerializedName

data class CurrentAddressInfo(
    @SerializedName("address")
    var address: kotlin.String? = null,
    @SerializedName("lat")
    var lat: kotlin.String? = null,
    @SerializedName("long")
    var long: kotlin.String? = null,
    @SerializedName("coordinate")
    var coordinate: kotlin.String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CurrentAddressInfo) return false

        if (address != other.address) return false
        if (lat != other.lat) return false
        if (long != other.long) return false
        if (coordinate != other.coordinate) return false

        return true
    }

    /**
     * Folds the fields in with the multiplier 31 and counts null as 0, so objects that are equal
     * hash equally; when all four fields are null the result is 0.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (long?.hashCode() ?: 0)
        result = 31 * result + (coordinate?.hashCode() ?: 0)
        return result
    }
}
