/*
 * Dagger members injector for the card passbook controller. The static setters write
 * fleetRepository and cardId straight into the instance fields, and injectMembers passes the whole
 * controller to the component that ComponentFactory returns.
 */
package app.cards.passbook.injection;

import app.fleet.repository.FleetRepository;

import com.ixlevio.cards.passbook.CardPassbookController;

import dagger.MembersInjector;

public final class CardPassbookControllerInjector implements MembersInjector<CardPassbookController> {
  public static void injectFleetRepository(CardPassbookController instance,FleetRepository fleetRepository){
    instance.fleetRepository=fleetRepository;
  }
  public static void injectCardId(CardPassbookController instance, Long cardId){
    instance.cardId=cardId;
  }

  @Override
  public void injectMembers(CardPassbookController instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
