/*
 * Builds UserSession objects for Dagger: each get() creates a new session and fills its four
 * fields through UserSessionMembersInjector. The database, context and handler are taken from
 * their providers at that moment. The token manager is wrapped so it is resolved only on first
 * use.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.injection.http.FcmTokenManager;

public final class UserSessionFactory implements dagger.internal.Factory<UserSession> {

  /**
   * Providers are stored unresolved and asked again on every get(), so each session follows
   * whatever scoping those providers apply.
   */
  public final Provider<SQLiteDatabase> databaseProvider;

  public final Provider<FcmTokenManager> dataProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Handler> handlerProvider;

  public UserSessionFactory(Provider<SQLiteDatabase> databaseProvider,
                               Provider<FcmTokenManager> dataProvider, Provider<Context> contextProvider,
                               Provider<Handler> handlerProvider) {
    this.databaseProvider = databaseProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static UserSessionFactory create(
      Provider<SQLiteDatabase> databaseProvider, Provider<FcmTokenManager> dataProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new UserSessionFactory(databaseProvider, dataProvider, contextProvider, handlerProvider);
  }

  /**
   * Bare constructor call with no fields set; the session cannot work until the injector fills
   * them.
   */
  public static UserSession newInstance() {
    return new UserSession();
  }

  @Override
  public UserSession get() {
    UserSession instance = newInstance();
    UserSessionMembersInjector.injectDatabase(instance, databaseProvider.get());
    // The provider goes through DoubleCheck.lazy instead of get(), so no FcmTokenManager is
    // resolved at this point.
    UserSessionMembersInjector.injectDataProvider(instance, DoubleCheck.lazy(dataProvider));
    UserSessionMembersInjector.injectContext(instance, contextProvider.get());
    UserSessionMembersInjector.injectHandler(instance, handlerProvider.get());
    return instance;
  }
}
