/*
 * Payment details parsed from a push's meta; every field defaults to null, so missing keys and
 * "{}" yield an object with all fields null.
 */
package com.ixlevio.notification

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("pg_support_phone") val pgSupportPhone: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("txn_epoch") val txnEpoch: Long? = null,
    @SerializedName("txn_id") val txnId: String? = null,
    @SerializedName("type") val type: Int? = null
)
