/*
 * Gson-mapped reply to a passbook report request: scheduled flag, token and errors text, all
 * nullable.
 */
package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

data class PassbookReportResponse(
    @SerializedName("scheduled")
    val scheduled: Boolean? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("errors")
    val errors: String? = null,
    )
