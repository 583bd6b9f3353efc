package app.injection.cards;

import com.bumptech.glide.request.RequestOptions;

public abstract class TransactionViewHolderInjector implements dagger.MembersInjector<TransactionListAdapter.TransactionViewHolder> {
  /**
   * Assigns request options to the view holder's field, replacing any earlier value.
   */
  public static void injectRequestOptions(TransactionListAdapter.TransactionViewHolder instance,
      RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }
}
