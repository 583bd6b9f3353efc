package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.dashboard.features.FeatureGate;
import app.dashboard.fragment.DashboardFragment;
import support.AppTest;

/**
 * The dashboard's top stories: the articles are fetched from the backend once, listed, and a tap
 * opens the story; the next dashboard that day lists them from the day's cache.
 */
public class ArticlesLoaderTest extends AppTest {

  private RecyclerView openTopStories() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity host = controller.setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, DashboardFragment.Companion.create()).commitNow();
    settle();
    RecyclerView stories = host.findViewById(R.id.rv_top_stories);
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

    RecyclerView stories = openTopStories();
    assertEquals(backend.data.reports.articles.size(), stories.getAdapter().getItemCount());
    assertEquals(backend.data.reports.articles.get(0)[0], title(stories, 0));
    stories.getChildAt(1).performClick();
    Intent story = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("a tapped story opens", story);
    assertEquals(backend.data.reports.articles.get(1)[1], story.getDataString());

    assertEquals(1, articleRequests());
    RecyclerView again = openTopStories();
    assertEquals(backend.data.reports.articles.get(1)[0], title(again, 1));
    assertEquals("the second dashboard is served from the cache", 1, articleRequests());
  }
}
