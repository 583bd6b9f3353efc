/*
 * Walks from the driver page to the vehicle picker and back to the backend. The driver page is
 * opened through ActivityNavigator. Its assign-vehicle layout starts a second DashboardActivity
 * showing vehicle_name_list_fragment, and the row for MH14CD5678 is clicked before continue. The
 * test passes when the picker is finishing and the first fixture driver's assigned_to holds the
 * van's id, 2.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;
import backend.DocumentData;
import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** Pick one vehicle from the radio list: the drivers card's "change vehicle" assigns the one picked. */
public class PickVehicleTest extends AppTest {

  @Test
  public void vehiclePickedFromTheRadioListIsAssignedToTheDriver() {
    signInAndStartUp();
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set on the controller's activity before setup, because an AppCompatActivity
    // needs an AppCompat theme to create its views.
    controller.get().setTheme(R.style.AppTheme);
    AppCompatActivity caller = controller.setup().get();
    new ActivityNavigator().openDriverPage(caller);
    DashboardActivity drivers = Robolectric.buildActivity(DashboardActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    // The driver page is the fragment tagged with the activity's currentTag. Laying it out and
    // settling lets its cards bind before the click.
    View page = drivers.getSupportFragmentManager().findFragmentByTag(drivers.currentTag).requireView();
    layout(page, 4000);
    settle();
    page.findViewById(R.id.assign_vehilce_layout).performClick();

    Intent started = shadowOf(drivers).getNextStartedActivity();
    DashboardActivity picker = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
    settle();
    assertEquals("vehicle_name_list_fragment", picker.currentTag);
    RecyclerView rows = picker.findViewById(R.id.recycler_view);
    layout(rows, 4000);
    View van = null;
    for (int i = 0; i < rows.getChildCount(); i++) {
      // Rows are matched on the content of their text view. If more than one row shows the number,
      // the last match wins.
      if ("MH14CD5678".equals(((TextView) rows.getChildAt(i).findViewById(R.id.text)).getText().toString())) {
        van = rows.getChildAt(i);
      }
    }
    // The check needs at least two rows, so a picker that lists only the van does not pass.
    assertTrue("the fleet's vehicles are listed", van != null && rows.getChildCount() >= 2);
    van.performClick();
    settle();
    picker.findViewById(R.id.continue_button).performClick();
    settle();

    assertTrue("the picker closes", picker.isFinishing());
    DocumentData.Driver driver = backend.data.documents.drivers.get(0);
    // assigned_to is a Long, so the expected value is boxed and assertEquals compares the two
    // objects.
    assertEquals("the driver now drives the van", Long.valueOf(2L), driver.assigned_to);
  }
}
