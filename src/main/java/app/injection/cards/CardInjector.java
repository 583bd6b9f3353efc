package app.injection.cards;

import m.d.a.p.f;

public final class CardInjector implements n.b<TransactionListAdapter.TransactionViewHolder> {
  /**
   * Assigns request options to the view holder's field, replacing any earlier value.
   */
  public static void injectRequestOptions(TransactionListAdapter.TransactionViewHolder instance,
      f requestOptions) {
    instance.requestOptions = requestOptions;
  }
}
