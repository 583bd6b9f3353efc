/*
 * Gson-mapped fuel price record for a state; each field defaults to null, so absent JSON keys stay
 * null.
 */
package app.fuel.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("days_ago")
    var daysAgo: Int? = null,
    @SerializedName("petrol_price")
    var petrolPrice: Float? = null,
    @SerializedName("diesel_price")
    var dieselPrice: Float? = null,
    @SerializedName("state_code")
    val stateCode: String? = null
)
