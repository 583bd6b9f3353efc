package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.di3.ComponentFactory;
import backend.UserData;
import support.AppTest;

/** Fleet info during onboarding: the user picks a vehicle type, then a fleet size, and the server keeps both. */
public class FleetInfoTest extends AppTest {

  /** The fleet-info screen as onboarding opens it. */
  private AppCompatActivity openFleetInfo() {
    Activity caller = UserScreens.caller();
    // Asking for the vehicle-type fragment by tag is what starts the fleet-info activity; the
    // assert checks the started intent's target class.
    ComponentFactory.getInstance().getComponent().activityNavigator().openFragment(caller, "frag_vehicle_type");
    Intent intent = UserScreens.started(caller);
    assertEquals(FleetInfoInputActivity.class.getName(), intent.getComponent().getClassName());
    AppCompatActivity screen = Robolectric.buildActivity(FleetInfoInputActivity.class, intent).setup().get();
    settle();
    return screen;
  }

  @Test
  public void fleetInfo() {
    UserData.Account account = UserScreens.signInAndStart(backend);
    AppCompatActivity screen = openFleetInfo();

    RecyclerView types = screen.findViewById(R.id.rv_vehicle_type);
    // Four type cards, with the truck at position 0 and the bike at position 3.
    assertEquals(4, types.getAdapter().getItemCount());
    // each card is named for its type
    assertEquals(screen.getString(R.string.vehicle_name_truck), String.valueOf(((TextView) types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_vehicle_name)).getText()));
    assertEquals(screen.getString(R.string.vehicle_name_bike), String.valueOf(((TextView) types.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_vehicle_name)).getText()));
    // the first type is the truck
    types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_vehicle).performClick();
    settle();
    assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("frag_fleet_size"));

    // The 11-to-50 choice is stored as its upper bound, 50, and the truck card, at position 0, as
    // type 0.
    screen.findViewById(R.id.size_11_to_50).performClick();
    settle();

    assertEquals(Integer.valueOf(0), account.fleetType);
    assertEquals(Integer.valueOf(50), account.fleetSize);
  }

  @Test
  public void fleetSizeScreenTakesThePlaceOfTheTypes() {
    UserScreens.signInAndStart(backend);
    AppCompatActivity screen = openFleetInfo();
    RecyclerView types = screen.findViewById(R.id.rv_vehicle_type);
    types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_vehicle).performClick();
    settle();

    View sizes = screen.getSupportFragmentManager().findFragmentByTag("frag_fleet_size").requireView();
    // An alpha of exactly 1 shows the fleet-size fragment fully drawn, not mid-fade.
    assertEquals("the fleet-size screen is drawn", 1f, sizes.getAlpha(), 0f);
    // A null lookup shows the type list's view has left the hierarchy, not merely been hidden.
    assertNull("the vehicle types have left the screen", screen.findViewById(R.id.rv_vehicle_type));
  }
}
