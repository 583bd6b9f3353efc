package app.taltazo.certificate

import com.google.gson.annotations.SerializedName
import com.ixlevio.taltazo.model.TaltaZo

/**
 * Body of a TaltaZo confirmation: the confirmed TaltaZo as the server now holds it.
 */
data class TaltazoConfirmResponse(
    @SerializedName("taltazo") val taltaZo: TaltaZo?,
)
