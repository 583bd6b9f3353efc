/*
 * Gson reads the nullable delivery address from the "address" key.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

data class DeliveryAddressResponse(
    @SerializedName("address") val address: DeliveryAddressModel?,
)
