package tellator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlevio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.prefs.PrefsManager;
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
  public void recordsTabLoadsThePageWithTheUsersToken() {
    PrefsManager.getDefault().putString("authentication_token", "s3-token-7");
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    TellatorInfoFragment tab = TellatorInfoFragment.Companion.newInstance();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    settle();

    WebView page = host.findViewById(R.id.tellator_info_webview);
    assertEquals("https://vehicle-records.example/embed?authKey=s3-token-7",
        shadowOf(page).getLastLoadedUrl());

    tab.setUrl("https://other.example/page");
    settle();
    assertEquals("https://other.example/page", shadowOf(page).getLastLoadedUrl());
  }
}
