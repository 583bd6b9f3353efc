package app.injection.cards;

public abstract class TransactionListAdapterInjector implements dagger.MembersInjector<TransactionListAdapter> {
  /**
   * Boxed Long, so a null timestamp can be stored.
   */
  public static void injectLastTimestamp(TransactionListAdapter instance, Long lastTimestamp) {
    instance.lastTimestamp = lastTimestamp;
  }
}
