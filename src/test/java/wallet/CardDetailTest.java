/*
 * Tests CardDetailFragment for one prepaid card, hosted in a bare FragmentActivity. @Before starts
 * a session and soft-initialises the app, then waits until PrepaidCardManager knows card 5001.
 * openCard builds the host, keeping the controller so @After can tear it down. Each test acts
 * through dialogs found by tag in the fragment's child manager, or through its tabs. It then
 * checks backend.data.core.cards, the wallet balances and the texts on the page.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.text;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.card.fragment.CardDetailFragment;
import app.core.manager.AppInitialiser;
import app.data.manager.PrepaidCardManager;

import backend.CoreData;

import com.ixlevio.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** A prepaid card's detail page: add money from the prepaid wallet, its passbook tab, block it. */
public class CardDetailTest extends AppTest {

  /**
   * Card id shared by the backend's card map and PrepaidCardManager.
   */
  private static final long CARD = 5001L;

  @Before
  public void signInAndLoad() {
    startSession(backend);
    AppInitialiser.getInstance().softInit();
    // Allows at most ten settle rounds, so a card list that never loads ends in the assertion
    // below instead of looping forever.
    for (int i = 0; i < 10 && PrepaidCardManager.getInstance().getItemFromId(CARD) == null; i++) {
      settle();
    }
    assertNotNull("the card list was loaded", PrepaidCardManager.getInstance().getItemFromId(CARD));
  }

  private ActivityController<FragmentActivity> controller;

  /** Closes the page, so that its controllers leave the event bus before the next test's backend. */
  @org.junit.After
  public void closePage() {
    if (controller != null) {
      // Runs pause, stop and destroy in lifecycle order. This is skipped when the test never
      // opened the page.
      controller.pause().stop().destroy();
    }
  }

  private CardDetailFragment openCard() {
    controller = Robolectric.buildActivity(FragmentActivity.class);
    // The theme is set before setup() creates the activity, so it is in place when the fragment's
    // views inflate.
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity host = controller.setup().get();
    CardDetailFragment page = CardDetailFragment.Companion.newInstance(CARD);
    // commitNow adds the fragment synchronously, so its view exists when settle() runs.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    settle();
    return page;
  }

  /** Add money on the page's header: the amount and a note in its dialog, then the dialog's button. */
  private void addMoney(CardDetailFragment page, String amount, String notes) {
    page.requireView().findViewById(R.id.add_money).performClick();
    settle();
    View form = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("add_money")).requireView();
    ((TextView) form.findViewById(R.id.dialog_credit_amount)).setText(amount);
    ((TextView) form.findViewById(R.id.notes)).setText(notes);
    form.findViewById(R.id.button_add_money_ll).performClick();
    settle();
  }

  /** The page's tab of that type (the tabs are built again when the card changes). */
  private static Fragment tab(CardDetailFragment page, Class<? extends Fragment> type) {
    // Looked up on every call because the tabs are rebuilt. get() throws NoSuchElementException if
    // no tab of that type exists.
    return page.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
  }

  /** The list of the page's passbook tab. */
  private static RecyclerView passbook(CardDetailFragment page) {
    return tab(page, app.card.fragment.CardPassbookFragment.class).requireView().findViewById(R.id.recyclerView);
  }

  @Test
  public void addMoneyMovesItFromThePrepaidWalletToTheCard() {
    // Wallet index 1 is given 1000. Trace: the card's 2,500 plus 400 gives 2,900, and the wallet
    // keeps 1000 - 400 = 600. The later 5000 exceeds those 600, so both balances stay put.
    backend.data.wallet.wallets.get(1).balance = 1000;
    CardDetailFragment page = openCard();
    View root = page.requireView();
    assertEquals("\u20B92,500", text(root, R.id.balance_text));

    addMoney(page, "400", "Diesel advance");

    CoreData.Card card = backend.data.core.cards.get(CARD);
    assertEquals(2900.0, card.balance, 0.001);
    assertEquals(600.0, backend.data.wallet.wallets.get(1).balance, 0.001);
    assertEquals("\u20B92,900", text(root, R.id.balance_text));

    // more than the wallet holds is refused, and the page says why
    addMoney(page, "5000", "Too much");
    assertEquals(2900.0, card.balance, 0.001);
    assertEquals("Not enough balance in the prepaid wallet", text(root, R.id.alert_text));

    // a lone "." is no amount: nothing is sent and the dialog stays
    addMoney(page, ".", "Dot");
    assertEquals(2900.0, card.balance, 0.001);
    assertNotNull(page.getChildFragmentManager().findFragmentByTag("add_money"));

  }

  @Test
  public void passbookTabListsTheCardsTransactions() {
    backend.data.wallet.wallets.get(1).balance = 1000;
    CoreData.Card card = backend.data.core.cards.get(CARD);
    // Three passbook rows: amounts 100, 101 and 102, types 0, 1 and 0, and times one hour apart,
    // newest first.
    for (int i = 0; i < 3; i++) {
      java.util.Map<String, Object> row = new java.util.LinkedHashMap<>();
      row.put("transaction_amount", 100.0 + i);
      row.put("transaction_type", i % 2);
      row.put("reference_id", "REF" + i);
      row.put("transacted_at", 1_700_000_000_000L - i * 3600_000L);
      card.transactions.add(row);
    }
    CardDetailFragment page = openCard();
    assertEquals(3, passbook(page).getAdapter().getItemCount());
    // Also checks that the tab requested the card's passbook path.
    assertTrue(backend.received.stream().anyMatch(r -> r.path.equals("/v1/cards/" + CARD + "/passbook")));
  }

  @Test
  public void passbookTabShowsTheMoneyJustAdded() {
    backend.data.wallet.wallets.get(1).balance = 1000;
    CardDetailFragment page = openCard();
    // The passbook starts empty. After adding money it must hold one row, which means it was
    // fetched again.
    assertEquals(0, passbook(page).getAdapter().getItemCount());
    addMoney(page, "400", "Diesel advance");
    assertEquals("the passbook is fetched again", 1, passbook(page).getAdapter().getItemCount());
  }

  @Test
  public void settingsTabBlocksTheCard() {
    CardDetailFragment page = openCard();
    Fragment settings = tab(page, app.card.fragment.CardSettingFragment.class);
    View switchView = settings.requireView().findViewById(R.id.card_status_switch);
    // One click on the status switch must set the card's blocked flag at the backend.
    switchView.performClick();
    settle();
    assertTrue(backend.data.core.cards.get(CARD).blocked);
  }

  @Test
  public void vehicleLinkedAndNotifyingNumberChanged() {
    CardDetailFragment page = openCard();
    page.requireView().findViewById(R.id.change_action_text).performClick();
    settle();
    DialogFragment link = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("change_vehicle");
    View form = link.requireView();
    // the "select a vehicle" placeholder is no vehicle: nothing is linked, the dialog stays
    form.findViewById(R.id.button_add_money_ll).performClick();
    settle();
    assertEquals(null, backend.data.core.cards.get(CARD).assigned_to);
    android.widget.Spinner spinner = form.findViewById(R.id.select_vehicle_number);
    spinner.setSelection(1);
    com.ixlevio.landing.vehiclefragment.model.Vehicle picked =
        (com.ixlevio.landing.vehiclefragment.model.Vehicle) spinner.getSelectedItem();
    form.findViewById(R.id.button_add_money_ll).performClick();
    settle();
    // The card's assigned_to must equal the picked vehicle's unique id read as a Long.
    assertEquals(Long.valueOf(picked.getUniqueId().toString()), backend.data.core.cards.get(CARD).assigned_to);

    Fragment settings = tab(page, app.card.fragment.CardSettingFragment.class);
    settings.requireView().findViewById(R.id.notify_number_layout).performClick();
    settle();
    // The number dialog is looked up in the settings tab's parent manager first, then in its child
    // manager.
    DialogFragment number = (DialogFragment) settings.getParentFragmentManager().findFragmentByTag("change_mobile_number");
    if (number == null) {
      number = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("change_mobile_number");
    }
    View numberForm = number.requireView();
    ((TextView) numberForm.findViewById(R.id.mobile_number)).setText("9876543210");
    numberForm.findViewById(R.id.button_add_money_ll).performClick();
    settle();
    assertEquals("9876543210", backend.data.core.cards.get(CARD).notifying_msisdn);
    // The settings tab is fetched again because the tabs may have been rebuilt after the change.
    assertEquals("9876543210", text(tab(page, app.card.fragment.CardSettingFragment.class).requireView(), R.id.notifying_number));
  }
}
