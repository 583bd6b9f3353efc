/*
 * Holds session operations over an injected database, token manager, context and handler. Login
 * state and several flags live in the default preference store. logout posts its cleanup to the
 * handler: it sends and deletes stored notification events, deletes the token, empties the cached
 * tables, resets sync state and destroys managers. clearUserCache ties the cached tables to one
 * user through an owner value in the non-deleting store.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.webkit.WebStorage;

import com.ixlevio.R;
import com.ixlevio.common.db.AppDatabase;
import com.ixlevio.notification.model.NotificationEventDTO;
import com.ixlevio.notification.model.NotificationEventDao;
import com.ixlevio.user.data.model.RegionsModel;

import java.util.Arrays;
import java.util.List;

import app.core.ErrorReporter;
import app.analytics.AnalyticsConstants;
import app.core.manager.AppInitialiser;
import app.core.manager.DataFetcher;
import app.prefs.PrefsManager;
import app.provider.ActivityNavigator;
import app.injection.http.FcmTokenManager;
import app.login.tracking.LoginTracker;

import dagger.Lazy;

public class UserSession {

  public SQLiteDatabase database;

  public Lazy<FcmTokenManager> dataProvider;

  public Context context;

  public Handler handler;

  public UserSession() {
  }

  public void clearCachedTables() {
    // Deletes only the rows of the two cache tables; the tables themselves remain.
    database.execSQL("delete from miscellaneous");
    database.execSQL("delete from api_response");
  }

  public boolean isLoggedIn() {
    // Login is a stored string compared case-insensitively, so "TRUE" also counts and a missing
    // key means logged out.
    return PrefsManager.getDefault().getString("login", "false").equalsIgnoreCase("true");
  }

  public boolean logoutSilently() {
    return logout(false, null);

  }


  public final void resetSyncState() {
    LoginTracker.INSTANCE.trackLogout();
    dataProvider.get().saveFcmUpdateTime(0L);
  }

  /**
   * A null email falls back to the stored one, or "" when none is stored. The cached tables are
   * emptied when they were filled for another user, so one account never starts on another's data.
   */
  public static void clearUserCache(String userEmail) {
    userEmail = userEmail == null ? PrefsManager.getDefault().getString("user_email", "") : userEmail;
    // The stored owner defaults to the current email, so a first run with no owner recorded clears
    // nothing, while user A followed by user B empties the tables.
    String cacheOwner = PrefsManager.getNonDeleting().getString("cache_owner_email", userEmail);
    if (!cacheOwner.equals(userEmail)) {
      app.di3.ComponentFactory.getInstance().getComponent().userSession().clearCachedTables();
    }
    PrefsManager.getNonDeleting().putString("cache_owner_email", userEmail);
  }

  public final boolean logout(boolean showUi, Activity baseActivity) {
    // Refuses while a fetch is running or when the stored login reads "false", including when it
    // is missing, showing a toast and returning false.
    if (DataFetcher.getInstance().isFetchInProgress() || PrefsManager.getDefault().getString("login", "false").equalsIgnoreCase("false")) {
      ToastUtils.showToastResource(R.string.plz_try_after_sometime);
      return false;
    }
    // The posted block runs later on the handler's thread, so web storage is cleared and
    // navigation starts without waiting for it.
    handler.post(() -> {
      final NotificationEventDao notificationDao = AppDatabase.Companion.getInstance(context).notificationEventDao();
      // The events are read here, before deleteAll on the next step empties the table; the
      // completion callback does nothing.
      dataProvider.get().sendNotificationEvents(() -> {

      }, new NotificationEventDTO(DeviceUtils.getDeviceId(), notificationDao.getAll()));
      notificationDao.deleteAll();
      dataProvider.get().saveNotificationUpdateTime(System.currentTimeMillis());
      dataProvider.get().deleteToken();
      clearCachedTables();
      resetSyncState();
      AppInitialiser.getInstance().destroyAllManagers();
    });
    WebStorage.getInstance().deleteAllData();
    ActivityNavigator.navigateAfterLogout(context);
    return true;
  }

  public static void setTruecallerLoginShown(boolean shown) {
    PrefsManager.getDefault().putBoolean("IS_TRUECALLER_LOGIN_SHOWN", shown);
  }

  public static boolean isTruecallerLoginShown() {
    return PrefsManager.getDefault().getBoolean("IS_TRUECALLER_LOGIN_SHOWN", false);
  }

  public static boolean isTaltazoBannerShown() {
    return PrefsManager.getDefault().getBoolean("IS_TALTAZO_BANNER_SHOWN", false);
  }

  public static void markTaltazoBannerShown() {
    PrefsManager.getDefault().putBoolean("IS_TALTAZO_BANNER_SHOWN", true);
  }

  public static boolean isUserRegionIndia() {
    return PrefsManager.getDefault().getString("USER_REGION_NAME", "").equalsIgnoreCase("India");
  }

  public static List<RegionsModel> getRegions() {
    String regionListJson = PrefsManager.getDefault().getString("KEY_REGIONS", "");
    try {
      // Parses the stored JSON array; any failure while parsing or wrapping returns null rather
      // than an empty list.
      return Arrays.asList(new com.google.gson.Gson().fromJson(regionListJson, RegionsModel[].class));
    } catch (Exception e) {
      return null;
    }
  }

  public static boolean hasAllowedEntityType() {
    String entityType = PrefsManager.getDefault().getString("entity_type", "");
    // True unless the stored type equals either excluded type; a missing key is compared as the
    // empty string.
    return !entityType.equals(AnalyticsConstants.EntityTypes.excludedPrimaryType()) && !entityType.equals(AnalyticsConstants.EntityTypes.excludedSecondaryType());
  }
}
