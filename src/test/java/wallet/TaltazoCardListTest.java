package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.first;
import static support.TestViews.fragment;
import static support.TestViews.layout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.landing.cardlist.CardListFragment;

import com.ixlevio.R;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** The home shell's cards tab: the TaltaZo chip lists the tags with the promo banner; search narrows them. */
public class TaltazoCardListTest extends AppTest {

  @Test
  public void taltazoCardsWithTheBannerAfterThreeThenSearched() {
    backend.data.wallet.tag("KA01AA0001", 11L);
    backend.data.wallet.tag("KA01AA0002", 12L);
    backend.data.wallet.tag("KA01AA0003", 13L);
    Map<String, Object> banner = new LinkedHashMap<>();
    banner.put("id", 1);
    banner.put("name", "Buy a TaltaZo");
    banner.put("image_path", "https://banners.example/taltazo.png");
    banner.put("deep_link", "https://ixlevio.example/buy_taltazo");
    banner.put("dismissable", true);
    backend.data.wallet.banner = banner;
    signInAndStartUp();
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
    settle();
    CardListFragment cards = fragment(home.getSupportFragmentManager().getFragments(), CardListFragment.class);
    assertNotNull("the cards tab", cards);
    View root = cards.requireView();
    TextView chip = first(root, TextView.class, t -> String.valueOf(t.getText()).startsWith(home.getString(R.string.taltazo_text) + " ("));
    assertNotNull("the TaltaZo filter chip", chip);
    // the server's tags, and an "open" entry for each vehicle without one
    int n = com.ixlevio.common.manager.data.TaltaZoDataManager.getInstance().getDataList().size();
    long untagged = backend.data.vehicles.vehicles.keySet().stream()
        .filter(id -> backend.data.wallet.tags.values().stream().noneMatch(t -> id.equals(t.vehicle_id))).count();
    assertEquals(backend.data.wallet.tags.size() + untagged, n);
    assertEquals(home.getString(R.string.taltazo_text) + " (" + n + ")", chip.getText().toString());
    chip.performClick();
    settle();

    RecyclerView list = root.findViewById(R.id.cards_recycler);
    layout(list, 6000);
    assertEquals("the tags", n, list.getAdapter().getItemCount());
    // the banner came before a list was chosen: it is shown on its own card, and opens its link
    View bannerCard = root.findViewById(R.id.taltazo_banner_layout);
    assertEquals(View.VISIBLE, bannerCard.getVisibility());
    bannerCard.findViewById(R.id.iv_banner_image).performClick();
    assertNotNull("the banner's link is opened", shadowOf(home).getNextStartedActivity());

    // fetched again (as the buy-TaltaZo tray asks on closing), it goes into the list after three cards
    EventBus.getDefault().post(new TaltazoManagerNotifier("fetch_taltazo_banner_and_campaign_data"));
    settle();
    layout(list, 6000);
    assertEquals("the tags and the banner", n + 1, list.getAdapter().getItemCount());
    int tagType = list.getAdapter().getItemViewType(0);
    assertNotEquals("the banner comes after three cards", tagType, list.getAdapter().getItemViewType(3));
    // dismissed, it leaves the list
    list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_close).performClick();
    settle();
    layout(list, 6000);
    assertEquals(n, list.getAdapter().getItemCount());

    // the toolbar's menu, as the home shell builds it, hands its search box to the cards tab
    androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(home);
    home.onCreateOptionsMenu(menu);
    SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
    assertNotNull(search);
    search.setQuery("MH14", false);
    settle();
    layout(list, 6000);
    int tags = 0;
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      if (list.getAdapter().getItemViewType(i) == tagType) {
        tags++;
      }
    }
    assertEquals("only the MH14CD5678 tag", 1, tags);
  }
}
