package app.injection.cards;

import android.content.Context;

public abstract class CardPagerAdapterInjector implements dagger.MembersInjector<CardPagerAdapter> {
  /**
   * Stores the given context on the pager adapter's field as is.
   */
  public static void injectContext(CardPagerAdapter instance, Context context) {
    instance.context = context;
  }
}
