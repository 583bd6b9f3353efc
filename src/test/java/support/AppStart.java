package support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: as the host starts the app, launches the manifest's launcher activity, then follows
 * each screen it opens, printing the texts on the screen and writing a screenshot of each to
 * target/screenshots/. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

  @Test
  public void start() throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity caller = null;
    for (int screen = 1; intent != null && screen <= 5; screen++) {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      settle();
      Activity activity = controller.get();
      System.out.println("== Screen " + screen + ": " + type.getSimpleName());
      View root = activity.getWindow().getDecorView();
      printTexts(root);
      screenshot(root, new File("target/screenshots/" + screen + "-" + type.getSimpleName() + ".png"));
      Intent started = intent;
      intent = Shadows.shadowOf(activity).getNextStartedActivity();
      // A screen that finishes with a result hands it back to the screen that asked for it, which
      // goes on from there (as the host does).
      if (intent == null && activity.isFinishing() && caller != null && !caller.isFinishing()) {
        System.out.println("  (finished with result " + Shadows.shadowOf(activity).getResultCode() + " to "
            + caller.getClass().getSimpleName() + ")");
        Shadows.shadowOf(caller).receiveResult(started, Shadows.shadowOf(activity).getResultCode(),
            Shadows.shadowOf(activity).getResultIntent());
        settle();
        intent = Shadows.shadowOf(caller).getNextStartedActivity();
      } else {
        caller = activity;
      }
    }
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  private static void screenshot(View root, File file) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  screenshot: " + file);
  }
}
