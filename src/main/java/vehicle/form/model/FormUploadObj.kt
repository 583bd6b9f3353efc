/*
 * Request body for a service request form. Gson writes each property under its annotated key. A
 * new instance has no delivery address unless one is given.
 */
package vehicle.form.model

import com.google.gson.annotations.SerializedName

data class FormUploadObj(
    @SerializedName("vehicle_type")
    var vehicleType: Int?,
    @SerializedName("quantity")
    var numberOfVehicles: Int,
    @SerializedName("request_type")
    var serviceType: Int?,
    @SerializedName("delivery_location")
    var deliveryAddress: String? = null
)
