package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Why an add-money request was refused: the error kind, the largest amount allowed, and a text.
 */
data class PgAddMoneyNoEntityResponse(
    @SerializedName("error_enum") val errorEnum: Int?,
    @SerializedName("max_amount") val maxAmount: Double?,
    @SerializedName("message") val message: String?,
)
