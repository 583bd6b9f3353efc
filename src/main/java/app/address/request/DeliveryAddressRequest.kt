/*
 * Request body holding a delivery address for Gson; all five fields are nullable, and only city
 * lacks @Expose, so Gson set to serialize only exposed fields leaves it out.
 */
package app.address.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryAddressRequest(
    @SerializedName("city") var city: String?,
    @Expose @SerializedName("state") var state: Int?,
    @Expose @SerializedName("pincode") var pincode: Int?,
    @Expose @SerializedName("house_number") var house_number: String?,
    @Expose @SerializedName("address_line_1") var address_line_1: String?
)
