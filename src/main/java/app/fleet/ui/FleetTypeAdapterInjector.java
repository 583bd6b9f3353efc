package app.fleet.ui;

import android.content.Context;

import app.provider.ActivityNavigator;

/**
 * An ActivityNavigator is stored in the adapter's activityNavigator field; context is assigned as
 * given.
 */
public abstract class FleetTypeAdapterInjector implements dagger.MembersInjector<FleetTypeAdapter> {
  public static void injectActivityNavigator(FleetTypeAdapter instance,
      ActivityNavigator activityNavigator) {
    instance.setActivityNavigator(activityNavigator);
  }

  public static void injectContext(FleetTypeAdapter instance, Context context) {
    instance.context = context;
  }
}
