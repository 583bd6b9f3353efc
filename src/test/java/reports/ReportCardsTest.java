package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.reports.inputcard.InputPagerFragmentController;
import com.ixlevio.reports.model.ReportCardData;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.databinding2.FragmentMiCardListBinding;
import backend.ReportData;
import support.AppTest;

/**
 * The vehicle's summary cards (Reports tab, input page): fetched from the backend, computed from the
 * vehicle's track, shown in the card grid; a failed fetch shows the error message.
 */
public class ReportCardsTest extends AppTest {

  private static final long VEHICLE = 7L;

  private InputPagerFragmentController openInputCards() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FragmentMiCardListBinding binding = FragmentMiCardListBinding.inflate(activity.getLayoutInflater());
    activity.setContentView(binding.getRoot());
    return new InputPagerFragmentController(binding, VEHICLE);
  }

  @Test
  public void inputCardsShowTheLatestFuelLevelAndObdCard() {
    long now = System.currentTimeMillis() / 1000;
    backend.data.reports.clearTrack(VEHICLE);
    backend.data.reports.addPoint(VEHICLE, new ReportData.Point(now - 1200, 40, 12.9, 77.5, "Depot", 61.0));
    backend.data.reports.addPoint(VEHICLE, new ReportData.Point(now - 600, 0, 12.9, 77.5, "Depot", 42.5));

    InputPagerFragmentController controller = openInputCards();
    controller.reloadReports();
    settle();

    RecyclerView grid = controller.getBinding().movementReportRecycler;
    assertNotNull(grid.getAdapter());
    boolean fuel = false;
    boolean obd = false;
    for (ReportCardData card : controller.getCards()) {
      if (card.getCardType() == 4) fuel = card.getReportCardInnerData().getFuel() == 42.5;
      if (card.getCardType() == 11) obd = "42.5".equals(card.getReportCardInnerData().getObdFuelPercentage());
      assertTrue("movement cards stay on the movement page", card.getCardType() > 3);
    }
    assertTrue(fuel);
    assertTrue(obd);
  }

  @Test
  public void aFailedFetchShowsTheErrorMessage() {
    InputPagerFragmentController controller = openInputCards();
    backend.stop();
    controller.reloadReports();
    settle();

    View root = controller.getBinding().getRoot();
    TextView mainLine = root.findViewById(R.id.main_line);
    assertEquals(root.getContext().getString(R.string.some_err_occ), mainLine.getText().toString());
    assertEquals(View.GONE, controller.getBinding().movementReportRecycler.getVisibility());
  }
}
