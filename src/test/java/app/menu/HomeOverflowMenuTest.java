/*
 * Drives the home screen's overflow menu through Robolectric. It opens the menu from the
 * three-dots action, finds rows by their title text, and reads each row's red-circle image to tell
 * whether an entry is marked new. The test checks the marks, taps the profile row, checks which
 * screen started, then opens the menu again. The second check therefore depends on the tap having
 * been recorded before the menu is reopened.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** The home screen's overflow menu: its entries, a "new" dot on the one not yet opened, gone once it is. */
public class HomeOverflowMenuTest extends AppTest {

  /**
   * The popup is taken as the latest popup window the application shadow saw. Its content view is
   * cast to ListView, so any other kind of content view fails here with a ClassCastException.
   */
  private ListView openMenu(LandingActivity home) {
    shadowOf(home).clickMenuItem(R.id.action_three_dots);
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull("the overflow menu is shown", popup);
    assertTrue(popup.isShowing());
    ListView rows = (ListView) popup.getContentView();
    // A ListView creates its child rows only during layout. Measuring at exactly 540 wide and at
    // most 1920 tall, then laying out at the measured height, gives row() real children to scan.
    rows.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    rows.layout(0, 0, 540, rows.getMeasuredHeight());
    return rows;
  }

  /**
   * Scans the laid-out children and compares item_title text exactly, so only rows created by
   * layout are found. With duplicate titles the first row wins. A missing title fails with an
   * AssertionError that names it.
   */
  private static View row(ListView rows, String title) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.item_title)).getText().toString())) {
        return rows.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + title);
  }

  /**
   * A row counts as dotted when its image holds anything other than a ColorDrawable. A null
   * drawable also counts as a dot, because null instanceof is false.
   */
  private static boolean hasDot(View row) {
    return !(((ImageView) row.findViewById(R.id.view_alert_red_circle)).getDrawable() instanceof ColorDrawable);
  }

  @Test
  public void homeOverflowMenuShowsANewDotUntilTheEntryIsOpened() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();

    ListView rows = openMenu(home);
    String profile = home.getString(R.string.profile_title_menu);
    assertTrue("the profile entry is new", hasDot(row(rows, profile)));
    assertTrue("the drivers entry is not", !hasDot(row(rows, home.getString(R.string.manage_driver))));

    View profileRow = row(rows, profile);
    // The tap goes through the list's item-click path with the row's adapter position, as a user's
    // tap would.
    rows.performItemClick(profileRow, rows.getPositionForView(profileRow), 0);
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals("com.ixlevio.user.data.UserPropertyActivity", started.getComponent().getClassName());

    // The rows are taken from a freshly opened popup, so they reflect the state after the profile
    // entry was opened.
    rows = openMenu(home);
    assertTrue("opened once, the dot is gone", !hasDot(row(rows, profile)));
  }
}
