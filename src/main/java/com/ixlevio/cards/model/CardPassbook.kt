/*
 * Gson model for one page of card transactions; the list stays null when "transactions" is absent.
 */
package com.ixlevio.cards.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.cardfragment.model.CardTransaction

class CardPassbook {
    @SerializedName("transactions")
    var cardTransactionList: List<CardTransaction>? = null
}
