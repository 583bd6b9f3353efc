/*
 * Gson model for a notification payload: a numeric type, a title, a description read from "desc",
 * and a raw meta object. The companion constants are the type codes that the type field is
 * compared against.
 */
package com.ixlevio.notification

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class LocoNotification {
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("desc")
    var description: String? = null
    /**
     * meta stays an untyped JsonObject and is not parsed any further here.
     */
    @SerializedName("meta")
    var meta: JsonObject? = null

    companion object {
        const val TALTAZO_DISPATCHED_SUCCESSFULLY_SINGLE = 0
        const val TALTAZO_DISPATCHED_SUCCESSFULLY_COLLECTION = 1
        const val TALTAZO_REQUEST_REJECTED_SINGLE = 2
        const val TALTAZO_REQUEST_REJECTED_COLLECTION = 3
        const val TOLL_PAID_SINGLE = 4
        const val TOLL_PAID_COLLECTION = 5
        const val IXLEVIO_WALLET_CREDITED = 6
        const val WALLET_BALANCE_LOW = 8
    }
}
