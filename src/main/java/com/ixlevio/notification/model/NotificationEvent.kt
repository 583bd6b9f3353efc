package com.ixlevio.notification.model

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// One row per state a notification reaches, so the notification id repeats and the row key is
// uniqueId
@Keep
@Entity(tableName = "notification_events")
data class NotificationEvent(
    @NonNull
    var id: Int,
    var state: Int?,
    var failure_reason: String?
) {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    @PrimaryKey(autoGenerate = true)
    var uniqueId = 0

    /**
     * Stored in the "ts" column and defaults to the object's creation time in epoch millis.
     */
    @ColumnInfo(name = "ts")
    var ts: Long = System.currentTimeMillis()
}
