/*
 * Gson model holding a user's language, read from the JSON key "language".
 */
package com.ixlevio.language.Model

import com.google.gson.annotations.SerializedName

data class UserLanguageModel(
        @SerializedName("language")
        val language: String?)
