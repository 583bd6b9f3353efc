package app.database;

import android.content.Context;

import m.h.e.f;

import p.a.Provider;

/**
 * Builds the MyPrefs store through providePrefs on every get(); nothing is cached here.
 */
public final class PrefsProvideFactory implements n.c.c<PrefsStore> {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public final Provider<f> fProvider;

  public PrefsProvideFactory(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<f> fProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fProvider = fProvider;
  }

  @Override
  public PrefsStore get() {
    // Both the context and the f value are fetched only when get() runs.
    PrefsStore result = module.providePrefs(contextProvider.get(), fProvider.get());
    n.c.d.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static PrefsProvideFactory create(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<f> fProvider) {
    // Same as calling the constructor directly.
    return new PrefsProvideFactory(module, contextProvider, fProvider);
  }
}
