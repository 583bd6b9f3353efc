/*
 * Gson model for one load-money request, with JSON field names mapped by annotation and nullable
 * properties; `status` is compared against the PENDING, APPROVED and REJECTED codes.
 */
package com.ixlevio.dashboard.moneyrequestlist.model

import com.google.gson.annotations.SerializedName

data class LoadMoneyRequest(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("amount")
    var amount: Double?,
    @SerializedName("txn_reference_number")
    var refrenceNUmber: String?,
    @SerializedName("transacted_at")
    var transactionTs: Long?,
    @SerializedName("mode")
    var mode: Int?,
    @SerializedName("request_status") var status: Int?
) {
    /**
     * Values expected in `request_status`.
     */
    companion object {
        const val PENDING = 0
        const val APPROVED = 1
        const val REJECTED = 2
    }
}
