/*
 * Sets each injected field of a UserSession directly, one static method per field; the factory
 * calls all four in turn before handing the session out.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import dagger.Lazy;
import dagger.MembersInjector;

import app.injection.http.FcmTokenManager;

public abstract class UserSessionMembersInjector implements MembersInjector<UserSession> {

  public static void injectDatabase(UserSession instance, SQLiteDatabase database) {
    instance.database = database;
  }

  /**
   * Stores the lazy wrapper itself, so the token manager is created only when the session first
   * calls get() on it.
   */
  public static void injectDataProvider(UserSession instance, Lazy<FcmTokenManager> dataProvider) {
    instance.dataProvider = dataProvider;
  }

  public static void injectContext(UserSession instance, Context context) {
    instance.context = context;
  }

  public static void injectHandler(UserSession instance, Handler handler) {
    instance.handler = handler;
  }
}
