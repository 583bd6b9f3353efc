/*
 * Walks the report flow through real activities, starting from a vehicle whose movement status is
 * set to 6. Its detail screen is opened, and the info window of its map marker starts
 * ReportIssueActivity, where the form is filled, given a gallery screenshot and submitted. Each
 * activity is built with Robolectric from the intent the previous one started, so the chain of
 * intents is itself under test. The backend's stored issue is then checked field by field, its
 * attachment is fetched back from the server, and the list and filter counts of the
 * existing-issues screen are checked.
 */
package com.ixlevio.reportIssue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ReportIssueActivityBinding;
import app.location.inject.LiveViewFragment;
import app.provider.ActivityNavigator;
import backend.DocumentData;
import backend.VehicleData;
import com.google.android.gms.maps.GoogleMap;
import com.ixlevio.R;
import com.ixlevio.common.widget.TouchSupportMapFragment;
import com.ixlevio.reportIssue.activities.ExistingIssuesActivity;
import com.ixlevio.reportIssue.activities.ReportIssueActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

/**
 * A vehicle that stopped sending data offers "report an issue" on its live view's marker; the
 * report, with a screenshot, reaches the backend and then shows among the vehicle's existing
 * issues.
 */
public class ReportIssueScreenTest extends AppTest {

  @Test
  public void reportAnIssueFromTheLiveViewThenSeeItAmongExistingIssues() throws Exception {
    // Both the vehicle's own movement status and its location's are set to 6 before start-up loads
    // them.
    VehicleData.Vehicle van = backend.data.vehicles.vehicles.get(2L);
    van.movement_status = 6;
    van.location.movement_status = 6;
    signInAndStartUp();

    // A blank activity only serves to start the detail screen through the navigator; the intent it
    // records is then built into VehicleDetailActivity.
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ActivityNavigator().openVehicleDetail(home, 2L);
    VehicleDetailActivity detail = Robolectric.buildActivity(VehicleDetailActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    settle();
    // The live view is found by its fragment tag, and the map by id among that fragment's
    // children.
    Fragment live = detail.getSupportFragmentManager().findFragmentByTag("location_fragment");
    assertTrue(live instanceof LiveViewFragment);
    GoogleMap map = ((TouchSupportMapFragment) live.getChildFragmentManager()
        .findFragmentById(R.id.map)).getMap();
    // a tap on the van's marker opens its window, which offers to report an issue
    map.clickMarker(map.getMarkers().get(0));
    // Clicking the info window, not the marker itself, is what starts the report screen.
    map.clickInfoWindow(map.getMarkers().get(0));
    Intent open = shadowOf(detail).getNextStartedActivity();
    assertEquals(ReportIssueActivity.class.getName(), open.getComponent().getClassName());

    ReportIssueActivity report = Robolectric.buildActivity(ReportIssueActivity.class, open).setup().get();
    settle();
    // The data binding is recovered from the first child of the content view.
    ReportIssueActivityBinding binding = DataBindingUtil.getBinding(
        ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
    assertEquals("MH14CD5678", binding.vehicleNameText.getText().toString());
    RecyclerView categories = report.findViewById(R.id.rv_issues);
    assertEquals(3, categories.getAdapter().getItemCount());
    // The card at position 1 is the category that arrives at the backend as "Wrong location".
    categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_item).performClick();
    binding.remarksEditText.setText("Shows the van in the lake");
    ((EditText) report.findViewById(R.id.et_phone_number)).setText("9876543210");
    // the screenshots' add tile opens the gallery, where the user picks one
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The storage permissions are granted beforehand, and the add tile's click leaves an activity
    // started for result.
    report.findViewById(R.id.iv_add).performClick();
    settle();
    // A 20 by 20 PNG is written to the cache so that the returned URI points to a real image file.
    File screenshot = new File(report.getCacheDir(), "screenshot.png");
    try (FileOutputStream out = new FileOutputStream(screenshot)) {
      Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The picked file is returned as the result of the very intent the tile started, with
    // RESULT_OK.
    shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot)));
    settle();
    // Submitting brings up a confirmation dialog, and its positive button is pressed before the
    // backend is checked.
    report.findViewById(R.id.tv_submit).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    DocumentData.Issue sent = backend.data.documents.issues.get(0);
    assertEquals("Wrong location", sent.title);
    assertEquals("Shows the van in the lake", sent.details);
    assertEquals("9876543210", sent.phone_number);
    assertEquals(Long.valueOf(2L), sent.vehicle_id);
    assertEquals("the screenshot went with it", 1, sent.issue_attachments.size());
    // Fetching the attachment's URL returns content containing "PNG", the marker in a PNG file's
    // header.
    assertTrue("the server holds it at its address", fetchPage(sent.issue_attachments.get(0).url).contains("PNG"));
    // The last DialogFragment among the report screen's fragments is taken as the success dialog.
    DialogFragment done = null;
    for (Fragment shown : report.getSupportFragmentManager().getFragments()) {
      if (shown instanceof DialogFragment) {
        done = (DialogFragment) shown;
      }
    }
    assertNotNull("the success dialog is shown", done);
    assertTrue(done.getDialog().isShowing());

    report.findViewById(R.id.tv_existing_issues).performClick();
    Intent list = shadowOf(report).getNextStartedActivity();
    assertEquals(ExistingIssuesActivity.class.getName(), list.getComponent().getClassName());
    ExistingIssuesActivity existing = Robolectric.buildActivity(ExistingIssuesActivity.class, list).setup().get();
    settle();
    RecyclerView issues = existing.findViewById(R.id.rv_issues);
    assertEquals(1, issues.getAdapter().getItemCount());
    LinearLayout filters = existing.findViewById(R.id.ll_filters);
    // Each filter chip shows its count: child 0 is All with the one issue, and child 3 is Resolved
    // with none. Clicking child 3 empties the list, and child 1 fills it again.
    assertEquals("All (1)", ((TextView) filters.getChildAt(0)).getText().toString());
    assertEquals("Resolved (0)", ((TextView) filters.getChildAt(3)).getText().toString());
    filters.getChildAt(3).performClick();
    assertEquals(0, issues.getAdapter().getItemCount());
    filters.getChildAt(1).performClick();
    assertEquals(1, issues.getAdapter().getItemCount());
  }
}
