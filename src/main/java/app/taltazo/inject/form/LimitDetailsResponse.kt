/*
 * Gson model of a limit details reply, posted by LimitDetailsCallback as the object of a
 * limitDetailSuccess event.
 */
package app.taltazo.inject.form

import com.google.gson.annotations.SerializedName
import com.ixlevio.wallet.model.NewPassbookData

data class LimitDetailsResponse(
    @SerializedName("success") val success: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("amount") val amount: Float? = -1f,
    @SerializedName("transactions") val transactions: List<NewPassbookData>? = null,
)
