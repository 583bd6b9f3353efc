package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.performance.PerformanceFragment;
import app.wallet.model.TimeframeReport;
import com.google.gson.Gson;
import com.ixlevio.R;
import com.ixlevio.dashboard.performance.adapter.PerformancePaginationAdapter;
import com.ixlevio.dashboard.performance.fragment.PerformanceController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** The mileage list: each tracked vehicle with its mileage, best first; search narrows it by number. */
public class PerformanceListTest extends AppTest {

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  @Test
  public void performanceListSortsAndSearches() throws Exception {
    TimeframeReport report = new Gson().fromJson(
        "{\"type\":0,\"title\":\"Mileage\",\"unit\":\"km/l\",\"timeframe\":\"last_7_days\"}", TimeframeReport.class);
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity host = controller.setup().get();
    PerformanceFragment page = PerformanceFragment.newInstance(report);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    settle();

    RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
    long tracked = backend.data.vehicles.vehicles.values().stream().filter(v -> v.has_gps && !v.expired).count();
    assertTrue(tracked > 1);
    assertEquals(tracked, list.getAdapter().getItemCount());
    PerformancePaginationAdapter rows = (PerformancePaginationAdapter) list.getAdapter();
    double first = rows.getItem(0).getMileageWithUnit().getValue();
    double second = rows.getItem(1).getMileageWithUnit().getValue();
    assertTrue("best mileage first: " + first + " then " + second, first >= second);

    java.lang.reflect.Field field = PerformanceFragment.class.getDeclaredField("controller");
    field.setAccessible(true);
    ((PerformanceController) field.get(page)).setSearchQuery("MH12");
    settle();
    assertEquals(1, list.getAdapter().getItemCount());
  }
}
