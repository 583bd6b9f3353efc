package app.cards.passbook.injection;

import app.fleet.repository.FleetRepository;

import com.ixlevio.cards.passbook.CardPassbookController;

import dagger.MembersInjector;

/**
 * Static setters for CardPassbookController's fields; each call overwrites the previous value.
 */
public final class CardPassbookControllerInjector implements MembersInjector<CardPassbookController> {
  public static void injectCardDetails(CardPassbookController instance,FleetRepository fleetRepository){
    instance.cardsHttpApiService=fleetRepository;
  }
  /**
   * The card id goes into pageCursor, not into a field named for the card.
   */
  public static void injectCardId(CardPassbookController instance, Long cardId){
    instance.pageCursor=cardId;
  }

  @Override
  public void injectMembers(CardPassbookController instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
