/*
 * Runs a callback over the rows of a database cursor and closes any non-null cursor whether the
 * walk succeeds or fails, logging errors instead of throwing them.
 */
package app.util;

import android.database.Cursor;

import app.callback.ResponseMapper;
import app.callback.ResponseConsumer;
import app.core.ErrorReporter;

public class CursorHelper {

  public void forEachRow(Cursor cursor, ResponseConsumer<Cursor> responseConsumer) {
    if (cursor != null) {
      try {
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
          do {
            try {
              // A failing row is logged and the loop carries on to the next row.
              responseConsumer.onResponse(cursor);
            } catch (Exception ex) {
              ErrorReporter.logExceptionWithTimestamp(ex);
            }
          }
          while (cursor.moveToNext());
        }
        cursor.close();
      } catch (Exception e) {
        cursor.close();
        ErrorReporter.logExceptionWithTimestamp(e);
      }
    }
  }

  public <T> T mapFirstRow(Cursor cursor, ResponseMapper<T, Cursor> trResponseMapper) {
    T returnType = null;
    if (cursor != null) {
      try {
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
          try {
            // A null or empty cursor, or a mapper that throws, leaves the result null.
            returnType = trResponseMapper.onResponse(cursor);
          } catch (Exception ex) {
            ErrorReporter.logExceptionWithTimestamp(ex);
          }
        }
        cursor.close();
      } catch (Exception e) {
        cursor.close();
        ErrorReporter.logExceptionWithTimestamp(e);
      }
    }
    return returnType;
  }
}
