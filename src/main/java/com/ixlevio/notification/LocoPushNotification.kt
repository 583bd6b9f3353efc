/*
 * Holds one push payload as Gson maps it from JSON keys; meta stays a raw JsonElement so it can
 * arrive as an object or as JSON text.
 */
package com.ixlevio.notification

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class LocoPushNotification(
    @SerializedName("desc") val desc: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("meta") val meta: JsonElement? = null,
    @SerializedName("page") val page: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("ts") val ts: Long,
    @SerializedName("image_url") val imageUrl: String?
)
