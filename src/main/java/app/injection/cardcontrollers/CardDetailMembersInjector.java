/*
 * Dagger members injector for CardDetailController: each static method writes one dependency into
 * a field of an already built controller, with no null check, so a null argument simply leaves
 * that field null. The four setters are independent of each other and can run in any order.
 */
package app.injection.cardcontrollers;

import com.ixlevio.cards.controller.CardDetailController;

import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.request.RequestOptions;

import app.fleet.repository.FleetRepository;

/**
 * Assigns each dependency directly to the controller.
 */
public abstract class CardDetailMembersInjector implements dagger.MembersInjector<CardDetailController> {
  public static void injectFleetRepository(CardDetailController instance,
      FleetRepository fleetRepository) {
    instance.fleetRepository = fleetRepository;
  }

  public static void injectRequestOptions(CardDetailController instance,
      RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }

  public static void injectFragmentManager(CardDetailController instance,
      FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void injectCardId(CardDetailController instance, Long cardId) {
    instance.cardId = cardId;
  }
}
