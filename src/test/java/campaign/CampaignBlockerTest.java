/*
 * Seeds the stub wallet with a tagged vehicle, a campaign (title, description and action text) and
 * a KYC status. It then opens the home screen on its second pager page and finds the card list
 * fragment. It checks that the campaign frame is visible, that an InAppNotificationFragment among
 * the cards' children shows the campaign's texts, and that its action starts the KYC activity. The
 * server's KYC status must reach that activity as an extra.
 */
package campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.landing.cardlist.CardListFragment;
import campaign.notification.ui.InAppNotificationFragment;
import com.ixlevio.R;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The server's campaign over the TaltaZo cards (here: finish the KYC), whose one action opens the KYC form. */
public class CampaignBlockerTest extends AppTest {

  @Test
  public void campaignBlockerOverTheTaltazoCardsOpensItsAction() {
    backend.data.wallet.tag("KA01AA0001", 11L);
    // The campaign is built as nested maps: the action text goes in its own map, which is stored
    // under the campaign's cta key.
    Map<String, Object> cta = new LinkedHashMap<>();
    cta.put("text", "Complete KYC");
    Map<String, Object> campaign = new LinkedHashMap<>();
    campaign.put("title", "Your TaltaZo needs a KYC");
    campaign.put("description", "Tags without a KYC are blocked at the toll plaza");
    campaign.put("cta", cta);
    backend.data.wallet.campaign = campaign;
    // This status only has to reach the KYC intent unchanged, which the final assertion checks.
    backend.data.wallet.kyc.status = 5;
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
    settle();
    // TestViews.fragment looks for a fragment of the given class in the activity's top-level
    // fragment list.
    CardListFragment cards = fragment(home.getSupportFragmentManager().getFragments(), CardListFragment.class);
    assertNotNull("the cards tab", cards);
    // A further settle lets the cards add their campaign child fragment before the frame and its
    // children are checked.
    settle();

    View frame = cards.requireView().findViewById(com.quicktrack24.R.id.taltazo_campaign_frame);
    assertEquals(View.VISIBLE, frame.getVisibility());
    InAppNotificationFragment blocker = null;
    // If several child fragments are InAppNotificationFragment, the last one in the list is kept.
    for (Fragment child : cards.getChildFragmentManager().getFragments()) {
      if (child instanceof InAppNotificationFragment) {
        blocker = (InAppNotificationFragment) child;
      }
    }
    assertNotNull("the campaign is shown over the cards", blocker);
    View page = blocker.requireView();
    assertEquals("Your TaltaZo needs a KYC", ((TextView) page.findViewById(R.id.inAppNotifTitle)).getText().toString());
    assertEquals("Tags without a KYC are blocked at the toll plaza",
        ((TextView) page.findViewById(R.id.inAppNotifDesc)).getText().toString());
    TextView action = page.findViewById(R.id.cta1);
    assertEquals("Complete KYC", action.getText().toString());

    action.performClick();
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals("com.ixlevio.taltazo.kycFlow.KYCActivity", started.getComponent().getClassName());
    // The default of -1 makes a missing extra fail with a value that is clearly different from the
    // status seeded.
    assertEquals("the KYC status the server holds", 5, started.getIntExtra("kyc_status", -1));
  }
}
