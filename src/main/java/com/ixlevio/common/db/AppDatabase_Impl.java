/*
 * Supplies the concrete database behind AppDatabase. It builds the SQLite open helper that creates
 * the notification_events table and registers that table as the only one the invalidation tracker
 * watches. It creates one DAO per database on first use. clearAllTables empties that table inside
 * a transaction, and must be called off the main thread.
 */
package com.ixlevio.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixlevio.notification.model.NotificationEventDao;
import com.ixlevio.notification.model.NotificationEventDao_Impl;

import java.util.HashMap;

/** Room's implementation of AppDatabase (found by Room.databaseBuilder under this name). */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile NotificationEventDao _notificationEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new SupportSQLiteOpenHelper.Callback(1) {
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // uniqueId is the autoincrement key; id is a separate non-null column with no unique
        // constraint, so its values may repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_events` (`id` INTEGER NOT NULL, `state` INTEGER, `failure_reason` TEXT, `uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ts` INTEGER NOT NULL)");
      }

      @Override
      public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it, so queued events are lost rather
        // than migrated.
        db.execSQL("DROP TABLE IF EXISTS `notification_events`");
        onCreate(db);
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
      }
    };
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
        .builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "notification_events");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, before any database work starts.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `notification_events`");
      setTransactionSuccessful();
    } finally {
      // Ends the transaction even when the delete throws; if setTransactionSuccessful has not run,
      // the delete is rolled back.
      endTransaction();
    }
  }

  @Override
  public NotificationEventDao notificationEventDao() {
    // Same double-checked pattern as getInstance: the volatile field lets later calls skip the
    // lock.
    if (_notificationEventDao == null) {
      synchronized (this) {
        if (_notificationEventDao == null) {
          _notificationEventDao = new NotificationEventDao_Impl(this);
        }
      }
    }
    return _notificationEventDao;
  }
}
