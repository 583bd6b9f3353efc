/*
 * Exercises the immobiliser requests through the injected requester and, in one test, through the
 * vehicle settings screen, with the fake backend holding each vehicle's lock state. A request sets
 * the vehicle's request status to 2 while it is pending. Later status queries report the device's
 * answer, clearing that status to 0 and setting mobilized. Outcomes arrive as AppError events
 * whose message names the result, captured by VehicleEvents, which the first two tests stop when
 * done.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.provider.ActivityNavigator;
import com.ixlevio.R;
import com.ixlevio.vehicle1.VehicleAssetActivity;

import app.di3.ComponentFactory;
import app.error2.AppError;
import app.obbelor.request.MobilizerRequester;
import backend.VehicleData;
import com.ixlevio.vehicle1.immoblise.model.Data;
import support.AppTest;

/** Locking and unlocking a vehicle through its immobiliser, and the refusals. */
public class VehicleLockTest extends AppTest {

  @Test
  public void lockIsPendingUntilTheDeviceAnswersThenUnlock() {
    // Created before any request so that no event from the requests below is missed.
    VehicleEvents events = new VehicleEvents();
    MobilizerRequester requester = ComponentFactory.getInstance().getComponent().mobilizerRequester();
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);

    requester.requestImmobilization(1L);
    settle();
    assertNotNull(events.last("on_immob_req_success"));
    assertEquals(2, truck.mobilization_request_status);

    // This first status query still reports 2, pending, though the backend has already locked the
    // truck; only the next query sees it settled.
    requester.requestMobilizerStatus(1L);
    settle();
    Data pending = (Data) events.last("get_mobilizer_status_success").getObject();
    assertEquals(Integer.valueOf(2), pending.getMobilizationRequestStatus());
    assertTrue("locked once the device answered", truck.mobilized);

    requester.requestMobilizerStatus(1L);
    settle();
    Data locked = (Data) events.last("get_mobilizer_status_success").getObject();
    // Request status 0 with mobilized 1 means no request is outstanding and the vehicle is locked.
    assertEquals(Integer.valueOf(0), locked.getMobilizationRequestStatus());
    assertEquals(Integer.valueOf(1), locked.getMobilized());

    requester.requestMobilization(1L);
    settle();
    assertNotNull(events.last("on_mob_req_success"));
    requester.requestMobilizerStatus(1L);
    settle();
    assertFalse("unlocked", truck.mobilized);
    events.stop();
  }

  @Test
  public void vehicleWithoutImmobiliserOrWithARequestPendingIsRefused() {
    VehicleEvents events = new VehicleEvents();
    MobilizerRequester requester = ComponentFactory.getInstance().getComponent().mobilizerRequester();

    // Vehicle 2 has no immobiliser, so the request fails and its request status stays at 0.
    requester.requestImmobilization(2L);
    settle();
    AppError refused = events.last("on_immob_req_failure");
    assertNotNull(refused);
    assertEquals(0, backend.data.vehicles.vehicles.get(2L).mobilization_request_status);

    requester.requestImmobilization(1L);
    settle();
    // The first request on vehicle 1 is accepted and leaves it pending, so this repeat is refused
    // and makes the second failure.
    requester.requestImmobilization(1L);
    settle();
    assertEquals(2, countOf(events, "on_immob_req_failure"));
    events.stop();
  }

  @Test
  public void lockFromTheVehicleSettingsShowsItPending() {
    signInAndStartUp();
    VehicleData.Vehicle truck = backend.data.vehicles.vehicles.get(1L);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openVehicleSettings(caller, truck.id);
    VehicleAssetActivity settings = Robolectric.buildActivity(VehicleAssetActivity.class,
        Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
    settle();
    CompoundButton lock = settings.findViewById(R.id.switch_mobility);
    assertFalse("the truck is unlocked", lock.isChecked());

    lock.performClick();
    settle();
    assertTrue("the server sent the lock to the device", truck.mobilized);
    // While the lock is pending the switch is disabled, so a second tap cannot send another
    // request.
    assertFalse("no second request while it is pending", lock.isEnabled());
    assertEquals(settings.getString(R.string.immob_req_in_progress),
        String.valueOf(((TextView) settings.findViewById(R.id.message)).getText()));
  }

  private static int countOf(VehicleEvents events, String message) {
    int n = 0;
    // Calling equals on the expected message keeps an event with a null message from throwing.
    for (AppError e : events.received) if (message.equals(e.getMessage())) n++;
    return n;
  }
}
