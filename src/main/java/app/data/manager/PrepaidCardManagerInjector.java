/*
 * Static setter that puts the injected PrepaidCardFetcher into PrepaidCardManager's public fetcher
 * field, used during injection.
 */
package app.data.manager;

import com.app.prepaid.PrepaidCardFetcher;

public abstract class PrepaidCardManagerInjector implements dagger.MembersInjector<PrepaidCardManager> {
  public static void injectFetcher(final PrepaidCardManager instance,
      final PrepaidCardFetcher fetcher) {
    instance.fetcher = fetcher;
  }

}
