/*
 * Drives the older TaltaZo apply form through its real screens under Robolectric, then checks what
 * reached the in-memory backend. The two tests share openFormWithAnImage and fill. The first walks
 * from the home shell's cards tab, through the Attach dialog, to the dashboard's apply fragment,
 * and attaches one gallery image. The second types the remaining fields and taps submit. The tests
 * read AppTest's backend object and call settle() between UI steps before any result is read, so a
 * change to the navigation path breaks both tests at the same place.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.first;
import static support.TestViews.fragment;
import static support.TestViews.holding;
import static support.TestViews.layout;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.landing.cardlist.CardListFragment;
import app.taltazo.certificate.ApplyTaltazoFragment;

import backend.BuyTaltazoData;
import backend.WalletData;

import com.ixlevio.R;
import com.ixlevio.common.manager.data.TaltaZoDataManager;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** The legacy TaltaZo apply form: vehicle, class, address and an RC image from the gallery. */
public class ApplyTaltazoTest extends AppTest {

  /**
   * Opens the apply tab as a user does (cards tab, TaltaZo, Open: the entry of the one vehicle
   * without a tag, KA01EF9012; Attach) and attaches one RC image picked from the gallery.
   */
  private View openFormWithAnImage() throws Exception {
    // Tags DL05GH3456 before start-up, which leaves KA01EF9012 as the untagged entry that the form
    // is later asserted to show.
    backend.data.wallet.tag("DL05GH3456", 4L);
    signInAndStartUp();
    Application app = RuntimeEnvironment.getApplication();
    // Granted up front so that the gallery path below runs without a permission request.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
    settle();
    View cards = fragment(home.getSupportFragmentManager().getFragments(), CardListFragment.class).requireView();
    // Taps the TaltaZo chip and then the Open chip, in that order. Each chip is matched by its
    // label followed by " (", because its text carries a suffix after the label, e.g. "Label (2)".
    for (String chip : new String[] {home.getString(R.string.taltazo_text), home.getString(R.string.taltazo_open_tab)}) {
      first(cards, TextView.class, t -> String.valueOf(t.getText()).startsWith(chip + " (")).performClick();
      settle();
    }
    RecyclerView rows = cards.findViewById(R.id.cards_recycler);
    // Lays the list out tall enough for the target row to get a view. holding then finds the view
    // that shows the default serial number text.
    layout(rows, 4000);
    View row = holding(rows, TaltaZoDataManager.DEFAULT_TALTAZO_SERIAL_NUMBER);
    while (!row.isClickable()) row = (View) row.getParent();
    // Drains every activity the home shell started on its own. Without this, the
    // getNextStartedActivity call after Attach would return one of those instead of the dashboard
    // intent.
    while (shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    row.performClick();
    settle();
    DialogFragment attach = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("attach_taltazo_dialog");
    assertNotNull("the open entry offers a TaltaZo", attach);
    ((AlertDialog) attach.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    Intent intent = shadowOf(home).getNextStartedActivity();
    DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    settle();
    Fragment form = null;
    // Scans all fragments of the dashboard and keeps the last ApplyTaltazoFragment found. The
    // assertion below fails if there is none.
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof ApplyTaltazoFragment) {
        form = fragment;
      }
    }
    assertNotNull("the apply tab is shown", form);
    View page = form.requireView();
    assertEquals("KA01EF9012", ((TextView) page.findViewById(R.id.vehicle_number)).getText().toString());

    // the grid's "add image" tile opens the camera/gallery chooser; the gallery is picked
    RecyclerView grid = page.findViewById(R.id.attachment_recycler);
    // Without a measure and layout pass the grid has no view holders, and
    // findViewHolderForAdapterPosition would return null.
    grid.measure(0, 0);
    grid.layout(0, 0, 1000, 1000);
    // Before any pick, the grid holds only the add tile.
    assertEquals(1, grid.getAdapter().getItemCount());
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    settle();
    DialogFragment chooser = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("Image_Picker_Dialog");
    chooser.getDialog().findViewById(R.id.gallery).performClick();
    settle();
    // The gallery choice starts an activity for result. The reply below hands back a file URI to a
    // 20x20 PNG written into the cache, and the adapter count then grows from 1 to 2.
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    File rc = new File(activity.getCacheDir(), "rc.png");
    try (FileOutputStream out = new FileOutputStream(rc)) {
      Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(rc)));
    settle();
    assertEquals("the add tile and the picked image", 2, grid.getAdapter().getItemCount());
    return page;
  }

  /**
   * Types the vehicle number, picks class position 6 and the five address fields, then taps
   * submit. The first test expects vehicle_class 6 and the address joined with ", " in the order
   * house, area, city, state, pincode.
   */
  private void fill(View page, String vehicleNumber) {
    ((TextView) page.findViewById(R.id.vehicle_number)).setText(vehicleNumber);
    ((Spinner) page.findViewById(R.id.spinner_taltazo_tag)).setSelection(6);
    ((TextView) page.findViewById(R.id.et_house_no)).setText("12");
    ((TextView) page.findViewById(R.id.et_area)).setText("MG Road");
    ((TextView) page.findViewById(R.id.et_city)).setText("Bengaluru");
    ((TextView) page.findViewById(R.id.et_state)).setText("KA");
    ((TextView) page.findViewById(R.id.et_pincode)).setText("560001");
    page.findViewById(R.id.add_taltazo).performClick();
    settle();
  }

  @Test
  public void applicationWithAGalleryImageReachesTheServerUnpaid() throws Exception {
    View page = openFormWithAnImage();
    // the "know your vehicle type" link opens the TaltaZo tracker's page, which the stand-in serves
    page.findViewById(R.id.know_vehicle_type).performClick();
    // The tracker link starts its activity on the application, so the intent is read from the
    // application's shadow rather than the dashboard's. fetchPage then loads that URL.
    String tracker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    assertEquals(System.getProperty("taltazo_tracker_url"), tracker);
    assertTrue(fetchPage(tracker).contains("Truck, 3 axles"));
    fill(page, "KA01EF9012");

    // Exactly one legacy application is recorded, so a double submit would fail here.
    assertEquals(1, backend.data.wallet.buy.legacyApplications.size());
    BuyTaltazoData.LegacyApplication sent = backend.data.wallet.buy.legacyApplications.get(0);
    assertEquals("KA01EF9012", sent.vehicle_number);
    assertEquals(6, sent.vehicle_class);
    assertEquals(1, sent.images);
    assertEquals("12, MG Road, Bengaluru, KA, 560001", sent.dispatch_address);
    assertFalse("nothing pays for it", sent.paid);
    // the form asked for the vehicle's tag first, and applied under that tag's id
    assertEquals(Arrays.asList("KA01EF9012"), backend.data.wallet.bulkRequests);
    WalletData.Tag tag = backend.data.wallet.tags.get(sent.taltazo_id);
    assertEquals("KA01EF9012", tag.vehicle_number);
    assertEquals(1, tag.request_status);
    // (the home shell behind may toast its own loads after it)
    assertTrue(ShadowToast.showedToast("Taltazo Application Sent Successfully"));
    assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
  }

  @Test
  public void refusedApplicationShowsTheServersReason() throws Exception {
    View page = openFormWithAnImage();
    // A vehicle number of "12" must leave the backend's legacy list empty and show the
    // invalid-number toast, with the progress bar hidden again.
    fill(page, "12");

    assertEquals(0, backend.data.wallet.buy.legacyApplications.size());
    assertTrue(ShadowToast.showedToast("Enter a valid vehicle number"));
    assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
  }
}
