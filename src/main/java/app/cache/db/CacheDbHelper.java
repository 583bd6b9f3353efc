/*
 * Opens the cache SQLite file through SQLiteOpenHelper and defines its two tables: miscellaneous,
 * which has an id column for per-type keys, and api_response, which has none. Creation and version
 * upgrades both end with createTables.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Extends {@link SQLiteOpenHelper} for handling database operations of cached data
 */
public class CacheDbHelper extends SQLiteOpenHelper {
  public CacheDbHelper(Context context, String databaseFile, int currentVersion) {
    super(context, databaseFile, null, currentVersion);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    createTables(db);
  }

  /**
   * Any version change drops both tables before recreating them, so all cached rows are lost on
   * upgrade. Dropping first matters because CREATE TABLE IF NOT EXISTS would otherwise keep the
   * old schema.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      dropTables(db);
      createTables(db);
  }

    /**
     * The timestamp columns have TEXT affinity, so the epoch millisecond longs written by
     * CacheEntryConverter are stored as text.
     */
    public final void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS miscellaneous (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id TEXT" + "," +
                "type_id INTEGER" + "," +
                "data TEXT" + "," +
                "createdTime TEXT" + "," +
                "lastUpdatedTime TEXT" + " )");

        db.execSQL("CREATE TABLE IF NOT EXISTS api_response (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type_id INTEGER" + "," +
                "data TEXT" + "," +
                "createdTime TEXT" + "," +
                "lastUpdatedTime TEXT" + " )");
    }

    public final void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS miscellaneous");
        db.execSQL("DROP TABLE IF EXISTS api_response");
    }
}
