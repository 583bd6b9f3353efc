/*
 * Gson model: the success object becomes an insertion-ordered string-to-string map.
 */
package com.ixlevio.taltazo.model

import java.util.LinkedHashMap

import com.google.gson.annotations.SerializedName

class Message(
    @SerializedName("success")
    var success: LinkedHashMap<String, String>
)
