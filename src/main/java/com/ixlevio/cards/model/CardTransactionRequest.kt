/*
 * Request body of amount and comments; @field puts the names on the backing fields, where Gson
 * reads them.
 */
package com.ixlevio.cards.model

import com.google.gson.annotations.SerializedName

class CardTransactionRequest(amount: Double?, comment: String) {
    @field:SerializedName("amount")
    var amount: Double?

    @field:SerializedName("comments")
    var comment: String

    init {
        this.amount = amount
        this.comment = comment
    }
}
