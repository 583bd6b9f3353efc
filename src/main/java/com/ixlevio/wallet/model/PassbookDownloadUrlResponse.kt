/*
 * Gson-mapped reply giving a passbook download url and whether the request was performed.
 */
package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

data class PassbookDownloadUrlResponse(
    @SerializedName("performed")
    val performed: Boolean? = null,
    @SerializedName("url")
    val url: String? = null
)
