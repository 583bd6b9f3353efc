package com.ixlevio.notification.model

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

@Keep
data class NotificationEvent(
    @NonNull
    @PrimaryKey
    var id: Int,
    var state: Int?,
    var failure_reason: String?
) {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    var uniqueId = 0

    /**
     * Stored in the "ts" column and defaults to the object's creation time in epoch millis.
     */
    @ColumnInfo(name = "ts")
    var ts: Long = System.currentTimeMillis()
}
