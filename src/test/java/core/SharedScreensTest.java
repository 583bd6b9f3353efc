/*
 * Reaches jobs of the shared layer from real screens. A report card opens its speed report, and a
 * date-range change refetches it. The fuel widget picks a state from the device's network address.
 * A camera photo is attached to a new document, and a new geofence is placed at the device's
 * location. A server brand colour tints the status bar. Every test but the last signs in and
 * starts up first. Each test seeds the backend and builds activities from the intents earlier
 * steps launched, settling between steps before reading views or backend data.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.content.Intent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.document.activity.DocumentOperationsActivity;
import com.ixlevio.document.camera.activity.CameraActivity;
import com.ixlevio.document.model.Document;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.reports.activity.SubReportActivity;
import com.ixlevio.reports.model.ReportCardData;
import com.ixlevio.common.activity.AppUpdateActivity;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.user.data.UserPropertyActivity;
import app.reports.ui.SpeedReportAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import app.dashboard.features.FeatureGate;
import app.dashboard.fragment.DashboardFragment;
import app.di3.ComponentFactory;
import app.document.viewmodel.DocumentFragViewModel;
import app.inject.misc.AddGeofenceFragment;
import m.k.s.b.events.CameraNavigationEvent;

import app.util.DateUtils;
import backend.DocumentData;
import backend.ReportData;
import support.AppTest;

/** Jobs of the shared layer reached from the app's screens (report navigator, date-range spinner, ...). */
public class SharedScreensTest extends AppTest {

  /**
   * Vehicle id that the report and document tests seed data for and open screens on.
   */
  private static final long VEHICLE = 7L;

  @Test
  public void reportCardOpensItsReportAndAPickedRangeRefetchesIt() {
    signInAndStartUp();
    // An hour at 60 km/h yesterday at noon; nothing today.
    ZoneId zone = ZoneId.of(DateUtils.getUserTimeZone());
    // Taken in the user's time zone from DateUtils, so the points fall inside the app's own
    // yesterday window rather than the host clock's.
    long noon = LocalDate.now(zone).minusDays(1).atTime(12, 0).atZone(zone).toEpochSecond();
    // Cleared first so the track holds only the points added here.
    backend.data.reports.clearTrack(VEHICLE);
    // Steps of 600 seconds from noon to noon plus 3600, both ends included, add seven points
    // covering one hour at 60; the report is expected to total 60 in the high range for that day.
    for (long ts = noon; ts <= noon + 3600; ts += 600) {
      backend.data.reports.addPoint(VEHICLE, new ReportData.Point(ts, 60, 12.9, 77.5, "Highway", 50));
    }

    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    ReportCardData card = new ReportCardData();
    card.setCardType(ReportCardData.SPEED_DISTANCE_REPORT);
    card.setVehicleId(VEHICLE);
    // What a report card's click posts (MovementRecyclerAdapter).
    EventBus.getDefault().post(new app.history.error.PassbookResultEvent("open_vehicle_report_activity", card));
    // The landing activity answers the event by starting SubReportActivity with the vehicle id
    // under speed_report.
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertNotNull("the report card opens a report", opened);
    assertEquals(SubReportActivity.class.getName(), opened.getComponent().getClassName());
    // The default of 0 makes a missing extra fail, since the expected id is 7.
    assertEquals(VEHICLE, opened.getLongExtra("speed_report", 0));

    // Built from the launched intent so it sees the same extras.
    SubReportActivity report = Robolectric.buildActivity(SubReportActivity.class, opened).setup().get();
    settle();
    RecyclerView bands = report.findViewById(R.id.speed_report_recycler);
    AppCompatSpinner spinner = report.findViewById(R.id.date_spinner);
    assertNotNull(spinner);
    // Opened on today's window: nothing driven yet.
    assertEquals(0.0, ((SpeedReportAdapter) bands.getAdapter()).getSpeedReport().getHighRangeDistance().getValue(), 0.01);

    layout(spinner, 200);
    spinner.setSelection(2); // "Yesterday"
    settle();
    // Read again after settling, so the check sees whatever adapter the list holds once the new
    // range has been fetched.
    SpeedReportAdapter adapter = (SpeedReportAdapter) bands.getAdapter();
    assertNotNull(adapter);
    assertEquals(60.0, adapter.getSpeedReport().getHighRangeDistance().getValue(), 0.01);
  }

  @Test
  public void fuelWidgetOpensOnTheStateOfTheDevicesNetwork() {
    signInAndStartUp();
    // The IP-to-place service knows this device's address as Maharashtra's.
    backend.data.core.regionsByIp.put("127.0.0.1", "MH");
    FeatureGate.get().saveFeatureList(new FeatureGatingResponse(List.of("dashboard_fuel_widget")));
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    // The theme is set before setup runs onCreate, so inflation during creation already uses
    // AppTheme.
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity host = controller.setup().get();
    // commitNow adds the dashboard synchronously; settle then lets its work finish before the
    // spinner is read.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, DashboardFragment.Companion.create()).commitNow();
    settle();

    Spinner states = host.findViewById(R.id.spinner_states);
    // The MH region from the address lookup must show up as the selected entry Mumbai.
    assertEquals("Mumbai", states.getSelectedItem());
  }

  @Test
  public void documentPhotoTakenWithTheCameraIsAttached() {
    signInAndStartUp();
    // Camera and storage permissions are granted up front so no permission prompt interrupts the
    // capture flow.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    ComponentFactory.getInstance().vehicleComponent(null, VEHICLE);
    // The vehicle's documents tab has loaded the categories before its add tile opens the form.
    DocumentFragViewModel categories = new DocumentFragViewModel();
    categories.getDocumentCategories().observeForever(categories::onReceiveDocumentCategories);
    settle();
    Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
    Document document = new Document();
    // The document takes the id of the backend's first category, the same list the view model
    // loaded just before.
    document.setDocumentType(backend.data.documents.categories.get(0).id);
    ComponentFactory.getInstance().getComponent().activityNavigator().openEditDocument(launcher, document);
    ActivityController<DocumentOperationsActivity> form =
        Robolectric.buildActivity(DocumentOperationsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    settle();

    // The add-mode dialog's camera option.
    EventBus.getDefault().post(new CameraNavigationEvent("open_camera"));
    Intent opened = shadowOf(form.get()).getNextStartedActivity();
    assertNotNull("the camera opens", opened);
    assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
    ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, opened).setup();
    settle();
    // capture_iv takes the photo; button_add_money_ll is the accept control that hands it back to
    // the form.
    camera.get().findViewById(R.id.capture_iv).performClick();
    settle();
    // The preview shows the photo taken; accepting it hands it to the form.
    ImageView preview = camera.get().findViewById(R.id.image);
    assertNotNull("the photo is previewed", preview.getDrawable());
    camera.get().findViewById(R.id.button_add_money_ll).performClick();
    settle();

    ((EditText) form.get().findViewById(R.id.remark_text)).setText("Photo of the policy");
    form.get().findViewById(R.id.single_button).performClick();
    settle();
    // Submitting must store exactly one document for vehicle 7, with exactly one attachment.
    List<DocumentData.Document> stored = backend.data.documents.documentsOf(VEHICLE);
    assertEquals(1, stored.size());
    assertEquals(1, stored.get(0).document_attachments.size());
  }

  @Test
  public void newGeofenceStartsAtTheDevicesLocation() {
    signInAndStartUp();
    Context app = RuntimeEnvironment.getApplication();
    // Location permissions, enabled location with the GPS provider on, and a sticky connectivity
    // broadcast are all set before the settings screen opens.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(locations).setLocationEnabled(true);
    shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    ComponentFactory.getInstance().getComponent().activityNavigator().openGeofence(caller);
    ActivityController<UserPropertyActivity> settings =
        Robolectric.buildActivity(UserPropertyActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    settle();

    settings.get().findViewById(R.id.fab_add_geofence).performClick();
    settle();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(19.0760);
    fix.setLongitude(72.8777);
    fix.setTime(System.currentTimeMillis());
    // The fix is pushed only after the add button opened the editor, so it reaches the editor as a
    // live location update.
    shadowOf(locations).simulateLocation(fix);
    settle();

    AddGeofenceFragment editor = (AddGeofenceFragment)
        settings.get().getSupportFragmentManager().findFragmentByTag("add_geofence_fragment");
    boolean placed = false;
    for (Marker marker : editor.getMap().getMarkers()) {
      // Any visible marker within 1e-6 degrees of the fix on both axes counts; |= keeps placed
      // true once one has matched.
      placed |= marker.isVisible() && Math.abs(marker.getPosition().latitude - 19.0760) < 1e-6
          && Math.abs(marker.getPosition().longitude - 72.8777) < 1e-6;
    }
    // Torn down before the assertion so the activity is destroyed even when the check fails.
    settings.pause().stop().destroy();
    assertTrue("the new geofence's marker is where the device is", placed);
  }

  @Test
  public void serversBrandColourTintsTheScreens() {
    backend.data.user.brandColor = "#AA3300";
    Context app = RuntimeEnvironment.getApplication();
    // Starting from the package's launch intent makes the splash run as a normal app start.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    settle();
    // From the splash the next screen here is AppUpdateActivity, whose status bar is where the
    // tint is read.
    Intent update = shadowOf(splash).getNextStartedActivity();
    assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
    Activity next = Robolectric.buildActivity(AppUpdateActivity.class, update).setup().get();
    // The status bar takes the brand colour, darkened (value x 0.8): #AA3300 -> #882900.
    int bar = next.getWindow().getStatusBarColor();
    assertEquals(0x88, android.graphics.Color.red(bar));
    // Green 0x33 is 51, and 51 × 0.8 = 40.8, which ends up as 0x28 or 0x29 depending on rounding,
    // hence the tolerance of 1; red 170 × 0.8 is exactly 136 = 0x88, and blue stays 0.
    assertEquals(0x29, android.graphics.Color.green(bar), 1);
    assertEquals(0, android.graphics.Color.blue(bar));
  }
}
