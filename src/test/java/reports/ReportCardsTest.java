/*
 * Builds the input-page cards controller on a bare activity with its binding inflated by hand. It
 * then stops the stub backend before reloading, so the card fetch fails. The test checks that the
 * main line shows the app's generic error string and that the movement card list is hidden.
 */
package reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.reports.inputcard.InputPagerFragmentController;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.databinding2.FragmentMiCardListBinding;
import support.AppTest;

/**
 * The vehicle's summary cards (Reports tab, input page; shown from the tab in ReportsTabTest): a
 * failed fetch shows the error message.
 */
public class ReportCardsTest extends AppTest {

  private static final long VEHICLE = 7L;

  private InputPagerFragmentController openInputCards() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FragmentMiCardListBinding binding = FragmentMiCardListBinding.inflate(activity.getLayoutInflater());
    activity.setContentView(binding.getRoot());
    // The controller gets the inflated binding and the vehicle id directly, with no fragment or
    // tab around it.
    return new InputPagerFragmentController(binding, VEHICLE);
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
