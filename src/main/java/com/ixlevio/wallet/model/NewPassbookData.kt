/*
 * Gson-mapped passbook transaction: timestamp, amount, type code and three string value points,
 * all nullable.
 */
package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

class NewPassbookData {

    /**
     * Expected values for type; nothing enforces them, so other ints or null can arrive.
     */
    companion object {
        const val CREDIT = 0
        const val DEBIT = 1
        const val CASHBACK = 2
    }

    @SerializedName("transaction_time")
    var transactionTs: Long? = null

    @SerializedName("transaction_amount")
    var transactionAmount: Double? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("value_point_1")
    var valuePoint1: String? = null

    @SerializedName("value_point_2")
    var valuePoint2: String? = null

    @SerializedName("value_point_3")
    var valuePoint3: String? = null
}
