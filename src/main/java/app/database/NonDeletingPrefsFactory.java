package app.database;

import android.content.Context;

import m.h.e.f;

import p.a.Provider;

/**
 * Builds the MyPrefsForNonDeletingPrefs store through provideNonDeletingPrefs on every get();
 * nothing is cached here.
 */
public final class NonDeletingPrefsFactory implements n.c.c<PrefsStore> {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public final Provider<f> fProvider;

  public NonDeletingPrefsFactory(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<f> fProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fProvider = fProvider;
  }

  @Override
  public PrefsStore get() {
    // The context and the f value are fetched only when get() runs, context first.
    PrefsStore result =
        module.provideNonDeletingPrefs(contextProvider.get(), fProvider.get());
    n.c.d.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static NonDeletingPrefsFactory create(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<f> fProvider) {
    return new NonDeletingPrefsFactory(module, contextProvider, fProvider);
  }
}
