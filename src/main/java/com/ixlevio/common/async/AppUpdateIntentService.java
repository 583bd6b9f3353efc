package com.ixlevio.common.async;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.di3.ComponentFactory;
import app.provider.ActivityNavigator;
import app.update.DataManager;

/**
 * Runs after the app is updated and hands the work to the update's data manager, which the graph
 * sets through AppUpdateServiceInjector.
 */
public class AppUpdateIntentService extends JobIntentService {

  public DataManager dataManager;
  public ActivityNavigator activityNavigator;

  @Override
  public void onCreate() {
    super.onCreate();
    ComponentFactory.getInstance().getComponent().inject(this);
  }

  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    dataManager.onAppUpdated();
  }
}
