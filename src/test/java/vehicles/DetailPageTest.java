/*
 * Opens the detail page in two ways from a signed-in home shell. One test posts the event a
 * prepaid card row sends; the other calls the navigator for a tag the user blocked. The intent
 * each one records on the home shell is built into DetailPageActivity. The test then checks the
 * action-bar title, the fragment type in the detail frame, its main text and the blocked icon.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.text;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.card.fragment.CardDetailFragment;
import app.core.payment.FastagCertificate;
import app.provider.ActivityNavigator;

import backend.CoreData;
import backend.WalletData;

import com.ixlevio.R;
import com.ixlevio.detailpages.DetailPageActivity;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import m.app.core.event.card.OpenCardDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The detail page: a prepaid card tapped on the home shell, or a TaltaZo, opens in DetailPageActivity. */
public class DetailPageTest extends AppTest {

  /**
   * Signs in, starts up and builds the home shell, which is the activity that then records the
   * detail page's start.
   */
  private LandingActivity home() {
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    return home;
  }

  /**
   * The intent is asserted first, so a missing start fails with a message instead of a null passed
   * to buildActivity.
   */
  private DetailPageActivity open(Intent intent) {
    assertNotNull("the detail page was started", intent);
    DetailPageActivity page = Robolectric.buildActivity(DetailPageActivity.class, intent).setup().get();
    settle();
    return page;
  }

  @Test
  public void prepaidCardTapOpensItsDetailPage() {
    CoreData.Card card = backend.data.core.cards.values().iterator().next();
    LandingActivity home = home();
    // what a prepaid card row posts when tapped
    EventBus.getDefault().post(new OpenCardDetailEvent("open_card_detail_fragment", String.valueOf(card.id)));
    DetailPageActivity page = open(shadowOf(home).getNextStartedActivity());

    assertEquals(card.number, String.valueOf(page.getSupportActionBar().getTitle()));
    Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.detail_page_frame_layout);
    assertEquals(CardDetailFragment.class, shown.getClass());
    // The balance is expected as whole units with grouping, after the currency sign. For example,
    // a balance of 12345.9 casts to 12345 and formats as 12,345 under an English locale.
    assertEquals(String.format("\u20B9%,d", (long) card.balance), text(shown.requireView(), R.id.balance_text));
    assertEquals(View.GONE, page.blockedIcon.getVisibility());
  }

  @Test
  public void blockedTaltazoShowsItsDetailsAndTheBlockedIcon() {
    // Picks the first seeded tag the user blocked; get() throws if no such tag is seeded.
    WalletData.Tag tag = backend.data.wallet.tags.values().stream().filter(t -> t.user_blocked).findFirst().get();
    LandingActivity home = home();
    new ActivityNavigator().openTaltazoDetail(home, tag.id);
    DetailPageActivity page = open(shadowOf(home).getNextStartedActivity());

    assertEquals(tag.serial_number, String.valueOf(page.getSupportActionBar().getTitle()));
    Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.detail_page_frame_layout);
    assertEquals(FastagCertificate.class, shown.getClass());
    assertEquals(tag.vehicle_number, text(shown.requireView(), R.id.taltazo_vehicle));
    // The activity's blockedIcon field is read directly: it is visible for the blocked tag here
    // and gone on the card page above.
    assertEquals(View.VISIBLE, page.blockedIcon.getVisibility());
  }
}
