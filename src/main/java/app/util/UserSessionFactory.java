package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import n.c.b;

import p.a.a;

import app.injection.http.FcmTokenManager;

/**
 * Builds a fresh UserSession on every get(); nothing is cached.
 */
public final class UserSessionFactory implements n.c.c<UserSession> {

  public final a<SQLiteDatabase> databaseProvider;

  public final a<FcmTokenManager> dataProvider;

  public final a<Context> contextProvider;

  public final a<Handler> handlerProvider;

  public UserSessionFactory(a<SQLiteDatabase> databaseProvider,
                               a<FcmTokenManager> dataProvider, a<Context> contextProvider,
                               a<Handler> handlerProvider) {
    this.databaseProvider = databaseProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static UserSessionFactory create(
      a<SQLiteDatabase> databaseProvider, a<FcmTokenManager> dataProvider,
      a<Context> contextProvider, a<Handler> handlerProvider) {
    return new UserSessionFactory(databaseProvider, dataProvider, contextProvider, handlerProvider);
  }

  /**
   * Returns a bare session with every field null; use get() for an injected one.
   */
  public static UserSession newInstance() {
    return new UserSession();
  }

  @Override
  public UserSession get() {
    // Construct first, then assign all four fields. UserSession's methods expect every one of them
    // to be set.
    UserSession instance = newInstance();
    UserSessionMembersInjector.injectDatabase(instance, databaseProvider.get());
    // The provider goes through b.a instead of get(), so no FcmTokenManager is resolved at this
    // point.
    UserSessionMembersInjector.injectDataProvider(instance, b.a(dataProvider));
    UserSessionMembersInjector.injectContext(instance, contextProvider.get());
    UserSessionMembersInjector.injectHandler(instance, handlerProvider.get());
    return instance;
  }
}
