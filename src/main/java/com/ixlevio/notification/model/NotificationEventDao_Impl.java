package com.ixlevio.notification.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import k.w.b;
import k.w.c;
import k.w.j_2;
import k.w.m_2;
import k.w.p_2;
import k.y.a.f;

/**
 * Every write follows the same shape: c(), then the work, then k() only if the work did not throw,
 * and finally e().
 */
public final class NotificationEventDao_Impl implements NotificationEventDao {
  public final j_2 __db;

  public final c<NotificationEvent> __insertionAdapterOfNotificationEvent;

  public final b<NotificationEvent> __deletionAdapterOfNotificationEvent;

  public final b<NotificationEvent> __updateAdapterOfNotificationEvent;

  public final p_2 __preparedStmtOfDeleteAll;

  public NotificationEventDao_Impl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEvent = new c<NotificationEvent>(__db) {
      @Override
      public String d() {
        // nullif stores a uniqueId of 0 as NULL, so 0 means no id has been given yet. OR ABORT
        // fails the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `notification_events` (`ts`,`uniqueId`,`id`,`state`,`failure_reason`) VALUES (?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(f stmt, NotificationEvent value) {
        stmt.bindLong(1, value.getTs());
        stmt.bindLong(2, value.getUniqueId());
        stmt.bindLong(3, value.getId());
        // state and failure_reason may be null and are then bound as NULL. ts, uniqueId and id are
        // bound without a null check.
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
    this.__deletionAdapterOfNotificationEvent = new b<NotificationEvent>(__db) {
      @Override
      public String d() {
        // Rows are matched by uniqueId alone, and the event's other fields are ignored.
        return "DELETE FROM `notification_events` WHERE `uniqueId` = ?";
      }

      @Override
      public void a(f stmt, NotificationEvent value) {
        stmt.bindLong(1, value.getUniqueId());
      }
    };
    this.__updateAdapterOfNotificationEvent = new b<NotificationEvent>(__db) {
      @Override
      public String d() {
        // uniqueId is bound at both 2 and 6 with the same value, so an update never moves a row to
        // another uniqueId.
        return "UPDATE OR ABORT `notification_events` SET `ts` = ?,`uniqueId` = ?,`id` = ?,`state` = ?,`failure_reason` = ? WHERE `uniqueId` = ?";
      }

      @Override
      public void a(f stmt, NotificationEvent value) {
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
    this.__preparedStmtOfDeleteAll = new p_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM notification_events";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final NotificationEvent... notifications) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfNotificationEvent.a(notifications);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void delete(final NotificationEvent notification) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfNotificationEvent.a(notification);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void updateNotificationEvent(final NotificationEvent... notifications) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfNotificationEvent.a(notifications);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    // The statement taken here is passed back in the finally block after e(), so it is returned
    // even when the delete throws.
    final f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.k();
    } finally {
      __db.e();
      __preparedStmtOfDeleteAll.a(_stmt);
    }
  }

  @Override
  public List<NotificationEvent> getAll() {
    final String _sql = "SELECT * FROM notification_events";
    final m_2 _statement = m_2.b(_sql, 0);
    __db.b();
    final Cursor _cursor = k.w.s.c.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = k.w.s.b.a(_cursor, "ts");
      final int _cursorIndexOfUniqueId = k.w.s.b.a(_cursor, "uniqueId");
      final int _cursorIndexOfId = k.w.s.b.a(_cursor, "id");
      final int _cursorIndexOfState = k.w.s.b.a(_cursor, "state");
      final int _cursorIndexOfFailureReason = k.w.s.b.a(_cursor, "failure_reason");
      // If there are no rows, the result is an empty list, never null.
      final List<NotificationEvent> _result = new ArrayList<NotificationEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpState;
        // A NULL state stays null rather than becoming 0.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        final String _tmpFailure_reason;
        _tmpFailure_reason = _cursor.getString(_cursorIndexOfFailureReason);
        // The constructor takes only id, state and failure_reason, so ts and uniqueId are set
        // afterwards from the same row.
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
      // The cursor is closed in finally, even when reading a column throws.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public NotificationEvent findByTime(final long time) {
    // Only the first row with ts strictly greater than time is returned, or null if none matches.
    // Without ORDER BY, which matching row comes first is not fixed.
    final String _sql = "SELECT * FROM notification_events WHERE ts > ?";
    final m_2 _statement = m_2.b(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.b();
    final Cursor _cursor = k.w.s.c.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = k.w.s.b.a(_cursor, "ts");
      final int _cursorIndexOfUniqueId = k.w.s.b.a(_cursor, "uniqueId");
      final int _cursorIndexOfId = k.w.s.b.a(_cursor, "id");
      final int _cursorIndexOfState = k.w.s.b.a(_cursor, "state");
      final int _cursorIndexOfFailureReason = k.w.s.b.a(_cursor, "failure_reason");
      final NotificationEvent _result;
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
      _statement.b();
    }
  }
}
