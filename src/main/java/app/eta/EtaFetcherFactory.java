package app.eta;

public final class EtaFetcherFactory implements dagger.internal.Factory<EtaFetcher> {
  /**
   * Each call gives a new EtaFetcher whose apiService stays null until it is injected.
   */
  public static EtaFetcher newInstance() {
    return new EtaFetcher();
  }
}
