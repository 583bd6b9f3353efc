/*
 * Holds bank account fields mapped by Gson from snake_case JSON keys; only accountName and
 * ifscCode can be reassigned after construction.
 */
package com.ixlevio.dashboard.model

import com.google.gson.annotations.SerializedName

data class IxlevioDetails(

    @SerializedName("account_name")
    var accountName: String? = null,
    @SerializedName("account_number")
    val accountNumber: String? = null,
    @SerializedName("account_type")
    val accountType: String? = null,
    @SerializedName("ifsc_code")
    var ifscCode: String? = null,
    @SerializedName("bank_name")
    val bankName: String? = null
)
