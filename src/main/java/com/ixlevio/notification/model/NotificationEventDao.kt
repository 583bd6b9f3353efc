/*
 * Room generates SQL for the notification_events table from these declarations: per-entity insert,
 * update and delete, plus reading all rows, clearing them, and lookup by time.
 */
package com.ixlevio.notification.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/** The notification events kept on the device until they are sent to the backend. */
@Dao
interface NotificationEventDao {
    @Insert
    fun insertAll(vararg notifications: NotificationEvent)

    @Delete
    fun delete(notification: NotificationEvent)

    @Update
    fun updateNotificationEvent(vararg notifications: NotificationEvent)

    @Query("DELETE FROM notification_events")
    fun deleteAll()

    @Query("SELECT * FROM notification_events")
    fun getAll(): List<NotificationEvent>

    /**
     * Only rows with ts strictly after time match; when several do, the first row of the cursor is
     * returned, and when none do, null.
     */
    @Query("SELECT * FROM notification_events WHERE ts > :time")
    fun findByTime(time: Long): NotificationEvent?
}
