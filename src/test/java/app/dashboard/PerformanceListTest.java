/*
 * Robolectric tests of the performance list, opened for a mileage report over the last seven days.
 * openList builds the report from JSON with Gson, attaches the fragment to a bare activity and
 * settles it, so the rows come from the stub backend. The first test matches the row count against
 * the stub's tracked vehicles, checks that rows are sorted by mileage and runs a search through
 * the fragment's private controller. The second test picks Custom in the date spinner, returns a
 * range from the picker it opens, and checks the request the fragment sends again.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.performance.PerformanceFragment;
import app.wallet.model.TimeframeReport;
import backend.StubBackend;
import com.google.gson.Gson;
import com.ixlevio.R;
import com.ixlevio.constants.DateRangeKeys;
import com.ixlevio.dashboard.performance.adapter.PerformancePaginationAdapter;
import com.ixlevio.dashboard.performance.fragment.PerformanceController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import support.AppTest;

/**
 * The mileage list: each tracked vehicle with its mileage, best first; search narrows it by number;
 * a custom range asks for the list again over that range.
 */
public class PerformanceListTest extends AppTest {

  private FragmentActivity host;

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  private PerformanceFragment openList() {
    // Gson fills TimeframeReport by field name from this JSON: type 0, a title, the km/l unit and
    // the "last_7_days" timeframe.
    TimeframeReport report = new Gson().fromJson(
        "{\"type\":0,\"title\":\"Mileage\",\"unit\":\"km/l\",\"timeframe\":\"last_7_days\"}", TimeframeReport.class);
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    host = controller.setup().get();
    PerformanceFragment page = PerformanceFragment.newInstance(report);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    settle();
    return page;
  }

  @Test
  public void performanceListSortsAndSearches() throws Exception {
    PerformanceFragment page = openList();

    RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
    // Only vehicles with GPS that have not expired are counted, and the list must show one row for
    // each. At least two are needed for the order check below.
    long tracked = backend.data.vehicles.vehicles.values().stream().filter(v -> v.has_gps && !v.expired).count();
    assertTrue(tracked > 1);
    assertEquals(tracked, list.getAdapter().getItemCount());
    PerformancePaginationAdapter rows = (PerformancePaginationAdapter) list.getAdapter();
    // The first two rows' mileage values are compared; for example, 14.2 followed by 11.8 passes,
    // while the reverse order fails.
    double first = rows.getItem(0).getMileageWithUnit().getValue();
    double second = rows.getItem(1).getMileageWithUnit().getValue();
    assertTrue("best mileage first: " + first + " then " + second, first >= second);

    // The controller is a private field, so it is read by reflection. setSearchQuery("MH12")
    // should leave exactly one of the stub's vehicles in the list.
    java.lang.reflect.Field field = PerformanceFragment.class.getDeclaredField("controller");
    field.setAccessible(true);
    ((PerformanceController) field.get(page)).setSearchQuery("MH12");
    settle();
    assertEquals(1, list.getAdapter().getItemCount());
  }

  @Test
  public void customRangeAsksForThatRange() {
    PerformanceFragment page = openList();
    ((AppCompatSpinner) page.requireView().findViewById(R.id.date_spinner)).setSelection(5); // "Custom"
    settle();
    // Choosing Custom starts the range picker for a result, and the shadow keeps that request so
    // the test can answer it.
    ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
    assertNotNull("Custom opens the range picker", asked);
    Intent picked = new Intent()
        .putExtra(DateRangeKeys.customStartDateKey(), 1_700_000_000_000L)
        .putExtra(DateRangeKeys.customEndDateKey(), 1_700_090_000_000L);
    // The request count is taken before the result arrives, so only the requests sent in response
    // to the picked range are searched.
    int before = backend.received.size();
    shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, picked);
    settle();

    StubBackend.Request request = null;
    // If several performance requests were sent, the loop keeps the last one.
    for (StubBackend.Request r : backend.received.subList(before, backend.received.size())) {
      if (r.path.endsWith("/dashboard/performance")) request = r;
    }
    assertNotNull("the list is asked again", request);
    assertEquals("custom", request.query.get("timeframe"));
    // The picker returns milliseconds, but the query carries seconds: 1_700_000_000_000 / 1000 =
    // 1700000000, and 1_700_090_000_000 / 1000 = 1700090000.
    assertEquals("1700000000", request.query.get("start_time"));
    assertEquals("1700090000", request.query.get("end_time"));
  }
}
