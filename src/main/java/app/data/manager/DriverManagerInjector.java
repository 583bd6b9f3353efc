/*
 * Static setter that places the injected DriverDataManager into DriverManager's public fetcher
 * field.
 */
package app.data.manager;

import app.driver.data.DriverDataManager;

public abstract class DriverManagerInjector implements dagger.MembersInjector<DriverManager> {
  public static void injectFetcher(final DriverManager instance, final DriverDataManager fetcher) {
    instance.fetcher = fetcher;
  }

}
