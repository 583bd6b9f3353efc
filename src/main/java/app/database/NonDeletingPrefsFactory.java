/*
 * Dagger factory for the "MyPrefsForNonDeletingPrefs" PrefsStore. Each get pulls a Context and a
 * Gson from their providers and passes them to DatabaseModule.provideNonDeletingPrefs. A null
 * result is rejected, and the factory caches nothing, so each call yields whatever the module
 * builds.
 */
package app.database;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class NonDeletingPrefsFactory implements dagger.internal.Factory<PrefsStore> {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> fProvider;

  public NonDeletingPrefsFactory(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<Gson> fProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fProvider = fProvider;
  }

  @Override
  public PrefsStore get() {
    PrefsStore result =
        module.provideNonDeletingPrefs(contextProvider.get(), fProvider.get());
    dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static NonDeletingPrefsFactory create(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<Gson> fProvider) {
    return new NonDeletingPrefsFactory(module, contextProvider, fProvider);
  }
}
