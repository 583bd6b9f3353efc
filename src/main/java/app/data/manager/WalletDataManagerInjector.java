/*
 * Static setter that puts the injected WalletRepository into WalletDataManager's public fetcher
 * field.
 */
package app.data.manager;

import app.wallet.repository.WalletRepository;

public abstract class WalletDataManagerInjector implements dagger.MembersInjector<WalletDataManager> {
  public static void injectFetcher(final WalletDataManager instance, final WalletRepository fetcher) {
    instance.fetcher = fetcher;
  }

}
