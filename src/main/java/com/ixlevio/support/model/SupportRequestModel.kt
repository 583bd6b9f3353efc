/*
 * Holds a support request's fields for Gson serialization, each property mapped to a snake_case
 * JSON key, with vehicleId written as truck_id.
 */
package com.ixlevio.support.model

import com.google.gson.annotations.SerializedName

class SupportRequestModel() {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("phone_number")
    var phoneNumber: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("truck_id")
    var vehicleId: Long? = null

    @SerializedName("country_code")
    var country_code: String? = null
}
