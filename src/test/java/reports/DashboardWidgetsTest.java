package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.fuel.widget.model.Article;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.apiresponse.repository.ApiResponseRepository;
import app.dashboard.features.FeatureGate;
import app.dashboard.fragment.DashboardFragment;
import app.di3.ComponentFactory;
import support.AppTest;

/**
 * The dashboard's cards of this area. The fuel-price widget: the user picks a state and a fuel;
 * today's price of that state, its change since yesterday and the earlier days' prices come from
 * the server's price list; the picks are kept and the next dashboard opens on them. The top
 * stories: the articles are fetched from the backend once, listed, and a tap opens the story; the
 * next dashboard that day lists them from the day's cache.
 */
public class DashboardWidgetsTest extends AppTest {

  private FragmentActivity openDashboard() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity host = controller.setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, DashboardFragment.Companion.create()).commitNow();
    settle();
    View root = host.findViewById(android.R.id.content);
    layout(root, 8000);
    return host;
  }

  private static int position(Spinner spinner, String item) {
    for (int i = 0; i < spinner.getCount(); i++) {
      if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) return i;
    }
    throw new AssertionError(item + " is not offered");
  }

  @Test
  public void pickedStateAndFuelShowTheirPricesAndAreKept() {
    signInAndStartUp();
    // The widget is on when the account's feature list holds it (nothing in the app saves the list).
    FeatureGate.get().saveFeatureList(new FeatureGatingResponse(List.of("dashboard_fuel_widget")));
    backend.data.reports.fuelPrices.put("Bengaluru", new double[] {101.50, 87.60});
    FragmentActivity dashboard = openDashboard();

    Spinner states = dashboard.findViewById(R.id.spinner_states);
    Spinner fuels = dashboard.findViewById(R.id.spinner_commodities);
    states.setSelection(position(states, "Bengaluru"));
    settle();
    fuels.setSelection(position(fuels, "Petrol"));
    settle();

    // Today 101.50, yesterday 101.38 (the server's list): up by 0.12.
    assertEquals("\u20B9 101.5", ((TextView) dashboard.findViewById(R.id.tv_today_price)).getText().toString());
    assertEquals("0.12", ((TextView) dashboard.findViewById(R.id.tv_today_change)).getText().toString());
    RecyclerView days = dashboard.findViewById(R.id.rv_day_prices);
    assertNotNull(days.getAdapter());
    assertEquals("a price for each day that has the day before it", 6, days.getAdapter().getItemCount());

    FragmentActivity again = openDashboard();
    assertEquals("Bengaluru", ((Spinner) again.findViewById(R.id.spinner_states)).getSelectedItem());
    assertEquals("Petrol", ((Spinner) again.findViewById(R.id.spinner_commodities)).getSelectedItem());
    assertEquals("\u20B9 101.5", ((TextView) again.findViewById(R.id.tv_today_price)).getText().toString());
  }

  /** The top stories' horizontal list, laid out wide enough for every story. */
  private static RecyclerView stories(FragmentActivity dashboard) {
    RecyclerView stories = dashboard.findViewById(R.id.rv_top_stories);
    stories.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    stories.layout(0, 0, 4000, 600);
    return stories;
  }

  private long articleRequests() {
    return backend.received.stream().filter(r -> r.path.equals("/v1/articles")).count();
  }

  private static String title(RecyclerView stories, int position) {
    return ((TextView) stories.getChildAt(position).findViewById(R.id.tv_story_title)).getText().toString();
  }

  @Test
  public void topStoriesAreFetchedOnceAndThenReadFromTheCache() {
    signInAndStartUp();
    // The card is on when the account's feature list holds it (nothing in the app saves the list).
    FeatureGate.get().saveFeatureList(new FeatureGatingResponse(List.of("dashboard_top_stories")));

    RecyclerView stories = stories(openDashboard());
    assertEquals(backend.data.reports.articles.size(), stories.getAdapter().getItemCount());
    assertEquals(backend.data.reports.articles.get(0)[0], title(stories, 0));
    stories.getChildAt(1).performClick();
    Intent story = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("a tapped story opens", story);
    assertEquals(backend.data.reports.articles.get(1)[1], story.getDataString());

    assertEquals(1, articleRequests());
    RecyclerView again = stories(openDashboard());
    assertEquals(backend.data.reports.articles.get(1)[0], title(again, 1));
    assertEquals("the second dashboard is served from the cache", 1, articleRequests());
  }

  @Test
  public void storiesSavedAfterAnEmptyListAreKeptOnce() {
    signInAndStartUp();
    ApiResponseRepository store = ComponentFactory.getInstance().getComponent().apiResponseRepository();
    List<Article> articles = new ArrayList<>();
    for (String[] a : backend.data.reports.articles) {
      Article article = new Article();
      article.heading = a[0];
      article.link = a[1];
      articles.add(article);
    }
    // a day the server had no stories, then two fetches of the stories
    store.saveArticles(List.of());
    store.saveArticles(articles);
    store.saveArticles(articles);
    assertEquals(articles.size(), store.loadArticles().getFirst().size());
  }
}
