package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import com.google.gson.annotations.SerializedName

/** What the UPI app answered for a payment, sent to have its status checked. */
data class PgCheckStatusBody(
    @SerializedName("amount") val amount: Int,
    @SerializedName("intent_response") val intentResponse: String
)
