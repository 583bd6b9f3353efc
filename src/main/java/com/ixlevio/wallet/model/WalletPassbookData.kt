/*
 * Gson-mapped wallet passbook entry with reference number, timestamp, amount, type code and card
 * display number.
 */
package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

class WalletPassbookData {

    /**
     * Same codes as NewPassbookData; type is never checked against them.
     */
    companion object {
        const val CREDIT = 0
        const val DEBIT = 1
        const val CASHBACK = 2
    }

    @SerializedName("transaction_reference_number")
    var referenceNumber: String? = null

    @SerializedName("transacted_at")
    var transactionTs: Long? = null

    @SerializedName("transaction_amount")
    var transactionAmount: Double? = null

    @SerializedName("transaction_type")
    var type: Int? = null

    @SerializedName("card_display_number")
    var cardNumber: String? = null
}
