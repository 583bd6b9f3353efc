package app.obbelor.request

import com.google.gson.annotations.SerializedName
import com.ixlevio.vehicle1.immoblise.model.Data

/** The immobiliser state of a vehicle: whether it runs and whether a request is pending. */
data class MobilizerStatusResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: Data? = null
)
