package app.base2;

import android.content.Context;

/**
 * Sets ListBuilder's context field after construction, since its constructor takes no context.
 */
public abstract class ContextInjector<T> implements dagger.MembersInjector<ListBuilder<T>> {

  /** Injects 'context' field of {@link ListBuilder}. */
  public static <T> void injectContext(ListBuilder<T> instance, Context value) {
    instance.context = value;
  }
}
