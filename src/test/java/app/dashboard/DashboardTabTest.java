/*
 * Robolectric test of the dashboard fragment, hosted in a bare FragmentActivity, against the stub
 * backend. The @Before hook stores the verified-phone flag and signs in before every test. The
 * test seeds a campaign and the gated feature list first and only then calls openTab, because
 * openTab attaches the fragment and settles it, so the tab builds from whatever data exists at
 * that moment. It then checks the status chart and legend, the campaign overlay, the offers grid,
 * and the intent that the driver row starts.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.features.FeatureGate;
import app.dashboard.features.InAppNotifTracker;
import app.dashboard.fragment.DashboardFragment;
import app.prefs.PrefsManager;
import app.ui.base.LegacyBaseFragment;
import app.vehicle.manager.VehicleManager;
import backend.DashboardData;
import com.github.mikephil.charting.charts.PieChart;
import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** The home "Dashboard" tab: the fleet's motion-status chart, the running campaign and its overlay, the marketplace, licence check. */
public class DashboardTabTest extends AppTest {

  @Before
  public void signInAndStart() {
    // the number is verified, so the tab does not send the user to verify it first
    PrefsManager.getDefault().putBoolean("is_phone_no_verified", true);
    // Runs after the flag is written, so the sign-in and start-up already find the number
    // verified.
    signInAndStartUp();
  }

  /**
   * Kept as a field so the test can read, through shadowOf(host), the activities the tab starts.
   */
  private FragmentActivity host;

  private DashboardFragment openTab() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    // The theme is applied to the activity before setup() creates it, so the fragment's views
    // inflate with the app theme.
    controller.get().setTheme(R.style.AppTheme);
    host = controller.setup().get();
    DashboardFragment tab = DashboardFragment.Companion.create();
    // commitNow attaches the fragment at once; settle() then runs the queued work and loads, so
    // the tab shows its data before openTab returns.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    settle();
    return tab;
  }

  @Test
  public void dashboardTabShowsFleetStatusCampaignAndMarketplace() {
    DashboardData.Campaign campaign = new DashboardData.Campaign();
    campaign.id = 7;
    campaign.title = "Monsoon service week";
    campaign.weightage = 5;
    // The window opens a minute before now (60_000 ms) and closes an hour after it (3_600_000 ms),
    // so the campaign counts as running when the tab opens.
    campaign.startsAt = System.currentTimeMillis() - 60_000;
    campaign.endsAt = System.currentTimeMillis() + 3_600_000;
    campaign.triggerScreens.add(0);
    backend.data.dashboard.campaigns.add(campaign);
    // These feature names are saved before openTab, so the chart, driver row, marketplace grid and
    // in-app campaign are all switched on when the tab builds.
    FeatureGate.get().saveFeatureList(new FeatureGatingResponse(List.of(
        "dashboard_motion_status_chart", "general_verify_driver", "dashboard_marketplace_grid", "general_in_app_notif")));

    DashboardFragment tab = openTab();
    View root = tab.requireView();

    int vehicles = VehicleManager.getInstance().getDataList().size();
    assertTrue(vehicles > 0);
    assertEquals(View.VISIBLE, root.findViewById(R.id.card_veh_status).getVisibility());
    PieChart chart = root.findViewById(R.id.pie_chart);
    assertNotNull("the chart got its data", chart.getData());
    // The chart's centre text starts with the vehicle count and a line break; for example, 12
    // vehicles give a text that begins "12\n".
    assertTrue(chart.getCenterText().toString().startsWith(vehicles + "\n"));
    assertTrue("a legend row per motion status", ((LinearLayout) root.findViewById(R.id.ll_legend)).getChildCount() > 0);

    assertEquals("the running campaign was fetched", "Monsoon service week", InAppNotifTracker.INSTANCE.getInAppNotif().getTitle());
    // and shown over the tab, as the campaign's trigger screens include the dashboard (0)
    Fragment overlay = tab.getChildFragmentManager().findFragmentByTag(LegacyBaseFragment.IN_APP_TAG);
    assertNotNull("the in-app campaign overlay is shown", overlay);
    assertEquals("Monsoon service week", ((TextView) overlay.requireView().findViewById(R.id.inAppNotifTitle)).getText().toString());
    // The offers grid's adapter holds six items for the stubbed marketplace data.
    assertEquals(6, ((RecyclerView) root.findViewById(R.id.grid_offers)).getAdapter().getItemCount());

    root.findViewById(R.id.driver_layout).performClick();
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals("com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity", started.getComponent().getClassName());
    // The licence page's address is read from a system property set for the tests and is passed to
    // the web screen as its "url" extra.
    assertEquals(System.getProperty("parivahan_url"), started.getStringExtra("url"));
  }
}
