/*
 * Drives TaltaZo request screens the way a user reaches them. A bulk request starts on
 * LandingActivity's cards tab, passes the confirm dialog shown on back, and ends in the
 * added-vehicles list. A new limit starts from the inactive-limit view opened by ActivityNavigator
 * and ends in the limit form. Each next screen is reached by taking the intent the previous
 * activity started and building a DashboardActivity from it with open(). shown() then reads the
 * fragment under the host's currentTag, and the backend's data is checked after each submit.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.holding;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.provider.ActivityNavigator;
import app.taltazo.inject.form.LimitingTaltazoDescription;

import backend.WalletData;

import com.ixlevio.R;
import com.ixlevio.dashboard.activity.DashboardActivity;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.taltazo.AddedVehicleForTaltazoFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** TaltaZo requests from the wallet host: bulk requests for several vehicles, and a new spending limit. */
public class TaltazoRequestTest extends AppTest {

  /**
   * A plain activity used only as the starting point for ActivityNavigator calls, built after
   * sign-in.
   */
  private AppCompatActivity caller;

  @Before
  public void signIn() {
    signInAndStartUp();
    caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  }

  private static DashboardActivity open(Intent intent) {
    // Fails early when the intent targets anything other than DashboardActivity, so a wrong screen
    // shows up as an assertion rather than a later cast or lookup error.
    assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
  }

  private static Fragment shown(DashboardActivity host) {
    return host.getSupportFragmentManager().findFragmentByTag(host.currentTag);
  }

  /**
   * Types the number into the vehicle_number field and presses add; each accepted number becomes a
   * chip in chipGroup.
   */
  private void addChip(View page, String number) {
    ((TextView) page.findViewById(R.id.vehicle_number)).setText(number);
    page.findViewById(R.id.action_add_vehicle).performClick();
  }

  @Test
  public void bulkRequestSavedOnBackListsTheAddedVehicles() {
    // "Add vehicle" on the home shell's cards tab
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
    settle();
    View addVehicle = home.findViewById(R.id.cv_request_taltazo);
    assertEquals(View.VISIBLE, addVehicle.getVisibility());
    assertNotNull(holding(addVehicle, home.getString(R.string.add_vehicle)));
    // The empty loop drains the activities the home shell started on its own, so the next started
    // intent read after the click is the one the click caused.
    while (shadowOf(home).getNextStartedActivity() != null) {
      // what the home shell opened on its own
    }
    addVehicle.performClick();
    DashboardActivity host = open(shadowOf(home).getNextStartedActivity());
    settle();
    View page = shown(host).requireView();
    addChip(page, "KA01ZZ0001");
    addChip(page, "KA1");
    // "KA1" is refused, while the lower-case number is accepted and later sent upper-cased as
    // "KA01ZZ0002".
    addChip(page, "ka01zz0002");
    assertEquals("the too-short number is refused", 2,
        ((android.view.ViewGroup) page.findViewById(R.id.chipGroup)).getChildCount());

    // Back with unsent vehicles asks whether to send them; the answer is to send
    host.onBackPressed();
    settle();
    // The dialog is looked up first among the shown fragment's children, then in the host's own
    // manager, so either place of adding it passes.
    DialogFragment ask = (DialogFragment) shown(host).getChildFragmentManager().findFragmentByTag("confirm_vehicle_dialog");
    if (ask == null) {
      ask = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("confirm_vehicle_dialog");
    }
    assertNotNull("the save-or-discard question", ask);
    ask.getDialog().findViewById(R.id.confirm).performClick();
    settle();
    settle();

    // The backend received the two accepted numbers in the order they were entered.
    assertEquals(Arrays.asList("KA01ZZ0001", "KA01ZZ0002"), backend.data.wallet.bulkRequests);
    Intent added = shadowOf(host).getNextStartedActivity();
    assertNotNull("the added-vehicles screen is opened", added);
    ArrayList<String> ids = added.getStringArrayListExtra("request_ids");
    // The request_ids extra carries one id per requested vehicle, and each id names a backend tag
    // with request_status 1.
    assertEquals(2, ids.size());
    DashboardActivity addedHost = open(added);
    settle();
    Fragment list = shown(addedHost);
    assertTrue(list instanceof AddedVehicleForTaltazoFragment);
    RecyclerView rows = list.requireView().findViewById(R.id.recylerView);
    assertEquals("the two requested tags", 2, rows.getAdapter().getItemCount());
    for (String id : ids) {
      assertEquals(1, backend.data.wallet.tags.get(id).request_status);
    }
  }

  @Test
  public void deactivatedLimitIsReplacedByANewOne() {
    WalletData.Limit limit = backend.data.wallet.tags.get("501").limit;
    // Tag 501's limit is given limit_type 1 and a deactivated_at before its view is opened, which
    // makes it the inactive case.
    limit.limit_type = 1;
    limit.deactivated_at = 1_700_100_000_000L;
    // The description is built from the stored limit's fields, so the view shows the backend's
    // values.
    new ActivityNavigator().openActiveLimit(caller, new LimitingTaltazoDescription(limit.name, limit.amount,
        limit.amount_spent, limit.active_since, limit.deactivated_at, null, limit.limit_type), "501", 0);
    DashboardActivity host = open(shadowOf(caller).getNextStartedActivity());
    settle();

    // "Create new limit" on an inactive limit opens the form for the same tag
    shown(host).requireView().findViewById(R.id.tv_confirm).performClick();
    settle();
    // Pressing confirm finishes the limit view and starts the form for the same tag.
    assertTrue(host.isFinishing());
    DashboardActivity form = open(shadowOf(host).getNextStartedActivity());
    settle();
    View page = shown(form).requireView();
    ((TextView) page.findViewById(R.id.limitAmountTv)).setText("3000");
    ((TextView) page.findViewById(R.id.limitNameTv)).setText("Highway trips");
    // Applying 3000 with a name replaces tag 501's limit with one of limit_type 0 and finishes the
    // form.
    page.findViewById(R.id.applyLimitButton).performClick();
    settle();
    WalletData.Limit created = backend.data.wallet.tags.get("501").limit;
    assertEquals("Highway trips", created.name);
    assertEquals(3000f, created.amount, 0.01f);
    assertEquals(0, created.limit_type);
    assertTrue(form.isFinishing());
  }
}
