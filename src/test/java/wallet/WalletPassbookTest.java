/*
 * Calls WalletRepository.fetchPassbook directly and checks its answers, which arrive as
 * FormattedException events on the event bus. The Subscribed rule registers this test, onPassbook
 * collects every event, and last() reads the latest. That event's message names the outcome and
 * its object carries the rows. Covers paging of wallet 0, the wallet numbered 2 filtered by a
 * debit category or by a vehicle, and an unknown wallet.
 */
package wallet;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import app.di3.ComponentFactory;
import app.wallet.error.FormattedException;
import app.wallet.filter.FilterRepository;
import app.wallet.repository.WalletRepository;
import com.ixlevio.wallet.model.FilterModel;
import com.ixlevio.wallet.model.NewPassbookData;
import com.ixlevio.wallet.model.WalletModel;
import com.ixlevio.wallet.model.WalletPassbookData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;
import support.Subscribed;

/** The wallet passbook: fuel/prepaid pages, and the Yes wallet searched with the filter sheet's choices. */
public class WalletPassbookTest extends AppTest {

  /**
   * Kept in arrival order; each test reads only the last event after settle().
   */
  private final List<FormattedException> received = new ArrayList<>();
  private WalletRepository wallets;

  @Subscribe
  public void onPassbook(FormattedException event) {
    received.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  @Before
  public void setUp() {
    wallets = ComponentFactory.getInstance().getComponent().walletRepository();
  }

  /**
   * Fails with an assertion rather than an IndexOutOfBoundsException when no event arrived.
   */
  private FormattedException last() {
    assertEquals(false, received.isEmpty());
    return received.get(received.size() - 1);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void fuelWalletPassbookPages() {
    wallets.fetchPassbook(0, 0, 10);
    settle();
    assertEquals("get_wallet_passbook_received", last().getMessage());
    assertEquals(10, ((List<WalletPassbookData>) last().getObject()).size());

    // The second window, starting after ten, returns the four remaining rows, the first of them
    // FW2010.
    wallets.fetchPassbook(0, 10, 20);
    settle();
    List<WalletPassbookData> rest = (List<WalletPassbookData>) last().getObject();
    assertEquals(4, rest.size());
    assertEquals("FW2010", rest.get(0).getReferenceNumber());
  }

  /** The codes the filter sheet offers under a group, as YesWalletController sends them. */
  private static String code(Map<FilterModel, ArrayList<FilterModel>> groups, String group, String child) {
    for (Map.Entry<FilterModel, ArrayList<FilterModel>> entry : groups.entrySet()) {
      if (group.equals(entry.getKey().getCode())) {
        for (FilterModel model : entry.getValue()) {
          if (child.equals(model.getCode())) {
            return model.getCode();
          }
        }
      }
    }
    throw new AssertionError(group + "/" + child + " is not offered");
  }

  @Test
  public void yesWalletFilteredByDebitCategory() {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    HashMap<FilterModel, ArrayList<FilterModel>> groups = new FilterRepository().buildFilterGroups(resources);
    HashMap<String, String> filters = new HashMap<>();
    filters.put("debit_filters", code(groups, "debit_filters", "nfc"));
    filters.put("timeframe", "");

    wallets.fetchPassbook(2, 0, 20, filters, null);
    settle();
    assertEquals("get_yes_wallet_passbook_received", last().getMessage());
    WalletModel model = (WalletModel) last().getObject();
    assertEquals(3, model.getTransactions().size());
    for (NewPassbookData row : model.getTransactions()) {
      assertEquals(Integer.valueOf(NewPassbookData.DEBIT), row.getType());
    }
    // Totals are doubles compared within 0.001; with only debits requested, credits total 0.0.
    assertEquals(540.0, model.getTotalDebits(), 0.001);
    assertEquals(0.0, model.getTotalCredits(), 0.001);
  }

  @Test
  public void yesWalletFilteredByVehicle() {
    ArrayList<String> vehicles = new ArrayList<>();
    vehicles.add("MH14CD5678");
    wallets.fetchPassbook(2, 0, 20, new HashMap<>(), vehicles);
    settle();
    WalletModel model = (WalletModel) last().getObject();
    assertEquals(6, model.getTransactions().size());
    for (NewPassbookData row : model.getTransactions()) {
      assertEquals("MH14CD5678", row.getValuePoint2());
    }
    // The 1080.0 over six rows of this vehicle is twice the 540.0 of the three NFC debits.
    assertEquals(1080.0, model.getTotalDebits(), 0.001);
  }

  @Test
  public void unknownWalletIsDeclined() {
    // Wallet 7 is answered with the declined message instead of a passbook.
    wallets.fetchPassbook(7, 0, 10);
    settle();
    assertEquals("get_wallet_passbook_declined", last().getMessage());
  }
}
