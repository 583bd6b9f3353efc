/*
 * Works the drivers data layer and the driver picker: DriverDataManager comes from the component
 * graph, and results are checked both in backend.data.documents' drivers and in events the test
 * receives. The test instance is the subscriber. It is handed to the Subscribed rule, and its two
 * @Subscribe methods put every DriverEvent and DataManagerEvent, as AppError, into one shared list
 * in order of arrival. last(message) reads that list newest first, so each check follows the call
 * and settle() that should have posted the event. The store starts with one driver, which the
 * first test asserts.
 */
package app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.TestViews.layout;

import app.di3.ComponentFactory;
import app.driver.data.DriverDataManager;
import app.drivers.events.DriverEvent;
import app.error2.AppError;
import backend.DocumentData;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.drivers.model.creation.ChangeDriverRequest;
import com.ixlevio.drivers.model.creation.DriverCreateRequest;
import com.ixlevio.initlializer.notify.DataManagerEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import support.AppTest;
import support.Subscribed;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.provider.ActivityNavigator;
import com.ixlevio.R;
import com.ixlevio.vehicle1.VehicleAssetActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Manage drivers, add / edit a driver and (un)assign a vehicle, through the graph's data manager. */
public class DriverJobsTest extends AppTest {

  /**
   * Shared by both handlers. It fills in order of receipt and is read only through last(...).
   */
  private final List<AppError> events = new ArrayList<>();
  private DriverDataManager drivers;

  @Subscribe
  public void onDriverEvent(DriverEvent event) {
    events.add(event);
  }

  @Subscribe
  public void onDataEvent(DataManagerEvent event) {
    events.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  @Before
  public void setUp() {
    drivers = ComponentFactory.getInstance().getComponent().driverDataManager();
  }

  /**
   * Searches from the newest event back, so with repeated messages the latest one wins. When none
   * matches, it throws AssertionError with the event count, so calling last(...) alone works as an
   * assertion.
   */
  private AppError last(String message) {
    for (int i = events.size() - 1; i >= 0; i--) {
      if (events.get(i).getMessage().equals(message)) {
        return events.get(i);
      }
    }
    throw new AssertionError("no " + message + " in " + events.size() + " events");
  }

  @Test
  @SuppressWarnings("unchecked")
  public void manageDriversListsTheFleetsDrivers() {
    drivers.fetchAllDrivers();
    settle();
    // The refresh event carries the driver list as its object, hence the unchecked cast.
    List<DriverModel> list = (List<DriverModel>) last("data_driver_manager_refreshed_success").getObject();
    assertEquals(1, list.size());
    assertEquals("Ravi Kumar", list.get(0).getName());
    assertEquals("1234 5678 9012", list.get(0).getAdharNumber());
    // A lower-case query matches "Ravi Kumar", so the search check must not depend on letter case.
    assertTrue(list.get(0).doesSearchPresent("ravi"));
  }

  @Test
  public void addThenEditDriver() {
    DriverCreateRequest request = new DriverCreateRequest();
    request.setName("Meena Das");
    request.setPhoneNumber("9000000001");
    request.setDriverCountryCode("91");
    request.setLicenseNumber("KA-01-2020");
    drivers.createDriver(request);
    settle();
    last("create_driver_success");
    // Index 1, since the seeded driver sits at 0 and a create appends.
    DocumentData.Driver created = backend.data.documents.drivers.get(1);
    assertEquals("Meena Das", created.name);
    assertEquals("KA-01-2020", created.license_number);

    // The same request object is reused for the update, with only the name changed.
    request.setName("Meena R Das");
    drivers.updateDriver(created.id, request);
    settle();
    last("update_driver_success");
    assertEquals("Meena R Das", backend.data.documents.driver(created.id).name);
  }

  @Test
  public void assignAndRemoveVehicle() {
    long driverId = backend.data.documents.drivers.get(0).id;
    // 42 is the vehicle id; the change event's object is the id of the driver who was assigned.
    drivers.changeDriver(42L, new ChangeDriverRequest(driverId));
    settle();
    assertEquals(driverId, last("change_vehicle_success").getObject());
    // assigned_to is compared as a Long object, hence Long.valueOf.
    assertEquals(Long.valueOf(42L), backend.data.documents.driver(driverId).assigned_to);

    drivers.removeDriver(42L, new ChangeDriverRequest(driverId));
    settle();
    last("remove_driver_success");
    // Removing the driver clears the assignment to null, not to 0.
    assertNull(backend.data.documents.driver(driverId).assigned_to);
  }

  @Test
  public void pickADriverFromTheRadioList() {
    signInAndStartUp();
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // false and 0L open the picker with no driver given; compare true and the current id in
    // continueKeepsThePreselectedDriver.
    new ActivityNavigator().openDriverPicker(caller, false, 0L);
    VehicleAssetActivity picker = Robolectric.buildActivity(VehicleAssetActivity.class,
        Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    RecyclerView rows = picker.findViewById(R.id.recycler_view);
    // Lays out the rows at height 1920 so child 0 exists to read and tap.
    layout(rows, 1920);
    assertEquals("Ravi Kumar", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
    rows.getChildAt(0).performClick();
    settle();
    picker.findViewById(R.id.continue_button).performClick();

    // The Select_driver event carries the chosen driver's id, and the picker finishes after
    // Continue.
    assertEquals(backend.data.documents.drivers.get(0).id, last("Select_driver").getObject());
    assertTrue("the picker closes", picker.isFinishing());
  }

  @Test
  public void continueKeepsThePreselectedDriver() {
    signInAndStartUp();
    long current = backend.data.documents.drivers.get(0).id;
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openDriverPicker(caller, true, current);
    VehicleAssetActivity picker = Robolectric.buildActivity(VehicleAssetActivity.class,
        Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    // the current driver is checked; Continue without a tap keeps it
    picker.findViewById(R.id.continue_button).performClick();
    assertEquals(current, last("Select_driver").getObject());
  }
}
