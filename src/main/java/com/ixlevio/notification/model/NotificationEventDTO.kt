/*
 * Pairs a device identifier with stored notification events, serialized by Gson under the
 * snake_case field names.
 */
package com.ixlevio.notification.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationEventDTO(
    @SerializedName("device_identifier")
    val deviceIdentifier: String,
    @SerializedName("notifications")
    val notificationEvents: List<NotificationEvent>
)
