/*
 * Opens the profile screen through the component's navigator, then follows its select-icon row
 * into a second UserPropertyActivity that shows the icon grid. It picks the first icon and
 * confirms the save. The test backend must then give every vehicle the icon_kind bus, the icon
 * screen must be finishing, and the icon factory must report position 0 as the selected icon.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.user.data.UserPropertyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.di3.ComponentFactory;
import backend.VehicleData;
import support.AppTest;

/** From the profile, one icon picked for all vehicles: saved for every vehicle, then the screen closes. */
public class ProfileVehicleIconTest extends AppTest {

  @Test
  public void oneIconForAllVehiclesFromTheProfile() {
    signInAndStartUp();
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    ComponentFactory.getInstance().getComponent().activityNavigator().openProfile(caller);
    Activity profile = Robolectric.buildActivity(UserPropertyActivity.class, shadowOf(caller).getNextStartedActivity())
        .setup().get();
    settle();

    profile.findViewById(R.id.select_icon_layout).performClick();
    Intent open = shadowOf(profile).getNextStartedActivity();
    assertNotNull("the profile offers the vehicle icon", open);
    Activity icons = Robolectric.buildActivity(UserPropertyActivity.class, open).setup().get();
    settle();
    // The fixture starts with different icons on the first two vehicles, so the later check that
    // all of them match shows the save changed them.
    assertNotEquals("the fleet's icons differ at first", backend.data.vehicles.vehicles.get(1L).icon_kind,
        backend.data.vehicles.vehicles.get(2L).icon_kind);

    RecyclerView grid = icons.findViewById(R.id.icon_item);
    // Laying the grid out binds its items; without it findViewHolderForAdapterPosition returns
    // null for position 0.
    layout(grid, 2000);
    // the truck is the default; the user picks the bus
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    settle();
    View save = icons.findViewById(R.id.continue_button);
    // Checked before the click, so a pick that the screen does not count as a change fails here
    // and not at the backend check.
    assertTrue("a different icon can be saved", save.isEnabled());
    save.performClick();
    // Saving asks for confirmation first. Nothing changes on the backend until the positive button
    // is pressed and the looper settles.
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull("it asks first, as it changes every vehicle", ask);
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    // Position 0 of the grid is the bus, so each fixture vehicle must now have that kind.
    String kind = "bus";
    for (VehicleData.Vehicle v : backend.data.vehicles.vehicles.values()) {
      assertEquals(v.number + " has the picked icon", kind, v.icon_kind);
    }
    assertTrue("the screen closes once saved", icons.isFinishing());
    // The icon factory keeps the chosen grid position, so position 0 is what it must now report.
    assertEquals("the pick is remembered", 0,
        ComponentFactory.getInstance().getComponent().iconFactory().getSelectedIcon().getPosition());
  }
}
