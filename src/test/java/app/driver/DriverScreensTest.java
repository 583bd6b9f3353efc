/*
 * Runs the manage-drivers screen, hosted by DashboardActivity, through one session. A second
 * driver is seeded, the list is filtered with the toolbar SearchView, the found driver is picked
 * and dialled, and a new driver is added through the FAB form. Each screen is built from the
 * intent the previous one started, as captured by Robolectric. Saved data is checked in
 * backend.data.documents.drivers.
 */
package app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;
import backend.DocumentData;
import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The manage-drivers screen as the user works it: search, call, add a driver with its FAB. */
public class DriverScreensTest extends AppTest {

  @Test
  public void searchADriverCallThemThenAddANewDriver() {
    DocumentData.Driver sunil = new DocumentData.Driver();
    // Takes the next driver id (post-increment). The driver is added before signInAndStartUp, so
    // the loaded list holds the seeded driver plus this one.
    sunil.id = backend.data.documents.nextDriverId++;
    sunil.name = "Sunil Patil";
    sunil.phone_number = "9822001122";
    sunil.driver_country_code = "+91";
    backend.data.documents.drivers.add(sunil);
    signInAndStartUp();
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openDriverPage(caller);
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    RecyclerView list = host.findViewById(R.id.driver_recycler);
    // A height of 4000 leaves room for every row to be created.
    layout(list, 4000);
    assertEquals(2, list.getAdapter().getItemCount());

    // The toolbar's search narrows the list to the driver typed.
    MenuBuilder menu = new MenuBuilder(host);
    host.onCreateOptionsMenu(menu);
    SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
    // With submit false the query only filters as typing does; "suni" matches only Sunil Patil, so
    // one row is left.
    search.setQuery("suni", false);
    settle();
    // Laid out again so child 0 is the filtered row.
    layout(list, 4000);
    assertEquals(1, list.getAdapter().getItemCount());
    View row = list.getChildAt(0);
    assertEquals("Sunil Patil", ((TextView) row.findViewById(R.id.driver_name)).getText().toString());

    // Picked, the driver is on the card; its call action dials the driver.
    row.findViewById(R.id.driver_layout).performClick();
    settle();
    host.findViewById(R.id.button_call_driver).performClick();
    Intent dial = shadowOf(host).getNextStartedActivity();
    assertNotNull("calling opens the dialer", dial);
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // endsWith accepts any prefix before the number in the dial data.
    assertTrue(dial.getDataString(), dial.getDataString().endsWith("9822001122"));

    // The add button opens an empty form; saved, the driver is on the server.
    host.findViewById(R.id.fab_button).performClick();
    Intent add = shadowOf(host).getNextStartedActivity();
    assertNotNull("the add button opens the form", add);
    // The add intent opens another DashboardActivity; its currentTag of "driver_edit_fragment"
    // shows which fragment it hosts.
    DashboardActivity form = Robolectric.buildActivity(DashboardActivity.class, add).setup().get();
    settle();
    assertEquals("driver_edit_fragment", form.currentTag);
    ((EditText) form.findViewById(R.id.name_text)).setText("Anil Yadav");
    ((EditText) form.findViewById(R.id.driver_phone_layout).findViewById(R.id.et_phone_number)).setText("9833445566");
    ((EditText) form.findViewById(R.id.guarantor_phone_layout).findViewById(R.id.et_phone_number)).setText("9844556677");
    ((EditText) form.findViewById(R.id.license_text)).setText("MH-1220190001234");
    form.findViewById(R.id.submit_button).performClick();
    settle();
    // The new driver is expected last in the store's list.
    DocumentData.Driver added = backend.data.documents.drivers.get(backend.data.documents.drivers.size() - 1);
    assertEquals("Anil Yadav", added.name);
    assertEquals("9833445566", added.phone_number);
    assertEquals("9844556677", added.guarantor_phone_number);
    assertEquals("MH-1220190001234", added.license_number);
    assertTrue("the form closes", form.isFinishing());
  }
}
