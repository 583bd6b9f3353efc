package outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.holding;

import android.app.Activity;
import android.view.View;

import app.prefs.PrefsManager;
import app.update.AppUpdateChecker;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.ixlevio.common.activity.AppUpdateActivity;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** Play's in-app update: a newer version offered starts the flexible flow; once downloaded, the home shell asks for a restart. */
public class InAppUpdateTest extends AppTest {

  /** Play Core's update manager as the app holds it (the stand-in hands out the library's fake). */
  private static FakeAppUpdateManager store() {
    return (FakeAppUpdateManager) AppUpdateChecker.Companion.getAppUpdateManager();
  }

  @After
  public void nothingOffered() {
    store().setUpdateNotAvailable();
  }

  @Test
  public void downloadedUpdateAsksForARestartOnTheHomeShell() throws Exception {
    signInAndStartUp();
    FakeAppUpdateManager store = store();
    android.content.Context app = RuntimeEnvironment.getApplication();
    @SuppressWarnings("deprecation")
    int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    // The app learns of the newer version (the update prefs), and Play offers it
    PrefsManager.getNonDeleting().putBoolean(AppUpdateChecker.Companion.getUPDATE_AVAILABLE_KEY(), true);
    PrefsManager.getNonDeleting().putInt(AppUpdateChecker.Companion.getLATEST_VERSION_KEY(), installed + 1);
    store.setUpdateAvailable(installed + 1, AppUpdateType.FLEXIBLE);

    // The splash's update step starts Play's flexible flow; the user accepts it and goes on home
    Activity check = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
    settle();
    assertTrue("Play's update dialog is shown", store.isConfirmationDialogVisible());
    store.userAcceptsUpdate();
    shadowOf(check).callOnActivityResult(AppUpdateChecker.APP_UPDATE_REQUEST_CODE, Activity.RESULT_OK, null);
    assertTrue(check.isFinishing());
    LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
    settle();

    store.downloadStarts();
    store.downloadCompletes();
    settle();
    View root = home.getWindow().getDecorView();
    assertNotNull("the restart snackbar", holding(root, home.getString(com.ixlevio.R.string.restart_to_update)));
    holding(root, home.getString(com.ixlevio.R.string.reload)).performClick();
    settle();
    assertTrue("the update installs", store.isInstallSplashScreenVisible());
    assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), store.getTypeForUpdateInProgress());
  }
}
