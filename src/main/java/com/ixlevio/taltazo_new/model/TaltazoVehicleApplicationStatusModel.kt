package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

/**
 * The application a vehicle already has: its class, RC images, address and TaltaZo status.
 */
data class TaltazoVehicleApplicationStatusModel(
    @SerializedName("npci_class") val npciClassModel: NPCIClassModel?,
    @SerializedName("rc_images") val rcImageList: List<RcImagesModel>?,
    @SerializedName("delivery_address") val deliveryAddress: DeliveryAddressModel?,
    @SerializedName("taltazo_status") val taltazoStatus: Int?,
)
