/*
 * Exercises the dashboard's passbook tab for the wallet numbered 2. Each test starts from the
 * @Before, which signs in and opens the passbook from a bare caller activity. It keeps the host's
 * controller, activity and tab fragment in fields for the tests and for closeTab. Rows are counted
 * by the YW reference numbers they show, after the RecyclerView is laid out so that its rows exist
 * as children. The tests cover paging plus filtering by debit category and by a chosen vehicle,
 * reopening over a stopped host, and e-mailing the report.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.holding;
import static support.TestViews.layout;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;
import app.wallet.filter.FilterRepository;

import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.wallet.model.FilterModel;
import com.ixlevio.wallet.vehicleSelection.VehicleSelectionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** The Yes wallet's passbook tab: its list (the last 30 days), its filter sheet (a debit category, a vehicle) and the report by e-mail. */
public class WalletPassbookScreenTest extends AppTest {

  private ActivityController<DashboardActivity> hostController;
  private DashboardActivity host;
  private Fragment tab;

  @Before
  public void openYesWallet() {
    signInAndStartUp();
    AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The 2 is the wallet number WalletPassbookTest passes to fetchPassbook for the Yes wallet;
    // the bare AppCompatActivity only serves as the activity to start from.
    new ActivityNavigator().openPassbook(caller, 2);
    hostController = Robolectric.buildActivity(DashboardActivity.class, shadowOf(caller).getNextStartedActivity());
    host = hostController.setup().get();
    settle();
    tab = host.getSupportFragmentManager().findFragmentByTag(host.currentTag);
  }

  /** Closes the tab, so that its controller leaves the event bus before the next test's backend. */
  @After
  public void closeTab() {
    hostController.pause().stop().destroy();
  }

  /**
   * Lays the list out first because RecyclerView only has children for rows it has laid out;
   * returns the first child where holding finds the text, else throws AssertionError naming it.
   */
  private static View rowWithText(RecyclerView list, String text) {
    layout(list, 6000);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (holding(list.getChildAt(i), text) != null) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** The passbook rows that show a reference number, i.e. the listed transactions. */
  private int transactions() {
    RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
    layout(list, 6000);
    int rows = 0;
    for (int i = 0; i < list.getChildCount(); i++) {
      for (int n = 3000; n < 3012; n++) {
        if (holding(list.getChildAt(i), "YW" + n) != null || containsText(list.getChildAt(i), "YW" + n)) {
          rows++;
          break;
        }
      }
    }
    return rows;
  }

  /**
   * Depth-first over the view tree; a view that is neither a TextView nor a ViewGroup yields
   * false.
   */
  private static boolean containsText(View view, String text) {
    if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (containsText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The tab's child fragment manager is tried before the host's, as either may show the sheet;
   * assertNotNull reports the missing tag, and the cast fails if the fragment is not a
   * DialogFragment.
   */
  private DialogFragment dialog(String tag) {
    Fragment found = tab.getChildFragmentManager().findFragmentByTag(tag);
    if (found == null) {
      found = host.getSupportFragmentManager().findFragmentByTag(tag);
    }
    assertNotNull(tag, found);
    return (DialogFragment) found;
  }

  /**
   * Gives the display name of a group code (child null) or of a child code inside that group, so
   * rows are clicked by the text FilterRepository builds from the resources; AssertionError names
   * group/child when absent.
   */
  private static String name(Map<FilterModel, ArrayList<FilterModel>> groups, String group, String child) {
    for (Map.Entry<FilterModel, ArrayList<FilterModel>> entry : groups.entrySet()) {
      if (group.equals(entry.getKey().getCode())) {
        if (child == null) {
          return entry.getKey().getName();
        }
        for (FilterModel model : entry.getValue()) {
          if (child.equals(model.getCode())) {
            return model.getName();
          }
        }
      }
    }
    throw new AssertionError(group + "/" + child);
  }

  @Test
  public void listsTheLast30DaysThenFilterSheetNarrowsByDebitCategoryThenByVehicle() {
    assertEquals("the first page", 10, transactions());
    // scrolled to its end, the list asks for the next page and shows the last two rows
    RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
    // A short layout is set before scrolling so the content is taller than the list and scrollBy
    // has room to reach the end.
    layout(list, 800);
    list.scrollBy(0, 5000);
    settle();
    // Twelve is the first page of ten plus the two rows of the next page.
    assertEquals("both pages", 12, transactions());
    Map<FilterModel, ArrayList<FilterModel>> groups = new FilterRepository().buildFilterGroups(host.getResources());

    tab.requireView().findViewById(R.id.passbook_filter).performClick();
    settle();
    View sheet = dialog("PASSBOOK_FILTER_DIALOG").requireView();
    // The group row is clicked on its filter_name view, which fills recycler_subfilter with that
    // group's children; the NFC child row is clicked as a whole.
    rowWithText(sheet.findViewById(R.id.recycler_filter), name(groups, "debit_filters", null))
        .findViewById(R.id.filter_name).performClick();
    settle();
    rowWithText(sheet.findViewById(R.id.recycler_subfilter), name(groups, "debit_filters", "nfc")).performClick();
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    assertEquals("the three NFC debits", 3, transactions());

    // Reset, then only the vehicle MH14CD5678 from the vehicle choice
    sheet.findViewById(R.id.tv_cancel).performClick();
    settle();
    sheet.findViewById(R.id.vehicle_selection_filter_tv).performClick();
    settle();
    // The vehicle choice is started by the host, so its intent is read from the host's shadow.
    Intent choice = shadowOf(host).getNextStartedActivity();
    assertEquals(VehicleSelectionActivity.class.getName(), choice.getComponent().getClassName());
    VehicleSelectionActivity vehicles = Robolectric.buildActivity(VehicleSelectionActivity.class, choice).setup().get();
    settle();
    rowWithText(vehicles.findViewById(R.id.vehicle_seletion_rec_view), "MH14CD5678").performClick();
    vehicles.findViewById(R.id.continue_button).performClick();
    settle();
    assertTrue(vehicles.isFinishing());
    assertEquals("MH14CD5678", ((TextView) sheet.findViewById(R.id.vehicle_selection_filter_tv)).getText().toString());
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    assertEquals("the six rows of MH14CD5678", 6, transactions());
  }

  /** After a paid load the passbook opens again over the first one, which the host has stopped. */
  @Test
  public void passbookOpenedAgainListsEachRowOnce() {
    // The first host is paused and stopped but not destroyed, so its tab still exists while the
    // second passbook loads, and the count shows whether rows are added twice.
    hostController.pause().stop();
    AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    new ActivityNavigator().openPassbook(caller, 2);
    ActivityController<DashboardActivity> again =
        Robolectric.buildActivity(DashboardActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    settle();
    tab = again.get().getSupportFragmentManager().findFragmentByTag(again.get().currentTag);
    assertEquals("the first page, once", 10, transactions());
    again.pause().stop().destroy();
    // Resuming the first host leaves it in the state closeTab's pause, stop and destroy sequence
    // expects.
    hostController.start().resume();
  }

  @Test
  public void reportIsEmailedFromTheDownloadDialog() {
    tab.requireView().findViewById(R.id.downloadButton).performClick();
    settle();
    android.app.Dialog download = dialog("passbook_download_dialog_tag").getDialog();
    download.findViewById(R.id.email_radio_button).performClick();
    ((TextView) download.findViewById(R.id.input_username)).setText("owner@example.com");
    download.findViewById(R.id.submitButton).performClick();
    settle();
    assertEquals(1, backend.data.wallet.reports.size());
    assertEquals(Arrays.asList("owner@example.com"),
        backend.data.wallet.reports.values().iterator().next().emailedTo);
  }
}
