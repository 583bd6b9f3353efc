/*
 * Gson-mapped add-money success payload: request method and URL, a transaction amount and
 * per-payment-method fee breakdowns.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

data class AddMoneySuccessResponse(
    var transactionAmount: Double? = null,
    @SerializedName("fee_details")
    val feeDetails: List<FeeDetail?>? = null,
    @SerializedName("request_method")
    val requestMethod: String? = null,
    @SerializedName("request_url")
    val requestUrl: String? = null
) {
    data class FeeDetail(
        @SerializedName("convenience_fee")
        val convenienceFee: String? = null,
        @SerializedName("payment_method_sub_title")
        val paymentMethodSubTitle: String? = null,
        @SerializedName("payment_method_title")
        val paymentMethodTitle: String? = null,
        @SerializedName("total_amount")
        val totalAmount: Double? = null
    )
}
