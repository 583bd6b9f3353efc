/*
 * Asks the card API for prepaid cards, either for a list of ids or for one id. It wraps each
 * CardConfig in a PrepaidCard and posts the result on the default EventBus as a DataManagerEvent.
 * The batch call and the single call post under different event names, so a subscriber tells them
 * apart by name. Both requests run asynchronously through Retrofit's enqueue, and their
 * handleFailure bodies here post nothing.
 */
package com.app.prepaid;

import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.landing.cardfragment.model.CardConfig;
import com.ixlevio.network.http.service.HttpApiService;

import java.util.ArrayList;
import java.util.List;

import app.network.callback.ApiCallback;
import app.taltazo.certificate.PrepaidCard;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches prepaid cards from the server and posts them for PrepaidCardManager as DataManagerEvents.
 */
public class PrepaidCardFetcher {

  private final HttpApiService apiService;

  public PrepaidCardFetcher(HttpApiService apiService) {
    this.apiService = apiService;
  }

  public void fetchPrepaidCardsBatch(List<Long> ids) {
    apiService.getCards(ids).enqueue(new ApiCallback<List<CardConfig>>() {
      @Override
      public void handleSuccess(Call<List<CardConfig>> call, Response<List<CardConfig>> response) {
        // A null body still posts the event, with an empty list, so listeners hear that the batch
        // finished.
        List<PrepaidCard> cards = new ArrayList<>();
        if (response.body() != null) {
          for (CardConfig card : response.body()) {
            cards.add(new PrepaidCard(card));
          }
        }
        EventBus.getDefault().post(new DataManagerEvent("prepaid_data_card_batch_updated_success", cards));
      }

      @Override
      public void handleFailure(Call<List<CardConfig>> call, Throwable throwable) {
      }
    });
  }

  public void fetchPrepaidCard(long id) {
    apiService.getCard(id).enqueue(new ApiCallback<CardConfig>() {
      @Override
      public void handleSuccess(Call<CardConfig> call, Response<CardConfig> response) {
        // Unlike the batch, a single card with no body posts no event at all.
        if (response.body() != null) {
          EventBus.getDefault().post(new DataManagerEvent("data_single_prepaid_card_updated_success",
              new PrepaidCard(response.body())));
        }
      }

      @Override
      public void handleFailure(Call<CardConfig> call, Throwable throwable) {
      }
    });
  }
}
