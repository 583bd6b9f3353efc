/*
 * Exercises the home shell's cards tab against the stub backend. Each test signs in, builds
 * LandingActivity and pages its ViewPager to the CardListFragment. It then taps filter chips,
 * found by their label prefix, and reads either the laid-out RecyclerView rows or the balance
 * card. Expected counts, numbers and balances come from the backend's seeded data, so the tests
 * follow changes to that data.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.all;
import static support.TestViews.fragment;
import static support.TestViews.layout;
import static support.TestViews.texts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixlevio.R;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.landing.cardlist.CardListFragment;
import backend.CoreData;
import backend.WalletData;
import support.AppTest;

/** The home shell's cards tab: the prepaid-cards chip (with its count) lists the cards; a tapped card opens its page. */
public class CardsTabTest extends AppTest {

  /**
   * Matches the first chip whose text starts with the label followed by " (", the form the count
   * suffix takes; a label with 3 items reads "Label (3)". If no chip matches, it fails with every
   * chip label listed.
   */
  private static TextView chip(View tab, String name) {
    ViewGroup filters = tab.findViewById(R.id.ll_filters);
    List<TextView> chips = all(filters, TextView.class);
    for (TextView chip : chips) {
      if (String.valueOf(chip.getText()).startsWith(name + " (")) return chip;
    }
    List<String> labels = new ArrayList<>();
    for (TextView chip : chips) labels.add(String.valueOf(chip.getText()));
    throw new AssertionError("no " + name + " filter among " + labels);
  }

  /**
   * Forces a layout pass with 4000 as the size, so the rows exist as child views; a list that was
   * never measured would report no children to read.
   */
  private static RecyclerView laidOut(View tab) {
    RecyclerView list = tab.findViewById(R.id.cards_recycler);
    layout(list, 4000);
    return list;
  }

  /** Signs in and shows the home shell's cards tab. */
  private CardListFragment openCardsTab() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    // The tab lives inside the pager, so it is found by type among the activity's attached
    // fragments.
    CardListFragment cards = fragment(home.getSupportFragmentManager().getFragments(), CardListFragment.class);
    assertNotNull("the home shell has a cards tab", cards);
    ViewPager pager = home.findViewById(R.id.view_pager);
    // For each position, instantiateItem returns the fragment the pager already holds, so an
    // identity compare finds the cards tab's index and switches to it without animation.
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      if (pager.getAdapter().instantiateItem(pager, i) == cards) pager.setCurrentItem(i, false);
    }
    settle();
    return cards;
  }

  @Test
  public void prepaidFilterListsTheCardsAndATapOpensOne() {
    CardListFragment cards = openCardsTab();
    View tab = cards.requireView();
    LandingActivity home = (LandingActivity) cards.requireActivity();

    // Cards with type 1 are counted as prepaid; this is the number the chip label and the row
    // count must show.
    int prepaid = (int) backend.data.core.cards.values().stream().filter(c -> c.type == 1).count();
    TextView chip = chip(tab, home.getString(R.string.prepaid_cards_tab));
    assertEquals("the chip counts the prepaid cards", home.getString(R.string.prepaid_cards_tab) + " (" + prepaid + ")",
        String.valueOf(chip.getText()));
    chip.performClick();
    settle();
    RecyclerView list = laidOut(tab);
    assertEquals("one row per prepaid card", prepaid, list.getAdapter().getItemCount());
    // The first seeded card is the one looked for; the assertion below fails if its number is in
    // none of the laid-out rows.
    CoreData.Card card = backend.data.core.cards.values().iterator().next();
    View row = null;
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(card.number)) row = list.getChildAt(i);
    }
    assertNotNull(card.number + " is listed", row);
    // Drains every start the home shell recorded while loading, so the next read returns only what
    // the row tap started.
    while (shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    row.performClick();
    settle();
    Intent open = shadowOf(home).getNextStartedActivity();
    assertNotNull("the card opens", open);
    assertEquals("com.ixlevio.detailpages.DetailPageActivity", open.getComponent().getClassName());
    // A missing extra reads as 0, which fails unless the card id is itself 0.
    assertEquals(card.id, open.getLongExtra("card_detail", 0));

    // The prepaid list comes with the prepaid wallet's balance card; a tap opens its passbook.
    View balance = tab.findViewById(R.id.balance_card);
    assertEquals(View.VISIBLE, balance.getVisibility());
    assertEquals(home.getString(R.string.prepaid_wallet), String.valueOf(((TextView) balance.findViewById(R.id.wallet_name)).getText()));
    assertEquals(home.getString(R.string.rupee_str, app.util.AmountFormatter.format(backend.data.wallet.wallets.get(1).balance)),
        String.valueOf(((TextView) balance.findViewById(R.id.tv_balance)).getText()));
    // The minimum balance is a fixed 100 after the rupee string, not a value read from the backend
    // data.
    assertEquals("the wallet's minimum balance the backend sends", " : " + home.getString(R.string.rupee) + "100",
        String.valueOf(((TextView) balance.findViewById(R.id.mabValueTv)).getText()));
    balance.performClick();
    settle();
    Intent passbook = shadowOf(home).getNextStartedActivity();
    assertNotNull("the wallet's passbook opens", passbook);
    // A default of -1 makes a missing extra fail; 1 is the key of the prepaid wallet in
    // backend.data.wallet.wallets.
    assertEquals(1, passbook.getIntExtra("wallet_passbook", -1));
  }

  /** A failed refresh of the balance card leaves its refresh working: the next tap fetches the wallet again. */
  @Test
  public void balanceCardRefreshesAgainAfterAFailedRefresh() {
    View tab = openCardsTab().requireView();
    chip(tab, tab.getContext().getString(R.string.prepaid_cards_tab)).performClick();
    settle();
    View balance = tab.findViewById(R.id.balance_card);
    // the backend has no prepaid wallet for one refresh (404), then has it with 500 more
    WalletData.Wallet prepaid = backend.data.wallet.wallets.remove(1);
    // Tapping the progress bar starts a refresh, and with wallet 1 removed this first refresh
    // fails.
    balance.findViewById(R.id.progress_bar).performClick();
    settle();
    backend.data.wallet.wallets.put(1, prepaid);
    // Raising the balance makes the expected text differ from the first load. The assertion
    // therefore proves a new fetch happened, rather than an old value being kept.
    prepaid.balance += 500;
    balance.findViewById(R.id.progress_bar).performClick();
    settle();
    assertEquals("the second tap shows the new balance",
        tab.getContext().getString(R.string.rupee_str, app.util.AmountFormatter.format(prepaid.balance)),
        String.valueOf(((TextView) balance.findViewById(R.id.tv_balance)).getText()));
  }

  /** The TaltaZo chips: "Active" lists the active tags (status 11), "Rejected" the rejected ones (12), each row reading its state. */
  @Test
  public void taltazoActiveAndRejectedChipsListTheirTags() {
    // Marks one seeded tag as rejected before start-up, so the loaded lists already place it apart
    // from the active tags.
    backend.data.wallet.tag("KA01EF9012", 3L).request_status = 12;
    View tab = openCardsTab().requireView();
    chip(tab, tab.getContext().getString(R.string.taltazo_text)).performClick();
    settle();
    // Each status chip is tapped in turn, and the list is laid out again after every tap so its
    // rows reflect the new filter.
    chip(tab, tab.getContext().getString(R.string.taltazo_active_tab)).performClick();
    settle();
    List<String> active = texts(laidOut(tab));
    assertTrue(active.toString(), active.contains("MH12AB1234") && active.contains("MH14CD5678"));
    assertFalse(active.toString(), active.contains("KA01EF9012"));
    chip(tab, tab.getContext().getString(R.string.taltazo_rejected_tab)).performClick();
    settle();
    List<String> rejected = texts(laidOut(tab));
    assertTrue(rejected.toString(), rejected.contains("KA01EF9012"));
    // A rejected row shows the same text as the rejected chip's label, so that label string serves
    // as the expected state.
    assertTrue("a rejected tag reads as rejected", rejected.contains(tab.getContext().getString(R.string.taltazo_rejected_tab)));
    assertFalse(rejected.toString(), rejected.contains("MH12AB1234") || rejected.contains("MH14CD5678"));
    chip(tab, tab.getContext().getString(R.string.taltazo_open_tab)).performClick();
    settle();
    List<String> open = texts(laidOut(tab));
    assertTrue("the open entry shows its vehicle and reads as open: " + open,
        open.contains("DL05GH3456") && open.contains(tab.getContext().getString(R.string.taltazo_open_tab)));
  }
}
