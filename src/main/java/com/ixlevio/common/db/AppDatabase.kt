/*
 * Holds one Room database per process, built lazily from the application context and shared by
 * each caller of getInstance; its single entity is NotificationEvent, reached through
 * notificationEventDao.
 */
package com.ixlevio.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixlevio.notification.model.NotificationEvent
import com.ixlevio.notification.model.NotificationEventDao

/** The app's Room database: the notification events waiting to be sent. */
@Database(entities = [NotificationEvent::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun notificationEventDao(): NotificationEventDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The volatile read skips the lock once the database is built, and the second check inside
         * synchronized stops two racing threads from building two databases.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "loco_room.db")
                    .build().also { instance = it }
            }
    }
}
