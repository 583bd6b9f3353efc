package support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.provider.ActivityNavigator;
import com.ixlevio.user.login.SubLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** What the screen tests share: laying views out, finding views and fragments, opening the sign-in host. */
public final class TestViews {

  private TestViews() {
  }

  /** Measures and lays the view out 1080 px wide and height px tall. */
  public static void layout(View view, int height) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, height);
  }

  /** Every view of the type under root (root included), depth first. */
  public static <T extends View> List<T> all(View root, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(root)) found.add(type.cast(root));
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
    }
    return found;
  }

  /** The first view of the type under root (root included) that passes the test, depth first; null if none. */
  public static <T extends View> T first(View root, Class<T> type, Predicate<? super T> test) {
    for (T view : all(root, type)) if (test.test(view)) return view;
    return null;
  }

  /** The first view of the type under root (root included), depth first; null if none. */
  public static <T extends View> T first(View root, Class<T> type) {
    return first(root, type, view -> true);
  }

  /** The first view under root (root included) that shows exactly the text; null if none. */
  public static View holding(View root, String text) {
    return first(root, TextView.class, view -> text.contentEquals(view.getText()));
  }

  /** Every text shown under root (root included), depth first. */
  public static List<String> texts(View root) {
    List<String> texts = new ArrayList<>();
    for (TextView view : all(root, TextView.class)) texts.add(String.valueOf(view.getText()));
    return texts;
  }

  /** The text of the TextView with that id under root. */
  public static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  /** The first fragment of the type among these and, depth first, their child fragments; null if none. */
  public static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
    for (Fragment f : fragments) {
      if (type.isInstance(f)) return type.cast(f);
      T inner = fragment(f.getChildFragmentManager().getFragments(), type);
      if (inner != null) return inner;
    }
    return null;
  }

  /** The sign-in host as the navigator opens it: on the login-id tab, or else on the phone-number one. */
  public static Activity openSignIn(boolean byLoginId) {
    Activity start = Robolectric.buildActivity(Activity.class).setup().get();
    if (byLoginId) {
      ActivityNavigator.openLoginWithId(start);
    } else {
      ActivityNavigator.openLoginScreen(start);
    }
    Intent intent = Shadows.shadowOf(start).getNextStartedActivity();
    assertEquals(SubLoginActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(SubLoginActivity.class, intent).setup().get();
  }
}
