package tellator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlevio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.tellator.TellatorInfoFragment;

/**
 * The Tellator (vehicle records) tab loads the records page signed with the user's token; a
 * deep link to another host is loaded as given.
 */
public class TellatorInfoTest extends support.AppTest {

  /** Stands for the home shell, whose menu holds the search action the tab hides. */
  public static class Host extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setTheme(R.style.LocoTheme_NoActionBar);
      super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.landing_menu, menu);
      return true;
    }
  }

  @Test
  public void recordsTabLoadsThePageWithTheUsersToken() throws Exception {
    String token = startSession(backend);
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    TellatorInfoFragment tab = TellatorInfoFragment.Companion.newInstance();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    settle();

    WebView page = host.findViewById(R.id.tellator_info_webview);
    String loaded = shadowOf(page).getLastLoadedUrl();
    assertEquals(System.getProperty("tellator_info_url") + "?authKey=" + token, loaded);
    assertTrue("the stand-in's records page", fetchPage(loaded).contains("<title>Vehicle records</title>"));

    // a records link that already has a query gets the token as one more parameter
    tab.setUrl(System.getProperty("tellator_info_url") + "?vehicle=KA01");
    settle();
    assertEquals(System.getProperty("tellator_info_url") + "?vehicle=KA01&authKey=" + token, shadowOf(page).getLastLoadedUrl());

    tab.setUrl("https://other.example/page");
    settle();
    assertEquals("https://other.example/page", shadowOf(page).getLastLoadedUrl());
  }
}
