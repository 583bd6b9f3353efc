/*
 * Dagger factory whose get returns a fresh EtaFetcher on every call and leaves apiService unset.
 */
package app.eta;

public final class EtaFetcherFactory implements dagger.internal.Factory<EtaFetcher> {
  @Override
  public EtaFetcher get() {
    return newInstance();
  }

  public static EtaFetcher newInstance() {
    return new EtaFetcher();
  }
}
