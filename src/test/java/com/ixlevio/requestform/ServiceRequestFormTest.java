/*
 * Follows a tyre request from the dashboard into RequestFormActivity and on to the backend. The
 * first test turns on the marketplace grid through the feature gate, clicks its fifth card, and
 * checks that the resulting link resolves to the form. It then fills vehicle type, quantity and
 * address, and checks the JSON the backend stores and the confirmation dialog. The second test
 * opens the form from the same link directly and shows that an eleven-digit quantity is refused
 * with a toast, leaving the form open and nothing sent.
 */
package com.ixlevio.requestform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.features.FeatureGate;
import app.dashboard.fragment.DashboardFragment;
import app.prefs.PrefsManager;
import com.google.gson.JsonObject;
import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/**
 * The dashboard's "buy tyres" card links to the service request form; a request for four truck
 * tyres with a delivery address reaches the backend and the form confirms it.
 */
public class ServiceRequestFormTest extends AppTest {

  @Test
  public void requestTyresFromTheMarketplaceCard() {
    PrefsManager.getDefault().putBoolean("is_phone_no_verified", true);
    signInAndStartUp();
    // The saved feature list names the marketplace grid and is saved before the fragment is added,
    // ahead of any lookup of the offers grid.
    FeatureGate.get().saveFeatureList(new FeatureGatingResponse(List.of("dashboard_marketplace_grid")));
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    DashboardFragment tab = DashboardFragment.Companion.create();
    // commitNow attaches the fragment synchronously, so requireView() can be called right after
    // settle().
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    settle();

    RecyclerView offers = tab.requireView().findViewById(R.id.grid_offers);
    // Position 4, the fifth card, is the tyres offer, and its click starts a view intent for the
    // market link.
    offers.findViewHolderForAdapterPosition(4).itemView.performClick();
    settle();
    Intent link = shadowOf(host).getNextStartedActivity();
    assertEquals("https://app.ixlevio.com/market?service=tyres", link.getDataString());
    // Resolving through the package manager checks that the app's declared activities route this
    // URL to the form, beyond checking that some intent was started.
    ResolveInfo target = host.getPackageManager().resolveActivity(link, 0);
    assertEquals(RequestFormActivity.class.getName(), target.activityInfo.name);

    RequestFormActivity form = Robolectric.buildActivity(RequestFormActivity.class, link).setup().get();
    settle();
    // With the service=tyres query, the form is titled buy_tyres and shows the delivery address
    // block.
    assertEquals(form.getString(R.string.buy_tyres), form.getSupportActionBar().getTitle().toString());
    assertEquals(View.VISIBLE, form.findViewById(R.id.addressLayout).getVisibility());
    RecyclerView types = form.findViewById(R.id.rv_vehicle_type);
    assertEquals(6, types.getAdapter().getItemCount());
    // Vehicle type 0 is picked, which the backend receives as vehicle_type 0.
    types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_vehicle).performClick();
    ((EditText) form.findViewById(R.id.et_number_of_vehicles)).setText("4");
    ((EditText) form.findViewById(R.id.tyreDeliveryAddressEt)).setText("Chakan MIDC, Pune");
    form.findViewById(R.id.sendRequestButton).performClick();
    settle();

    assertEquals(1, backend.data.documents.serviceRequests.size());
    JsonObject sent = backend.data.documents.serviceRequests.get(0);
    assertEquals(4, sent.get("quantity").getAsInt());
    assertEquals("tyres are service 0", 0, sent.get("request_type").getAsInt());
    assertEquals("a truck", 0, sent.get("vehicle_type").getAsInt());
    assertEquals("Chakan MIDC, Pune", sent.get("delivery_location").getAsString());
    // The confirmation dialog is looked up by its fragment tag.
    DialogFragment done = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("Req_upload_dialog_tag");
    assertNotNull("the request is confirmed", done);
    assertTrue(done.getDialog().isShowing());
  }

  @Test
  public void aQuantityTooLargeForTheFormIsRefusedWithoutSending() {
    PrefsManager.getDefault().putBoolean("is_phone_no_verified", true);
    signInAndStartUp();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ixlevio.com/market?service=tyres"));
    RequestFormActivity form = Robolectric.buildActivity(RequestFormActivity.class, link).setup().get();
    settle();
    RecyclerView types = form.findViewById(R.id.rv_vehicle_type);
    types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_vehicle).performClick();
    // 11 digits pass the digits-only check but do not fit the quantity sent
    ((EditText) form.findViewById(R.id.et_number_of_vehicles)).setText("99999999999");
    ((EditText) form.findViewById(R.id.tyreDeliveryAddressEt)).setText("Chakan MIDC, Pune");
    form.findViewById(R.id.sendRequestButton).performClick();
    settle();

    // The refusal is only a toast: the form does not finish, and the backend's request list stays
    // empty.
    assertEquals(form.getString(R.string.please_enter_valid_quantity), ShadowToast.getTextOfLatestToast());
    assertFalse(form.isFinishing());
    assertEquals(0, backend.data.documents.serviceRequests.size());
  }
}
