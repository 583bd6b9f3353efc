/*
 * Fills the members of a card page's controllers, dialogs and adapters by passing each injector
 * the values it needs: services from the shared graph, the stored card id, or the fragment's child
 * fragment manager. The two transaction list types are handed straight on to the graph, so they
 * get only app-wide members. Four overloads, for the transaction dialog and the three tab
 * fragments, set nothing. The fragment manager is looked up again on every inject call, so the
 * order of calls matters: a target injected before the fragment is added receives null.
 */
package app.di3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.card.fragment.CardDetailFragment;
import app.card.fragment.CardPassbookFragment;
import app.card.fragment.CardSettingFragment;
import app.injection.cards.CardPagerAdapter;
import app.injection.cards.TransactionListAdapter;
import cards.di.CardComponent;
import com.ixlevio.cards.controller.CardDetailController;
import com.ixlevio.cards.controller.CardSettingController;
import com.ixlevio.cards.dialog.ChangeMobileNumberDialog;
import com.ixlevio.cards.dialog.ChangeVehicleDialog;
import com.ixlevio.cards.dialog.TransactMoneyDialog;
import com.ixlevio.cards.passbook.CardPassbookController;

/**
 * The scope of one card's detail page: it keeps the card id and the page's fragment, and hands
 * them, with what the graph provides, to the page's controllers, tabs and dialogs.
 */
public class CardScope implements CardComponent {

  private final AppGraph graph;
  private final Fragment fragment;
  /**
   * Passed on unchanged, null included, to each target that takes a card id.
   */
  public final Long cardId;

  CardScope(AppGraph graph, Fragment fragment, Long cardId) {
    this.graph = graph;
    this.fragment = fragment;
    this.cardId = cardId;
  }

  /** The page's own fragment manager: the tabs and dialogs live inside the detail page. */
  private FragmentManager fragmentManager() {
    // Checking isAdded first avoids calling getChildFragmentManager on a fragment that has no
    // host, which Android rejects by throwing IllegalStateException.
    return fragment == null || !fragment.isAdded() ? null : fragment.getChildFragmentManager();
  }

  @Override
  public void inject(CardDetailController target) {
    app.injection.cardcontrollers.CardDetailMembersInjector.injectFleetRepository(target, graph.fleetRepository());
    app.injection.cardcontrollers.CardDetailMembersInjector.injectRequestOptions(target, graph.requestOptions());
    // Resolved at call time; if the page fragment is null or not yet added, the controller gets
    // null here.
    app.injection.cardcontrollers.CardDetailMembersInjector.injectFragmentManager(target, fragmentManager());
    app.injection.cardcontrollers.CardDetailMembersInjector.injectCardId(target, cardId);
  }

  @Override
  public void inject(CardSettingController target) {
    app.injection.cardcontrollers.CardSettingMembersInjector.injectContext(target, graph.context());
    // Same call-time lookup as the detail controller, with the same null case.
    app.injection.cardcontrollers.CardSettingMembersInjector.injectFragmentManager(target, fragmentManager());
    app.injection.cardcontrollers.CardSettingMembersInjector.injectCardId(target, cardId);
  }

  @Override
  public void inject(ChangeMobileNumberDialog target) {
    app.cards.injection.ChangeMobileNumberDialogInjector.injectContext(target, graph.context());
  }

  @Override
  public void inject(ChangeVehicleDialog target) {
    app.cards.injection.ChangeVehicleDialogInjector.injectCardId(target, cardId);
  }

  @Override
  public void inject(TransactMoneyDialog target) {
  }

  @Override
  public void inject(CardPassbookController target) {
    app.cards.passbook.injection.CardPassbookControllerInjector.injectFleetRepository(target, graph.fleetRepository());
    app.cards.passbook.injection.CardPassbookControllerInjector.injectCardId(target, cardId);
  }

  @Override
  public void inject(CardPagerAdapter target) {
    app.injection.cards.CardPagerAdapterInjector.injectContext(target, graph.context());
  }

  @Override
  public void inject(TransactionListAdapter.TransactionViewHolder target) {
    // Delegates to the graph, so the view holder gets no card-scoped values such as the card id.
    graph.inject(target);
  }

  @Override
  public void inject(TransactionListAdapter target) {
    graph.inject(target);
  }

  @Override
  public void inject(CardDetailFragment target) {
  }

  @Override
  public void inject(CardPassbookFragment target) {
  }

  @Override
  public void inject(CardSettingFragment target) {
  }
}
