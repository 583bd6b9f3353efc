/*
 * Sets the SQLiteDatabase and CursorHelper fields of a BaseDao. getDatabase reads the database
 * field, so that field must be set before getDatabase is first called.
 */
package app.apiresponse.repository;

import android.database.sqlite.SQLiteDatabase;

import app.util.CursorHelper;

import dagger.MembersInjector;

public abstract class BaseDaoInjector implements MembersInjector<BaseDao> {
  public static void injectDatabase(BaseDao target, SQLiteDatabase database) {
    target.database = database;
  }

  public static void injectExecutor(BaseDao target, CursorHelper executor) {
    target.executor = executor;
  }
}
