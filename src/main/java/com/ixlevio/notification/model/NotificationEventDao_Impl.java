/*
 * Room DAO implementation for the notification_events table. Writes use three prepared adapters
 * and one shared statement, all built once in the constructor. Each write runs inside its own
 * transaction, so a failure partway through a batch rolls the whole call back. Reads map cursor
 * columns onto NotificationEvent: id, state and failure_reason go to the constructor, and ts and
 * uniqueId are set afterwards.
 */
package com.ixlevio.notification.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationEventDao_Impl implements NotificationEventDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NotificationEvent> __insertionAdapterOfNotificationEvent;

  public final EntityDeletionOrUpdateAdapter<NotificationEvent> __deletionAdapterOfNotificationEvent;

  public final EntityDeletionOrUpdateAdapter<NotificationEvent> __updateAdapterOfNotificationEvent;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEvent = new EntityInsertionAdapter<NotificationEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uniqueId of 0 into NULL, which SQLite replaces with a new rowid when
        // uniqueId is the integer primary key; any other value is stored as given. OR ABORT makes
        // a key conflict throw, which leaves the transaction unmarked so the batch is rolled back.
        return "INSERT OR ABORT INTO `notification_events` (`ts`,`uniqueId`,`id`,`state`,`failure_reason`) VALUES (?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        stmt.bindLong(1, value.getTs());
        stmt.bindLong(2, value.getUniqueId());
        stmt.bindLong(3, value.getId());
        // state is a nullable Integer, so a null is bound as SQL NULL rather than unboxed.
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getState());
        }
        if (value.getFailure_reason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFailure_reason());
        }
      }
    };
    this.__deletionAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
      @Override
      public String createQuery() {
        // Only uniqueId is bound, so rows are matched by that column alone and the event's other
        // fields are ignored.
        return "DELETE FROM `notification_events` WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        stmt.bindLong(1, value.getUniqueId());
      }
    };
    this.__updateAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
      @Override
      public String createQuery() {
        // Every column, uniqueId included, is rewritten from the object, and the sixth parameter
        // binds uniqueId again for the WHERE clause. An event with no matching row changes nothing
        // and raises no error.
        return "UPDATE OR ABORT `notification_events` SET `ts` = ?,`uniqueId` = ?,`id` = ?,`state` = ?,`failure_reason` = ? WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        stmt.bindLong(1, value.getTs());
        stmt.bindLong(2, value.getUniqueId());
        stmt.bindLong(3, value.getId());
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getState());
        }
        if (value.getFailure_reason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFailure_reason());
        }
        stmt.bindLong(6, value.getUniqueId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_events";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final NotificationEvent... notifications) {
    // Rejects the call if a suspending Room transaction is open on this thread, so blocking and
    // suspending transactions are not mixed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEvent.insert(notifications);
      // Reached only if every insert succeeded. endTransaction in finally commits when the
      // transaction is marked and rolls back otherwise, so an exception leaves no partial batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationEvent notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here.
      __deletionAdapterOfNotificationEvent.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotificationEvent(final NotificationEvent... notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationEvent.handleMultiple(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so the next
    // deleteAll can reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NotificationEvent> getAll() {
    final String _sql = "SELECT * FROM notification_events";
    // Pooled query object with zero bind arguments; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. A missing column throws instead
      // of reading the wrong one.
      final int _cursorIndexOfTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUniqueId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
      // Sized from getCount so the list does not regrow. An empty table returns an empty list,
      // never null.
      final List<NotificationEvent> _result = new ArrayList<NotificationEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        final String _tmpFailure_reason;
        // getString yields null for a NULL column, which matches the nullable field.
        _tmpFailure_reason = _cursor.getString(_cursorIndexOfFailureReason);
        final NotificationEvent _item = new NotificationEvent(_tmpId,_tmpState,_tmpFailure_reason);
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        _item.setTs(_tmpTs);
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationEvent findByTime(final long time) {
    // The comparison is strictly greater: with time 1000 and rows at ts 900 and 1500, only the
    // 1500 row matches. There is no ORDER BY, so when several rows match, SQLite decides which one
    // moveToFirst reads.
    final String _sql = "SELECT * FROM notification_events WHERE ts > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUniqueId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
      final NotificationEvent _result;
      // Only the first row is mapped. With no match the method returns null, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        final String _tmpFailure_reason;
        _tmpFailure_reason = _cursor.getString(_cursorIndexOfFailureReason);
        _result = new NotificationEvent(_tmpId,_tmpState,_tmpFailure_reason);
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        _result.setTs(_tmpTs);
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
