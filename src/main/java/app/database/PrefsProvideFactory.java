/*
 * Dagger factory for the "MyPrefs" PrefsStore. Each get fetches a Context and a Gson from its
 * providers, calls DatabaseModule.providePrefs, and throws if the result is null. Nothing is
 * cached between calls, so each call asks the module again.
 */
package app.database;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PrefsProvideFactory implements dagger.internal.Factory<PrefsStore> {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> fProvider;

  public PrefsProvideFactory(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<Gson> fProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fProvider = fProvider;
  }

  @Override
  public PrefsStore get() {
    PrefsStore result = module.providePrefs(contextProvider.get(), fProvider.get());
    dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static PrefsProvideFactory create(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<Gson> fProvider) {
    return new PrefsProvideFactory(module, contextProvider, fProvider);
  }
}
