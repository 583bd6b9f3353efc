package com.ixlevio.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import app.core.manager.AppInitialiser;
import app.core.manager.DatabaseManager;
import app.di3.ComponentFactory;
import app.prefs.PrefsManager;
import app.util.Logger;
import app.util.UserSession;

/** The application: builds the object graph before any screen is created. */
public class LocoApplication extends Application
    implements com.ixlevio.datetimepicker.AppDetailsRequester {

  private static LocoApplication instance;

  public static boolean isUpdateVisible;
  public static boolean isUpdatePromptShown;

  private Activity currentActivity;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // An application created after another in the same process (each test under Robolectric)
    // starts without the managers, database handle and prefs the one before left behind.
    if (ComponentFactory.getInstance() != null) {
      AppInitialiser.getInstance().destroyAllManagers();
      DatabaseManager.instance = null;
      PrefsManager.instances.clear();
    }
    ComponentFactory.init(this);
    // The app's data-binding component, handed to every binding the layouts inflate.
    androidx.databinding.DataBindingUtil.setDefaultComponent(new app.di2.AppDataBindingComponent());
    Logger.INSTANCE.initLogger(false, 0);
  }

  public static LocoApplication getInstance() {
    return instance;
  }

  public static Context getContext() {
    return instance;
  }

  public static Context getAppContext() {
    return instance.getApplicationContext();
  }

  public boolean isLoggedIn() {
    return new UserSession().isLoggedIn();
  }

  public AssetManager getAssetManager() {
    return getAssets();
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  /** The signed-in user's time zone id, for the date pickers; empty before sign-in. */
  @Override
  public String getUserTimezone() {
    return app.util.DateUtils.getUserTimeZone();
  }
}
