package com.ixlevio.cards.model

import com.google.gson.annotations.SerializedName

/**
 * The card request a card action created: its id, what it asks for and how far it has got.
 */
data class Request(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("status") val status: Int? = null,
)
