/*
 * Request body for creating or reapplying a limit, serialized by Gson as amount and limit_name.
 */
package app.taltazo.inject.form

import com.google.gson.annotations.SerializedName

data class CreateLimitModel(
    @SerializedName("amount")
    var limitAmount: Float? = null,
    @SerializedName("limit_name")
    var limitName: String? = null
)
