/*
 * Drives a toll tag's detail page in Robolectric. It signs in and grants storage permissions, then
 * picks a backend tag with more than ten transactions. It opens that tag's detail page through
 * ActivityNavigator and builds the activity from the recorded intent. The list shows ten rows
 * first, then all of the tag's rows after scrolling. With no certificate yet, the certificate
 * button shows a toast and starts a form carrying the tag id and user details; the test hosts and
 * submits that form, then checks the stored certificate, that the form finishes, and the single
 * download request.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.ActivityNavigator;

import backend.WalletData;

import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.detailpages.DetailPageActivity;
import com.ixlevio.taltazo.model.FastCertificateUserDetails;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** A TaltaZo's detail page: its first page of toll transactions and its installation certificate. */
public class TaltazoTransactionsTest extends AppTest {

  @Test
  public void transactionsListedAndTheCertificateMadeThenDownloaded() {
    signInAndStartUp();
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // More than ten is required so that the first page cannot already hold every row;
    // findFirst().get() throws if no tag qualifies.
    WalletData.Tag tag = backend.data.wallet.tags.values().stream()
        .filter(t -> t.transactions.size() > 10).findFirst().get();
    new ActivityNavigator().openTaltazoDetail(app, tag.id);
    // The page is built from the intent the navigator started, read back from the application's
    // shadow, so it gets the navigator's extras.
    DetailPageActivity page = Robolectric.buildActivity(DetailPageActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    settle();
    Fragment detail = page.getSupportFragmentManager().findFragmentById(R.id.detail_page_frame_layout);
    View view = detail.requireView();

    RecyclerView list = view.findViewById(R.id.recyclerView);
    assertEquals("the first page of ten", 10, list.getAdapter().getItemCount());
    assertEquals(View.GONE, view.findViewById(R.id.main_line).getVisibility());
    // scrolled to its end, the list asks for the rest
    list.scrollBy(0, 100000);
    settle();
    assertEquals(tag.transactions.size(), list.getAdapter().getItemCount());

    // no certificate yet: the owner's details open the certificate form
    view.findViewById(R.id.get_taltazo_certricate).performClick();
    settle();
    assertEquals("No installation certificate for " + tag.serial_number + " yet", ShadowToast.getTextOfLatestToast());
    // Read from the page's shadow because the detail page, not the application, starts the form;
    // it is null if nothing was started.
    Intent form = shadowOf(page).getNextStartedActivity();
    assertNotNull(form);
    assertEquals(tag.id, form.getStringExtra("taltazo_id"));
    assertNotNull(form.getStringExtra("install_taltazo_certi"));
    FastCertificateUserDetails details = form.getParcelableExtra("taltazo_user_obj");
    assertEquals(backend.data.userName, details.getName());

    // the form generates it; once its link is ready the form closes and the detail page downloads it
    DashboardActivity formHost = Robolectric.buildActivity(DashboardActivity.class, form).setup().get();
    settle();
    // getRootView climbs from one field to the window's root, so the other fields are found from
    // the same place.
    View fields = formHost.findViewById(R.id.tvUserName).getRootView();
    assertEquals(backend.data.userName, String.valueOf(((TextView) fields.findViewById(R.id.tvUserName)).getText()));
    ((TextView) fields.findViewById(R.id.tvAddress)).setText("Shivaji Nagar, Pune");
    ((TextView) fields.findViewById(R.id.tvVehicleMakeModel)).setText("Tata 1613");
    ((TextView) fields.findViewById(R.id.tvChassisNumber)).setText("MAT4481");
    fields.findViewById(R.id.buttonGetTaltazoCertificate).performClick();
    settle();
    assertEquals("MAT4481", tag.certificate.get("chassis_number"));
    assertTrue(formHost.isFinishing());
    DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    assertEquals(1, shadowOf(manager).getRequestCount());
    DownloadManager.Request request = null;
    // The shadow keys requests by id; ids 0 to 9 are probed until one holds a request, which the
    // count of 1 above makes the only one.
    for (long id = 0; request == null && id < 10; id++) {
      request = shadowOf(manager).getRequest(id);
    }
    assertEquals(System.getProperty("base_url") + "certificates/taltazo/" + tag.serial_number + ".png",
        shadowOf(request).getUri().toString());
  }
}
