package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.provider.ActivityNavigator;

import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** The Yes wallet's passbook tab: its report, sent by e-mail from the download dialog. */
public class WalletPassbookScreenTest extends AppTest {

  private ActivityController<DashboardActivity> hostController;
  private DashboardActivity host;
  private Fragment tab;

  @Before
  public void openYesWallet() {
    signInAndStartUp();
    AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    new ActivityNavigator().openPassbook(caller, 2);
    hostController = Robolectric.buildActivity(DashboardActivity.class, shadowOf(caller).getNextStartedActivity());
    host = hostController.setup().get();
    settle();
    tab = host.getSupportFragmentManager().findFragmentByTag(host.currentTag);
  }

  /** Closes the tab, so that its controller leaves the event bus before the next test's backend. */
  @After
  public void closeTab() {
    hostController.pause().stop().destroy();
  }

  private DialogFragment dialog(String tag) {
    Fragment found = tab.getChildFragmentManager().findFragmentByTag(tag);
    if (found == null) {
      found = host.getSupportFragmentManager().findFragmentByTag(tag);
    }
    assertNotNull(tag, found);
    return (DialogFragment) found;
  }

  @Test
  public void reportIsEmailedFromTheDownloadDialog() {
    tab.requireView().findViewById(R.id.downloadButton).performClick();
    settle();
    android.app.Dialog download = dialog("passbook_download_dialog_tag").getDialog();
    download.findViewById(R.id.email_radio_button).performClick();
    ((TextView) download.findViewById(R.id.input_username)).setText("owner@example.com");
    download.findViewById(R.id.submitButton).performClick();
    settle();
    assertEquals(1, backend.data.wallet.reports.size());
    assertEquals(Arrays.asList("owner@example.com"),
        backend.data.wallet.reports.values().iterator().next().emailedTo);
  }
}
