/*
 * Holds one fuel transaction mapped by Gson from JSON keys; Kotlin callers must pass amount and
 * mode, which lack defaults.
 */
package com.ixlevio.dashboard.model

import com.google.gson.annotations.SerializedName

data class FuelTransactionDetails(
    @SerializedName("txn_reference_number")
    var transactionNumber: String? = null,
    @SerializedName("amount")
    var amount: Int?,
    @SerializedName("transacted_at")
    var date: Long? = null,
    @SerializedName("mode")
    var mode: Int?
)
