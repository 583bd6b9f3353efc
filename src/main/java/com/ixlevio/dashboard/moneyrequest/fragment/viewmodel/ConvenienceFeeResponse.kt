/*
 * Gson-mapped response that lists payment methods split into enabled and disabled groups. Each
 * group carries an error code and a list of methods, and each method has a fee amount, fee text,
 * title, subtitle and total. The disabled group also carries a maximum amount, and both groups use
 * the Enabled.Method shape for their entries.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers must handle absent groups, absent lists
 * and null list entries.
 */
data class ConvenienceFeeResponse(
    @SerializedName("payment_methods")
    val paymentMethods: PaymentMethods? = null,
    @SerializedName("request_method")
    val requestMethod: String? = null,
    @SerializedName("request_url")
    val requestUrl: String? = null
) {
    data class PaymentMethods(
        @SerializedName("disabled")
        val disabled: Disabled? = null,
        @SerializedName("enabled")
        val enabled: Enabled? = null
    ) {
        /**
         * Holds the same entry type as the enabled group; the JSON key max_amount is exposed here
         * as amount.
         */
        data class Disabled(
            @SerializedName("error_code")
            val errorCode: Int? = null,
            @SerializedName("methods")
            val methods: List<Enabled.Method?>? = null,
            @SerializedName("max_amount")
            val amount: Int? = null
        )

        data class Enabled(
            @SerializedName("error_code")
            val errorCode: Int? = null,
            @SerializedName("methods")
            val methods: List<Method?>? = null
        ) {
            data class Method(
                @SerializedName("fee_amount")
                val feeAmount: Double? = null,
                @SerializedName("fee_string")
                val feeString: String? = null,
                @SerializedName("payment_method_sub_title")
                val paymentMethodSubTitle: String? = null,
                @SerializedName("payment_method_title")
                val paymentMethodTitle: String? = null,
                @SerializedName("total_amount")
                val totalAmount: Double? = null
            )
        }
    }
}
