/*
 * Gson model of the wallet's payment-gateway settings. Every field is nullable, so any key absent
 * from the JSON stays null. Accounts arrive as a list of titled entries, each with a Content that
 * can carry a UPI address and bank account fields.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Payment-gateway preferences of the Yes wallet: its accounts (UPI at index 0, bank at index 1),
 * the last transaction, limits and balance.
 */
data class PgResponseNew(
    @SerializedName("account_details") val accountDetails: List<AccountDetail>?,
    @SerializedName("last_txn_details") val lastTxnDetails: LastTxnDetails?,
    @SerializedName("pg_daily_limit") val pgDailyLimit: Double?,
    @SerializedName("pg_status") val pgStatus: Int?,
    @SerializedName("all_modes_disabled") val allModesDisabled: Boolean?,
    @SerializedName("pg_support_phone") val pgSupportPhone: String?,
    @SerializedName("pg_transferrable_amount") val pgTransferrableAmount: Double?,
    @SerializedName("yap_account_balance") val yapAccountBalance: Double?,
) {
    data class AccountDetail(
        @SerializedName("title") val title: String?,
        @SerializedName("content") val content: Content?,
    )

    /**
     * One shape shared by every account entry: the active flag, the UPI address and the bank
     * account fields, each nullable.
     */
    data class Content(
        @SerializedName("active") val active: Boolean?,
        @SerializedName("upi_address") val upiAddress: String?,
        @SerializedName("account_name") val accountName: String?,
        @SerializedName("account_number") val accountNumber: String?,
        @SerializedName("account_type") val accountType: String?,
        @SerializedName("bank_name") val bankName: String?,
        @SerializedName("ifsc_code") val ifscCode: String?,
    )

    /**
     * Details of the last transaction: its amount and whether it is still processing.
     */
    data class LastTxnDetails(
        @SerializedName("processing") val processing: Boolean?,
        @SerializedName("amount") val amount: Double?,
    )
}
