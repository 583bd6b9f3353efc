/*
 * Dagger factory that supplies the SQLiteDatabase. On each get it calls
 * DatabaseModule.provideDatabase with the current Context from its provider, so every call opens a
 * new helper.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import javax.inject.Provider;

public final class DatabaseProvideFactory implements dagger.internal.Factory<SQLiteDatabase> {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public DatabaseProvideFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteDatabase get() {
    SQLiteDatabase result = module.provideDatabase(contextProvider.get());
    // Fails fast with this message if the module returns null.
    dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static DatabaseProvideFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseProvideFactory(module, contextProvider);
  }
}
