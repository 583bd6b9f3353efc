/*
 * Builds the storage objects. The first is a writable SQLite database opened through CacheDbHelper
 * on "loco.db" at DATABASE_VERSION, with write-ahead logging turned on. The other two are
 * PrefsStore instances that differ only in the store name they are given.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.cache.db.CacheDbHelper;

import com.google.gson.Gson;

/** Module for providing Database. */
public class DatabaseModule {

  /**
   * Passed to CacheDbHelper as the schema version when the database is opened.
   */
  public static int DATABASE_VERSION = 4;

  public SQLiteDatabase provideDatabase(Context application) {
    CacheDbHelper sqliteHelper =
        new CacheDbHelper(application, "loco.db", DATABASE_VERSION);
    SQLiteDatabase writableDatabase = sqliteHelper.getWritableDatabase();
    writableDatabase.enableWriteAheadLogging();
    return writableDatabase;
  }

  public PrefsStore provideNonDeletingPrefs(Context context,
      Gson gson) {
    return new PrefsStore("MyPrefsForNonDeletingPrefs", context, gson);
  }

  public PrefsStore providePrefs(Context context, Gson gson) {
    return new PrefsStore("MyPrefs", context, gson);
  }
}
