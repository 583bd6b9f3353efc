/*
 * Tests a vehicle's reminders tab. It seeds reminders into the stub backend's dashboard data,
 * hosts ReminderFragment for one vehicle in a bare FragmentActivity, and clicks through its list
 * rows and dialogs. Each seeded reminder takes its id by pre-incrementing the backend's
 * reminderCount, so ids stay unique across seeds. Dialog fragments are found in the fragment's
 * child manager by the tags "expiry_dialog" and "service_dialog". A settle() after each click lets
 * backend calls and the list refresh finish before the test asserts on backend data and the
 * adapter's item count.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.TimeRange2;
import app.reminder.ui.ReminderFragment;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;
import backend.DashboardData;
import com.ixlevio.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** A vehicle's reminders tab: the list, adding an expiry reminder through its form, deleting one. */
public class VehicleRemindersTest extends AppTest {

  /**
   * The vehicle id given to the fragment and stamped on every seeded reminder; the add test
   * asserts the new reminder carries it too.
   */
  private static final long VEHICLE = 1L;

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  /**
   * The theme is set on the activity before setup() creates it, so it applies to everything
   * inflated. commitNow adds the fragment synchronously, so requireView works as soon as this
   * returns.
   */
  private ReminderFragment openTab() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity host = controller.setup().get();
    ReminderFragment tab = ReminderFragment.newInstance(VEHICLE);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    settle();
    return tab;
  }

  /** The tab with an engine-oil service reminder by engine hours only (the km it lacks shows as missing). */
  private ReminderFragment openTab(String note) {
    // Seeds a type 1 reminder with ignitionHours 250 and no kmsDriven. The dialog then shows the
    // hours and the no_param placeholder for km. The note may be null.
    DashboardData.Reminder service = new DashboardData.Reminder();
    service.id = ++backend.data.dashboard.reminderCount;
    service.vehicleId = VEHICLE;
    service.type = 1;
    service.title = "Engine oil";
    service.note = note;
    service.ignitionHours = 250;
    backend.data.dashboard.reminders.add(service);
    return openTab();
  }

  /** The service reminder dialog that the first row opens when tapped. */
  private Dialog openRow(ReminderFragment tab) {
    // Lays the list out so position 0 has a holder. The click goes to the row's body view, not its
    // whole item view, and the dialog is looked up by tag only after settle().
    RecyclerView list = tab.requireView().findViewById(R.id.reminder_list);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.body).performClick();
    settle();
    return ((DialogFragment) tab.getChildFragmentManager().findFragmentByTag("service_dialog")).requireDialog();
  }

  /**
   * Counts the adapter's items rather than laid-out children, so the result reflects the list data
   * even without a fresh layout.
   */
  private static int rows(ReminderFragment tab) {
    RecyclerView list = tab.requireView().findViewById(R.id.reminder_list);
    return list.getAdapter().getItemCount();
  }

  @Test
  public void vehicleRemindersAddAndDelete() {
    // One seeded service reminder, measured by kmsDriven, so the list starts at one row before the
    // add.
    DashboardData.Reminder service = new DashboardData.Reminder();
    service.id = ++backend.data.dashboard.reminderCount;
    service.vehicleId = VEHICLE;
    service.type = 1;
    service.title = "Engine oil";
    service.kmsDriven = 15000;
    backend.data.dashboard.reminders.add(service);

    ReminderFragment tab = openTab();
    assertEquals(1, rows(tab));

    tab.requireView().findViewById(R.id.add_expiry_reminder).performClick();
    settle();
    DialogFragment form = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("expiry_dialog");
    Dialog dialog = form.requireDialog();
    ((TextView) dialog.findViewById(R.id.title_et)).setText("Insurance");
    ((TextView) dialog.findViewById(R.id.description_et)).setText("Renew with the same insurer");
    // The form takes its date from an EventBus KeyValueEvent keyed "item_selected_listener".
    // Posting one whose range starts and ends at this epoch-millisecond instant sets the expiry
    // without touching the picker's views. The assert below compares it boxed as Long.
    long expiry = 1_900_000_000_000L;
    // the date picker posts the day picked
    EventBus.getDefault().post(new KeyValueEvent("item_selected_listener", new DateRangeItem(0, null, new TimeRange2<>(expiry, expiry), null)));
    // The dialog's save action sits on the button_add_money_ll view.
    dialog.findViewById(R.id.button_add_money_ll).performClick();
    settle();

    assertEquals(2, backend.data.dashboard.reminders.size());
    // The new reminder is expected at index 1, after the seeded one, because the backend list
    // appends.
    DashboardData.Reminder added = backend.data.dashboard.reminders.get(1);
    assertEquals("Insurance", added.title);
    assertEquals(Long.valueOf(expiry), added.expiryDate);
    assertEquals(VEHICLE, added.vehicleId);
    assertEquals(2, rows(tab));

    RecyclerView list = tab.requireView().findViewById(R.id.reminder_list);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    // Row 0 is the seeded engine-oil reminder. After its delete icon is clicked, the only entry
    // left in the backend is the Insurance reminder, now at index 0.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_icon).performClick();
    settle();
    assertEquals(1, backend.data.dashboard.reminders.size());
    assertEquals("Insurance", backend.data.dashboard.reminders.get(0).title);
    assertEquals(1, rows(tab));
  }

  @Test
  public void vehicleReminderOpenedFromItsRowIsEdited() {
    ReminderFragment tab = openTab("Every 250 engine hours");
    Dialog dialog = openRow(tab);
    assertEquals("Engine oil", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    assertEquals("Every 250 engine hours", ((TextView) dialog.findViewById(R.id.description_tv)).getText().toString());
    assertEquals(tab.getString(R.string.no_param), ((TextView) dialog.findViewById(R.id.kms_tv)).getText().toString());
    // The ignition hours are shown as a decimal number followed by the hrs string, e.g. 250
    // becomes "250.0 " plus hrs.
    assertEquals("250.0 " + tab.getString(R.string.hrs), ((TextView) dialog.findViewById(R.id.on_hrs_tv)).getText().toString());

    // edit, change the note, save
    dialog.findViewById(R.id.button_add_money_ll).performClick();
    ((TextView) dialog.findViewById(R.id.description_et)).setText("Every 200 engine hours, synthetic oil");
    // The same button first makes the dialog editable and, on a second click, saves. The
    // description is changed between the two clicks.
    dialog.findViewById(R.id.button_add_money_ll).performClick();
    settle();
    // The title is checked as well, to show that saving changed only the note.
    assertEquals("Every 200 engine hours, synthetic oil", backend.data.dashboard.reminders.get(0).note);
    assertEquals("Engine oil", backend.data.dashboard.reminders.get(0).title);
    assertEquals(1, rows(tab));
  }

  @Test
  public void vehicleReminderWithoutANoteKeepsNoNoteWhenSavedUnchanged() {
    // Seeds the reminder with a null note, so the dialog's description view shows its placeholder
    // text.
    Dialog dialog = openRow(openTab((String) null));

    // edit, save without touching the note: the "No description" placeholder is not saved as the note
    dialog.findViewById(R.id.button_add_money_ll).performClick();
    // The second click saves with the note field left exactly as the dialog filled it.
    dialog.findViewById(R.id.button_add_money_ll).performClick();
    settle();
    // The saved note must be the empty string, not the placeholder text.
    assertEquals("", backend.data.dashboard.reminders.get(0).note);
  }
}
