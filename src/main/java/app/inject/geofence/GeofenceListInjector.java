/*
 * Static helpers that give a GeofenceListController its activity navigator and Android context.
 */
package app.inject.geofence;

import android.content.Context;

import com.ixlevio.user.geofence.controller.GeofenceListController;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public abstract class GeofenceListInjector implements MembersInjector<GeofenceListController> {
  public static void injectActivityNavigator(GeofenceListController geofenceListController,
                                      ActivityNavigator activityNavigator) {
    geofenceListController.activityNavigator = activityNavigator;
  }

  public static void injectContext(GeofenceListController geofenceListController, Context context) {
    // The context goes through the controller's setContext method rather than a direct field
    // write, so whatever that setter does runs at injection time.
    geofenceListController.setContext(context);
  }
}
