package app.injection.cardcontrollers;

import com.ixlevio.cards.controller.CardDetailController;

import k.n.a.m_2;
import m.d.a.p.f;

import app.fleet.repository.FleetRepository;

/**
 * Assigns each dependency directly to the controller; a FleetRepository fills the field named
 * cardsHttpApiService.
 */
public final class CardDetailMembersInjector implements n.b<CardDetailController> {
  public static void injectCardsHttpApiService(CardDetailController instance,
      FleetRepository cardsHttpApiService) {
    instance.cardsHttpApiService = cardsHttpApiService;
  }

  public static void injectRequestOptions(CardDetailController instance,
      f requestOptions) {
    instance.requestOptions = requestOptions;
  }

  public static void injectFragmentManager(CardDetailController instance,
      m_2 fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  /**
   * cardId is a boxed Long, so null may be injected.
   */
  public static void injectCardId(CardDetailController instance, Long cardId) {
    instance.cardId = cardId;
  }
}
